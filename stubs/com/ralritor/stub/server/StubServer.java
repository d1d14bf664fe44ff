/*
 * Backend stand-in for the app's server (which cannot be had): a small working HTTP server on a loopback port
 * that answers the calls of RushApi, UserApi, ChatApi, HomeApi, MemoryApi and SearchApi in the BaseResp envelope,
 * streams chat replies as SSE, and serves placeholder images it draws itself. Started by the start command
 * (main) and by the tests (start()/stop()/url()).
 */
package com.ralritor.stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {
    /** Name of the header that carries the login token (RetrofitManager sends KV "user_cookie" in it). */
    public static final String TOKEN_HEADER = "token";
    /** UserApi/ChatApi also pass the token explicitly in this header. */
    static final String VOUCHER_HEADER = "voucher";

    static final int OK = 200, SERVER_ERROR = 500, LOGIN_REQUIRED = 501;
    static final int BAD_REQUEST = 10002, NOT_FOUND = 10003, QUOTA = 10006, FORBIDDEN = 10010;

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** A handler answers one path; what it returns becomes `data` (or a Raw/Stream answer). */
    interface Handler { Object handle(Call c) throws Exception; }

    /** A failure answered as `{code, message}`. */
    static final class ApiError extends RuntimeException {
        final int code;
        ApiError(int code, String message) { super(message); this.code = code; }
    }

    /** A non-JSON answer (images, pages). */
    static final class Raw {
        final int status; final String contentType; final byte[] body;
        Raw(int status, String contentType, byte[] body) { this.status = status; this.contentType = contentType; this.body = body; }
    }

    /** An answer written over time (SSE); runs outside the state lock. */
    interface Stream { void write(HttpExchange ex) throws IOException; }

    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, Handler> prefixes = new LinkedHashMap<>();
    final Store store;
    final Images images = new Images();
    private final int requestedPort;
    private HttpServer http;
    private ExecutorService pool;

    public StubServer() { this(0); }

    public StubServer(int port) {
        this.requestedPort = port;
        this.store = Store.load();
        AccountEndpoints.register(this);
        CharacterEndpoints.register(this);
        ChatEndpoints.register(this);
        MemoryEndpoints.register(this);
        prefix("/stub/img/", c -> images.serve(c.path.substring("/stub/img/".length()), false));
        prefix("/cdn/blur/", c -> images.serve(c.path.substring("/cdn/blur/".length()), true));
        prefix("/cdn/", c -> AccountEndpoints.cdn(c, images));
        route("/stub/outbox", c -> {
            List<String> mails = store.outbox.get(c.str("email", "").toLowerCase());
            return mails == null ? Collections.emptyList() : new ArrayList<>(mails);
        });
    }

    /** Adds one endpoint: the path alone selects it, for GET and POST alike. */
    void route(String path, Handler h) { routes.put(path, h); }

    void prefix(String path, Handler h) { prefixes.put(path, h); }

    public synchronized StubServer start() throws IOException {
        if (http != null) return this;
        System.setProperty("java.awt.headless", "true");
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), requestedPort), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::dispatch);
        http.start();
        return this;
    }

    public synchronized void stop() {
        if (http == null) return;
        http.stop(0);
        pool.shutdownNow();
        http = null;
    }

    /** Base URL, e.g. http://127.0.0.1:40123 (no trailing slash). */
    public String url() {
        if (http == null) throw new IllegalStateException("not started");
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public int port() { return http.getAddress().getPort(); }

    /** The login code last mailed to this address, or null. */
    public String lastAuthCode(String email) {
        synchronized (store) {
            List<String> mails = store.outbox.get(email.toLowerCase());
            if (mails == null || mails.isEmpty()) return null;
            String last = mails.get(mails.size() - 1);
            return last.replaceAll("\\D+", " ").trim().split(" ")[0];
        }
    }

    /** Publishes an app release: getLatestAppVersion answers with it from now on. */
    public void publishVersion(String versionName, int versionCode, String versionDes, int force) {
        synchronized (store) {
            store.appVersion.addProperty("versionName", versionName);
            store.appVersion.addProperty("versionCode", String.valueOf(versionCode));
            store.appVersion.addProperty("versionDes", versionDes);
            store.appVersion.addProperty("force", force);
        }
    }

    /** Sets one value of the app config that getAppConfig answers (e.g. nsfwEnable, which picks the pay way). */
    public void setAppConfig(String key, int value) {
        synchronized (store) { store.appConfig.addProperty(key, value); }
    }

    /**
     * A test's own purchase: the user of this address holds plan vipType for 30 days, renewing
     * monthly, paid on the web (renewalPayType 12) or in the app store (13).
     */
    public void grantPlan(String email, int vipType, int renewalPayType) {
        synchronized (store) {
            Store.User u = store.userByEmail(email.toLowerCase());
            long now = System.currentTimeMillis();
            u.userVipType = vipType;
            u.vipStartTime = now;
            u.vipEndTime = now + 30 * 24 * 3600_000L;
            u.chargeInterval = "monthly";
            u.renewalEnable = 1;
            u.renewalPayType = renewalPayType;
        }
    }

    /** All mails sent to this address, oldest first. */
    public List<String> outbox(String email) {
        synchronized (store) {
            List<String> mails = store.outbox.get(email.toLowerCase());
            return mails == null ? Collections.emptyList() : new ArrayList<>(mails);
        }
    }

    /**
     * Google's part of a sign-in: the ID token Google hands the app for this account. Google's
     * servers are not called here; googleLoginBack accepts the tokens issued this way.
     */
    public String googleIdToken(String email) {
        synchronized (store) {
            String token = store.newToken();
            store.googleIdTokens.put(token, email.toLowerCase());
            return token;
        }
    }

    /**
     * Discord's part of an OAuth2 sign-in: the account approves the app's authorization request and
     * Discord redirects with this one-time code, bound to the redirect URI and the PKCE challenge.
     */
    public String discordAuthorize(String email, String redirectUri, String codeChallenge) {
        synchronized (store) {
            String code = store.newToken();
            store.discordCodes.put(code, new String[]{email.toLowerCase(), redirectUri, codeChallenge});
            return code;
        }
    }

    private void dispatch(HttpExchange ex) throws IOException {
        Object answer;
        try {
            Call call = new Call(this, ex);
            Handler h = routes.get(call.path);
            if (h == null) {
                for (Map.Entry<String, Handler> e : prefixes.entrySet())
                    if (call.path.startsWith(e.getKey())) { h = e.getValue(); break; }
            }
            if (h == null) {
                answer = new Raw(404, "application/json", envelope(404, "no such endpoint: " + call.path, null));
            } else {
                synchronized (store) {
                    answer = h.handle(call);
                }
            }
        } catch (ApiError e) {
            answer = new Raw(200, "application/json", envelope(e.code, e.getMessage(), null));
        } catch (Exception e) {
            answer = new Raw(200, "application/json", envelope(SERVER_ERROR, String.valueOf(e), null));
        }
        try {
            if (answer instanceof Stream) {
                ((Stream) answer).write(ex);
            } else {
                Raw raw = answer instanceof Raw ? (Raw) answer
                        : new Raw(200, "application/json", envelope(OK, "success", answer));
                ex.getResponseHeaders().set("Content-Type", raw.contentType);
                ex.sendResponseHeaders(raw.status, raw.body.length == 0 ? -1 : raw.body.length);
                try (OutputStream out = ex.getResponseBody()) { out.write(raw.body); }
            }
        } finally {
            ex.close();
        }
    }

    static byte[] envelope(int code, String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("message", message);
        m.put("msg", message);
        m.put("data", data);
        return GSON.toJson(m).getBytes(StandardCharsets.UTF_8);
    }

    /** One request: its path, query and JSON body merged for lookup, and its logged-in user. */
    static final class Call {
        final StubServer server;
        final Store store;
        final HttpExchange ex;
        final String method, path;
        final Map<String, String> query = new HashMap<>();
        final JsonObject body;

        Call(StubServer server, HttpExchange ex) throws IOException {
            this.server = server;
            this.store = server.store;
            this.ex = ex;
            this.method = ex.getRequestMethod();
            String p = ex.getRequestURI().getRawPath();
            // UserApi's relative paths resolve under the base URL's path; collapse doubled slashes
            this.path = p.replaceAll("/{2,}", "/");
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) {
                for (String pair : q.split("&")) {
                    if (pair.isEmpty()) continue;
                    int i = pair.indexOf('=');
                    String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
                    String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8);
                    query.put(k, v);
                }
            }
            byte[] raw = ex.getRequestBody().readAllBytes();
            this.rawBody = raw;
            JsonObject b = null;
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            if (raw.length > 0 && (ct == null || ct.contains("json"))) {
                try {
                    JsonElement e = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
                    if (e.isJsonObject()) b = e.getAsJsonObject();
                } catch (RuntimeException ignored) {
                    // not JSON: handlers see only the query
                }
            }
            this.body = b != null ? b : new JsonObject();
        }

        final byte[] rawBody;

        String base() { return server.url(); }

        /** A parameter from the query or the JSON body; absent or JSON null gives def. */
        String str(String name, String def) {
            String v = query.get(name);
            if (v != null) return v;
            JsonElement e = body.get(name);
            if (e == null || e.isJsonNull()) return def;
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        String need(String name) {
            String v = str(name, null);
            if (v == null || v.isEmpty()) throw new ApiError(BAD_REQUEST, name + " is required");
            return v;
        }

        Integer integer(String name, Integer def) {
            String v = str(name, null);
            if (v == null || v.isEmpty()) return def;
            try {
                return (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                throw new ApiError(BAD_REQUEST, name + " must be a number");
            }
        }

        int page(String... names) {
            for (String n : names) { Integer v = integer(n, null); if (v != null) return Math.max(1, v); }
            return 1;
        }

        int size(int def) {
            Integer v = integer("pageSize", def);
            return v == null || v < 1 ? def : Math.min(v, 100);
        }

        List<String> list(String name) {
            List<String> out = new ArrayList<>();
            JsonElement e = body.get(name);
            if (e != null && e.isJsonArray()) e.getAsJsonArray().forEach(x -> out.add(x.getAsString()));
            else if (query.containsKey(name)) for (String s : query.get(name).split(",")) if (!s.isBlank()) out.add(s.trim());
            return out;
        }

        String header(String name) { return ex.getRequestHeaders().getFirst(name); }

        String token() {
            String t = header(TOKEN_HEADER);
            if (t == null || t.isEmpty()) t = header(VOUCHER_HEADER);
            if (t == null || t.isEmpty()) t = query.get(TOKEN_HEADER);   // web pages carry ?token=
            return t == null || t.isEmpty() ? null : t;
        }

        /** The logged-in user, or null for a guest. */
        Store.User userOrNull() {
            String t = token();
            return t == null ? null : store.liveUser(store.sessions.get(t));
        }

        /** The logged-in user; a guest or a stale token gets code 501. */
        Store.User user() {
            Store.User u = userOrNull();
            if (u == null) throw new ApiError(LOGIN_REQUIRED, "Please log in first");
            u.gmtOnline = System.currentTimeMillis();
            return u;
        }
    }

    static <T> List<T> page(List<T> all, int pageNum, int pageSize) {
        int from = Math.min(all.size(), (pageNum - 1) * pageSize);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stub.port", 0);
        StubServer s = new StubServer(port).start();
        System.out.println(s.url());
        System.out.flush();
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        Thread.currentThread().join();
    }
}
