/*
 * Backend stand-in (the app's server cannot be had): accounts and platform. Email-code login (the code goes
 * to the stand-in's outbox), Google and Discord sign-in (tokens and codes that the stand-in issues in those
 * services' place), sessions, user profile and settings, plans, prices and orders (orders stay
 * unpaid), notifications, follows, blocks, reports, user search, the app config and version, platform counters,
 * and the storage stand-in that getStsToken points at.
 */
package com.ralritor.stub.server;

import com.google.gson.JsonObject;
import com.ralritor.stub.server.Store.Block;
import com.ralritor.stub.server.Store.Character;
import com.ralritor.stub.server.Store.Memory;
import com.ralritor.stub.server.Store.Notice;
import com.ralritor.stub.server.Store.User;
import com.ralritor.stub.server.StubServer.ApiError;
import com.ralritor.stub.server.StubServer.Call;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static com.ralritor.stub.server.StubServer.BAD_REQUEST;
import static com.ralritor.stub.server.StubServer.NOT_FOUND;
import static com.ralritor.stub.server.Views.o;
import static com.ralritor.stub.server.Views.s;

final class AccountEndpoints {
    private AccountEndpoints() {}

    static final long CODE_TTL = 10 * 60 * 1000L;

    static void register(StubServer s) {
        // auth
        s.route("/api/rush/auth/v1/sendEmailAuthCode", AccountEndpoints::sendEmailAuthCode);
        s.route("/api/rush/auth/v1/loginByEmailAuthCode", AccountEndpoints::loginByEmailAuthCode);
        s.route("/api/rush/auth/v1/googleLoginBack", AccountEndpoints::googleLoginBack);
        s.route("/api/rush/auth/v1/discordLoginBack", AccountEndpoints::discordLoginBack);
        s.route("/api/rush/auth/v1/signInBackground", c -> {
            User u = c.user();
            return Views.loginInfo(c.store, c.base(), u, c.token());
        });
        s.route("/yume/api/login/v1/signOut", c -> {
            c.user();
            c.store.sessions.remove(c.token());
            return true;
        });
        s.route("/api/rush/user/v1/deleteAccount", AccountEndpoints::deleteAccount);

        // user
        s.route("/api/rush/user/v1/getUserInfo", c -> { User u = c.user(); return Views.userDetail(c.store, c.base(), u, u); });
        s.route("/yume/api/user/v1/getUserInfo", c -> Views.userInfo(c.store, c.base(), c.user()));
        s.route("/api/rush/user/v1/updateUserInfo", AccountEndpoints::updateUserInfo);
        s.route("/api/rush/user/v1/updateUserUnfiltered", c -> {
            User u = c.user();
            Integer v = c.integer("unfiltered", null);
            if (v == null || (v != 0 && v != 1)) throw new ApiError(BAD_REQUEST, "unfiltered must be 0 or 1");
            if (v == 1 && c.store.appConfig.has("nsfwEnable") && c.store.appConfig.get("nsfwEnable").getAsInt() != 1)
                throw new ApiError(StubServer.FORBIDDEN, "Unfiltered content is not available");
            u.unfiltered = v;
            return String.valueOf(v);
        });
        s.route("/api/rush/user/v1/updateLanguage", c -> {
            User u = c.user();
            String key = c.need("userLanguage");
            u.userLanguage = key;
            String lang = c.str("language", null);
            if (lang != null) u.deviceLanguage = lang;
            return key;
        });
        s.route("/api/rush/user/v1/getUserPrivilege", c -> Views.privilege(c.store, c.user()));
        s.route("/api/rush/user/v1/cancelSubscription", c -> {
            User u = c.user();
            if (c.store.vipType(u) == 0) throw new ApiError(BAD_REQUEST, "No active subscription");
            u.renewalEnable = 0;
            return "Subscription will end on " + new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(u.vipEndTime));
        });
        s.route("/yume/api/user/v1/getOtherUserInfo", c -> {
            User viewer = c.userOrNull();
            User u = c.store.liveUser(c.need("userId"));
            if (u == null) throw new ApiError(NOT_FOUND, "User not found");
            return Views.userDetail(c.store, c.base(), u, viewer);
        });

        // platform
        s.route("/api/rush/platform/v1/getAppConfig", c -> c.store.appConfig);
        s.route("/api/rush/platform/v1/getLatestAppVersion", c -> {
            JsonObject v = c.store.appVersion.deepCopy();
            v.addProperty("artifactUrl", c.base() + "/stub/download/app-" + v.get("versionName").getAsString() + ".apk");
            return v;
        });
        s.prefix("/stub/download/", c -> {
            String name = "app-" + c.store.appVersion.get("versionName").getAsString() + ".apk";
            if (!c.path.equals("/stub/download/" + name))
                return new StubServer.Raw(404, "text/plain", "No such release".getBytes(StandardCharsets.UTF_8));
            byte[] apk = ("release " + name).getBytes(StandardCharsets.UTF_8);
            return new StubServer.Raw(200, "application/vnd.android.package-archive", apk);
        });
        s.route("/api/rush/platform/v1/getPlatformCouters", AccountEndpoints::platformCounters);
        s.route("/api/rush/platform/v1/getStsToken", AccountEndpoints::stsToken);
        s.prefix("/s3/", AccountEndpoints::storage);
        s.route("/api/rush/platform/v1/getRportConfigs", c -> {
            int type = c.integer("bizType", 0);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject r : c.store.reportConfigs) if (r.get("bizIdType").getAsInt() == type) out.add(r);
            return out;
        });
        s.route("/api/rush/platform/v1/getChatSettingOptions", c -> o("imgStyleList", c.store.imgStyles));
        s.route("/api/rush/platform/v1/getTextStyleOptions", c -> {
            User u = c.userOrNull();
            boolean vip = u != null && c.store.vipType(u) > 0;
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : c.store.textStyles) {
                JsonObject x = t.deepCopy();
                // status 1 marks a member-only style for a user without a plan
                x.addProperty("status", !vip && x.get("memberOnly").getAsInt() == 1 ? 1 : 0);
                out.add(x);
            }
            return out;
        });

        // payment (the billing stand-in: orders are placed and stay unpaid)
        s.route("/api/rush/payment/getPriceList", c -> {
            String interval = c.str("chargeInterval", null);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Store.Price p : c.store.prices)
                if (interval == null || interval.isEmpty() || interval.equals(p.chargeInterval)) out.add(Views.price(c.store, p));
            return out;
        });
        s.route("/api/rush/payment/placeOrder", AccountEndpoints::placeOrder);
        s.route("/stub/pay", c -> {
            Store.Order o = c.store.orders.get(c.need("tradeNo"));
            if (o == null) throw new ApiError(NOT_FOUND, "No such order");
            String html = "<html><body><h3>Order " + o.tradeNo + "</h3><p>Status: " + o.status + "</p></body></html>";
            return new StubServer.Raw(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        });

        // notifications
        s.route("/api/rush/notification/v1/getNotificationList", AccountEndpoints::notifications);

        // follows
        s.route("/yume/api/user/v1/userFollowUser", c -> follow(c, true));
        s.route("/yume/api/user/v1/cancelFollowUser", c -> follow(c, false));
        s.route("/yume/api/user/v1/getUserFollowersList", c -> followList(c, true));
        s.route("/yume/api/user/v1/getUserFollowingList", c -> followList(c, false));

        // blocks and reports
        s.route("/api/rush/block/v1/addBlock", AccountEndpoints::addBlock);
        s.route("/yume/api/user/v1/block/getUserBlockUserList", c -> blockList(c, 1));
        s.route("/yume/api/user/v1/block/getUserBlockCharacterList", c -> blockList(c, 2));
        s.route("/yume/api/user/v1/block/getUserBlockMemoryList", c -> blockList(c, 3));
        s.route("/yume/api/user/v1/block/userUnBlock", c -> {
            User u = c.user();
            String id = first(c, "businessId", "bizId", "userId");
            boolean removed = c.store.blocks.removeIf(b -> b.userId.equals(u.userId) && b.bizId.equals(id));
            if (!removed) throw new ApiError(NOT_FOUND, "Not blocked");
            return true;
        });
        s.route("/yume/api/user/v1/userReport", c -> {
            User u = c.user();
            String target = c.need("userId");
            if (c.store.liveUser(target) == null) throw new ApiError(NOT_FOUND, "User not found");
            report(c.store, u, target, 1, c.str("reportReason", ""), c.str("reportText", ""));
            return "Report received";
        });

        // user search
        s.route("/yume/api/user/v1/search/getSearchUser", c -> {
            User viewer = c.userOrNull();
            String q = c.str("searchContent", "").trim().toLowerCase();
            List<Map<String, Object>> out = new ArrayList<>();
            for (User u : c.store.users.values()) {
                if (u.deleted || (viewer != null && c.store.isBlocked(viewer.userId, 1, u.userId))) continue;
                if (q.isEmpty() || u.userName.toLowerCase().contains(q) || u.userBio.toLowerCase().contains(q))
                    out.add(Views.commonUser(c.store, c.base(), u, viewer));
            }
            return StubServer.page(out, c.page("pageNo", "pageNum"), c.size(20));
        });
    }

    static String first(Call c, String... names) {
        for (String n : names) { String v = c.str(n, null); if (v != null && !v.isEmpty()) return v; }
        throw new ApiError(BAD_REQUEST, names[0] + " is required");
    }

    // ---- auth ----

    static Object sendEmailAuthCode(Call c) {
        String email = c.need("email").trim().toLowerCase();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new ApiError(BAD_REQUEST, "Please enter a valid email address");
        long now = System.currentTimeMillis();
        int code = c.store.newCode();
        c.store.authCodes.put(email, new long[]{code, now + CODE_TTL});
        c.store.outbox.computeIfAbsent(email, k -> new ArrayList<>())
                .add("Your login code is " + code + ". It expires in 10 minutes.");
        return true;
    }

    static Object loginByEmailAuthCode(Call c) {
        String email = c.need("email").trim().toLowerCase();
        String code = c.need("authCode").trim();
        long[] expected = c.store.authCodes.get(email);
        if (expected == null || System.currentTimeMillis() > expected[1])
            throw new ApiError(BAD_REQUEST, "The code has expired, please request a new one");
        if (!code.equals(String.valueOf(expected[0]))) throw new ApiError(BAD_REQUEST, "Incorrect verification code");
        c.store.authCodes.remove(email);
        return login(c, email);
    }

    /** The ID token must be one the Google stand-in issued (StubServer.googleIdToken); it names the account. */
    static Object googleLoginBack(Call c) {
        String email = c.store.googleIdTokens.get(c.need("idToken"));
        if (email == null) throw new ApiError(BAD_REQUEST, "Google sign-in failed");
        return login(c, email);
    }

    /**
     * Exchanges a Discord authorization code (StubServer.discordAuthorize) as Discord's token endpoint would:
     * once, for the redirect URI it was issued to, and only with the PKCE verifier of its challenge.
     */
    static Object discordLoginBack(Call c) {
        String[] grant = c.store.discordCodes.remove(c.need("code"));
        if (grant == null) throw new ApiError(BAD_REQUEST, "Discord authorization code is not valid");
        if (!grant[1].equals(c.str("redirectUrl", ""))) throw new ApiError(BAD_REQUEST, "Redirect URI does not match");
        String verifier = c.str("codeVerifier", "");
        String challenge;
        try {
            byte[] sha = java.security.MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII));
            challenge = Base64.getUrlEncoder().withoutPadding().encodeToString(sha);
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        if (grant[2] != null && !grant[2].equals(challenge)) throw new ApiError(BAD_REQUEST, "Code verifier does not match");
        return login(c, grant[0]);
    }

    /** Logs in the account of this email, creating it on first login, and opens a session. */
    static Object login(Call c, String email) {
        Store st = c.store;
        User u = st.userByEmail(email);
        long now = System.currentTimeMillis();
        if (u == null) {
            u = new User();
            u.userId = st.newId("u");
            u.id = st.users.size() + 1000L;
            u.userNo = st.nextUserNo();
            u.email = email;
            String local = email.substring(0, email.indexOf('@'));
            u.userName = local.isEmpty() ? "user" + u.userNo : local;
            u.interestStyle = "";   // chosen after the first login
            u.gmtCreate = now;
            u.quotaResetTime = Store.nextMonth(now);
            st.users.put(u.userId, u);
            st.notify(u.userId, "official", "welcome", null, "Welcome, " + u.userName + "! Pick a character and say hello.", "");
        }
        u.gmtOnline = now;
        String token = st.newToken();
        st.sessions.put(token, u.userId);
        return Views.loginInfo(st, c.base(), u, token);
    }

    static Object deleteAccount(Call c) {
        User u = c.user();
        Store st = c.store;
        u.deleted = true;
        st.sessions.values().removeIf(u.userId::equals);
        st.conversations.values().forEach(cv -> { if (cv.userId.equals(u.userId)) cv.deleted = true; });
        st.characters.values().forEach(ch -> { if (u.userId.equals(ch.userId)) ch.deleted = true; });
        st.memories.values().forEach(m -> { if (m.userId.equals(u.userId)) m.deleted = true; });
        String p = u.userId + "|";
        st.characterLikes.removeIf(k -> k.startsWith(p));
        st.characterFavorites.removeIf(k -> k.startsWith(p));
        st.memoryLikes.removeIf(k -> k.startsWith(p));
        st.memoryFavorites.removeIf(k -> k.startsWith(p));
        st.follows.removeIf(k -> k.startsWith(p) || k.endsWith("|" + u.userId));
        st.blocks.removeIf(b -> b.userId.equals(u.userId));
        st.notices.removeIf(n -> n.userId.equals(u.userId));
        return true;
    }

    static Object updateUserInfo(Call c) {
        User u = c.user();
        JsonObject b = c.body;
        if (b.has("userName")) {
            String name = c.str("userName", "").trim();
            if (name.isEmpty() || name.length() > 99) throw new ApiError(BAD_REQUEST, "Name must be 1 to 99 characters");
            u.userName = name;
        }
        if (b.has("gender") && !b.get("gender").isJsonNull()) u.gender = c.integer("gender", u.gender);
        if (b.has("userAvatar") && !b.get("userAvatar").isJsonNull()) u.userAvatar = c.str("userAvatar", u.userAvatar);
        if (b.has("userBio")) u.userBio = c.str("userBio", "");
        if (b.has("userBirthday") && !b.get("userBirthday").isJsonNull()) u.userBirthday = Long.parseLong(c.str("userBirthday", "0"));
        if (b.has("userInterest")) u.userInterest = c.list("userInterest");
        if (b.has("userFavoriteVisibility")) u.userFavoriteVisibility = c.integer("userFavoriteVisibility", 0);
        if (b.has("userLikesVisibility")) u.userLikesVisibility = c.integer("userLikesVisibility", 0);
        if (b.has("interestStyle")) u.interestStyle = c.str("interestStyle", u.interestStyle);
        if (b.has("interestGender")) u.interestGender = c.integer("interestGender", u.interestGender);
        return Views.userDetail(c.store, c.base(), u, u);
    }

    // ---- platform ----

    static Object platformCounters(Call c) {
        Store st = c.store;
        long now = System.currentTimeMillis();
        int online = 0, users = 0, chars = 0;
        for (User u : st.users.values()) {
            if (u.deleted) continue;
            users++;
            if (now - u.gmtOnline < 15 * 60 * 1000L) online++;
        }
        long msgs = 0;
        for (Character ch : st.characters.values()) if (!ch.deleted) { chars++; msgs += ch.chatCount; }
        return o("onlineUser", st.platform.get("baseOnline").getAsLong() + online, "userCount", users,
                "characterCount", chars, "chatCount", msgs, "memoryCount", st.memories.size());
    }

    static Object stsToken(Call c) {
        User u = c.user();
        String type = c.need("type");
        return o("accessKeyId", "STUB" + u.userNo, "accessKeySecret", c.store.newToken(), "securityToken", c.store.newToken(),
                "regionId", "us-east-1", "endPoint", c.base() + "/s3", "bucketName", BUCKET,
                "filePath", type + "/" + u.userId + "/", "expiration", s(System.currentTimeMillis() + 3600_000L));
    }

    static final String BUCKET = "rush";

    /** The CDN in front of the bucket: a file uploaded under that key, else a placeholder picture. */
    static Object cdn(Call c, Images images) throws Exception {
        String name = c.path.substring("/cdn/".length());
        byte[] data = c.store.uploads.get(BUCKET + "/" + name);
        if (data == null) return images.serve(name, false);
        return new StubServer.Raw(200, name.endsWith(".png") ? "image/png" : "image/jpeg", data);
    }

    /** The storage stand-in: PUT keeps a file, GET gives it back. */
    static Object storage(Call c) {
        String key = c.path.substring("/s3/".length());
        // S3 treats a POST object upload as a multipart/form-data form, but here a POST body is
        // stored as-is, like a PUT.
        if ("PUT".equals(c.method) || "POST".equals(c.method)) {
            String sha = c.header("x-amz-content-sha256");
            c.store.uploads.put(key, sha != null && sha.startsWith("STREAMING-") ? unchunk(c.rawBody) : c.rawBody);
            // S3 answers a PutObject with an ETag header, but this reply has an empty body and no
            // ETag.
            return new StubServer.Raw(200, "application/xml", new byte[0]);
        }
        // Any method other than PUT or POST reads the object here. A DELETE returns the stored
        // bytes and leaves them in place, unlike S3, where DELETE removes the object.
        byte[] data = c.store.uploads.get(key);
        // A missing key gives a plain-text 404 here, while S3 answers with an XML NoSuchKey error
        // body.
        if (data == null) return new StubServer.Raw(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        // The content type is guessed from the key's extension: .png gives image/png and anything
        // else gives image/jpeg. S3 returns the Content-Type that was given at upload.
        return new StubServer.Raw(200, key.endsWith(".png") ? "image/png" : "image/jpeg", data);
    }

    /** The data of an aws-chunked body: chunks of "size-in-hex;chunk-signature=...\r\n" + data + "\r\n". */
    static byte[] unchunk(byte[] body) {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        int i = 0;
        while (i < body.length) {
            int eol = i;
            while (eol + 1 < body.length && !(body[eol] == '\r' && body[eol + 1] == '\n')) eol++;
            String head = new String(body, i, eol - i, StandardCharsets.US_ASCII);
            // Only the hex size before the first ';' is read, and the chunk-signature is ignored.
            // With aws-chunked SigV4 streaming, S3 checks each chunk's signature and rejects a
            // body whose chunks fail to verify.
            int size = Integer.parseInt(head.split(";")[0].trim(), 16);
            if (size == 0) break;
            out.write(body, eol + 2, size);
            i = eol + 2 + size + 2;
        }
        return out.toByteArray();
    }

    // ---- payment ----

    static Object placeOrder(Call c) {
        User u = c.user();
        String priceId = c.need("priceId");
        String wayId = c.need("paymentWayId");
        Store.Price price = null;
        for (Store.Price p : c.store.prices) if (p.id.equals(priceId)) price = p;
        if (price == null) throw new ApiError(NOT_FOUND, "Unknown plan");
        // the plan's own Google Play product id orders through the store: only the store can settle it
        boolean play = wayId.equals(price.googleProdId);
        Store.PaymentWay way = null;
        for (Store.PaymentWay w : c.store.paymentWays) if (w.id.equals(wayId)) way = w;
        if (way == null && !play) throw new ApiError(BAD_REQUEST, "Unknown payment method");
        Store.Order o = new Store.Order();
        o.tradeNo = "T" + System.currentTimeMillis() + c.store.orders.size();
        o.userId = u.userId;
        o.priceId = priceId;
        o.paymentWayId = wayId;
        o.targetUserId = c.str("targetUserId", null);
        o.type = c.integer("type", 0);
        o.status = "unpaid";
        o.gmtCreate = System.currentTimeMillis();
        c.store.orders.put(o.tradeNo, o);
        if (play) return o("action", "GOOGLE_PLAY", "actionData", "", "payWay", 0, "tradeNo", o.tradeNo);
        return o("action", way.action, "actionData", c.base() + "/stub/pay?tradeNo=" + o.tradeNo,
                "payWay", Integer.parseInt(way.id), "tradeNo", o.tradeNo);
    }

    // ---- notifications ----

    static Object notifications(Call c) {
        User u = c.user();
        Store st = c.store;
        String cat = c.str("cat", null);
        List<Notice> mine = new ArrayList<>();
        for (Notice n : st.notices)
            if (n.userId.equals(u.userId) && (cat == null || cat.isEmpty() || cat.equals(n.cat))) mine.add(n);
        mine.sort(Comparator.comparingLong((Notice n) -> n.gmtCreate).reversed());
        List<Notice> page = StubServer.page(mine, c.page("pageNum"), c.size(20));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Notice n : page) {
            User from = n.sendUserId == null ? null : st.users.get(n.sendUserId);
            Map<String, Object> sender = from == null ? null : o("black", 0, "blockStatus", 0, "channel", 0,
                    "characterCount", st.characterCount(from.userId), "deleted", from.deleted ? 1 : 0,
                    "deviceLanguage", from.deviceLanguage, "email", "", "followersCount", s(st.followerCount(from.userId)),
                    "followingCount", s(st.followingCount(from.userId)), "gmtModified", s(from.gmtCreate),
                    "id", s(from.id), "interestGender", from.interestGender, "loginTime", s(from.gmtOnline),
                    "online", 0, "ratingLevel", 0, "unfiltered", from.unfiltered, "userAvatar", Views.avatar(c.base(), from),
                    "userFavoriteVisibility", from.userFavoriteVisibility, "userId", from.userId,
                    "userLanguage", from.userLanguage, "userLikesVisibility", from.userLikesVisibility,
                    "userName", from.userName, "userNo", s(from.userNo), "userVipType", st.vipType(from));
            out.add(o("cat", n.cat, "content", n.content, "deleted", 0, "extra", n.extra, "gmtCreate", s(n.gmtCreate),
                    "gmtModified", s(n.gmtCreate), "id", n.id, "readStatus", n.readStatus,
                    "sendUserId", n.sendUserId == null ? "" : n.sendUserId, "sendUserInfo", sender, "type", n.type,
                    "userId", n.userId));
            n.readStatus = 1;
        }
        return out;
    }

    // ---- follows ----

    static Object follow(Call c, boolean on) {
        User u = c.user();
        String target = first(c, "followUserId", "userId");
        if (c.store.liveUser(target) == null) throw new ApiError(NOT_FOUND, "User not found");
        if (target.equals(u.userId)) throw new ApiError(BAD_REQUEST, "You cannot follow yourself");
        String key = u.userId + "|" + target;
        if (on) {
            if (c.store.follows.add(key))
                c.store.notify(target, "interact", "follow", u.userId, "{{name}} started following you", "");
        } else {
            c.store.follows.remove(key);
        }
        return on;
    }

    static Object followList(Call c, boolean followers) {
        User u = c.user();
        List<Map<String, Object>> out = new ArrayList<>();
        for (String k : c.store.follows) {
            String[] ab = k.split("\\|");
            String other = followers ? (ab[1].equals(u.userId) ? ab[0] : null) : (ab[0].equals(u.userId) ? ab[1] : null);
            User o = other == null ? null : c.store.liveUser(other);
            if (o != null) out.add(Views.commonUser(c.store, c.base(), o, u));
        }
        out.sort(Comparator.comparing(m -> (String) m.get("userName")));
        return StubServer.page(out, c.page("pageNum", "pageNo"), c.size(20));
    }

    // ---- blocks and reports ----

    static Object addBlock(Call c) {
        User u = c.user();
        String id = c.need("bizId");
        int type = c.integer("bizType", 0);
        Store st = c.store;
        if (type != 1 && type != 2 && type != 3)
            type = st.liveUser(id) != null ? 1 : st.liveCharacter(id) != null ? 2 : st.memories.containsKey(id) ? 3 : 0;
        boolean exists = type == 1 ? st.liveUser(id) != null : type == 2 ? st.liveCharacter(id) != null
                : type == 3 && st.memories.containsKey(id);
        if (!exists) throw new ApiError(NOT_FOUND, "Nothing to block");
        if (type == 1 && id.equals(u.userId)) throw new ApiError(BAD_REQUEST, "You cannot block yourself");
        if (!st.isBlocked(u.userId, type, id)) {
            Block b = new Block();
            b.id = st.newId("b");
            b.userId = u.userId;
            b.bizType = type;
            b.bizId = id;
            b.gmtCreate = System.currentTimeMillis();
            st.blocks.add(b);
            if (type == 1) st.follows.remove(u.userId + "|" + id);
        }
        return true;
    }

    /** The block lists all come back as CommonUserRes rows: the blocked user, or the character/memory as a row. */
    static Object blockList(Call c, int type) {
        User u = c.user();
        Store st = c.store;
        List<Map<String, Object>> out = new ArrayList<>();
        for (Block b : st.blocks) {
            if (!b.userId.equals(u.userId) || b.bizType != type) continue;
            if (type == 1) {
                User o = st.liveUser(b.bizId);
                if (o != null) out.add(Views.commonUser(st, c.base(), o, u));
            } else if (type == 2) {
                Character ch = st.characters.get(b.bizId);
                if (ch != null) out.add(o("userId", ch.characterId, "userName", ch.characterName,
                        "userAvatar", Views.thumb(c.base(), ch), "follow", false, "characterCount", 0, "userBio", ch.introduction));
            } else {
                Memory m = st.memories.get(b.bizId);
                if (m != null) out.add(o("userId", m.memoryId, "userName", m.memoryName,
                        "userAvatar", Views.thumb(c.base(), st.characters.get(m.characterId)), "follow", false,
                        "characterCount", 0, "userBio", Views.name(st, m.userId)));
            }
        }
        return StubServer.page(out, c.page("pageNum", "pageNo"), c.size(20));
    }

    static void report(Store st, User u, String bizId, int bizType, String reason, String text) {
        Store.Report r = new Store.Report();
        r.userId = u.userId;
        r.bizId = bizId;
        r.bizType = bizType;
        r.reason = reason;
        r.text = text;
        r.gmtCreate = System.currentTimeMillis();
        st.reports.add(r);
    }
}
