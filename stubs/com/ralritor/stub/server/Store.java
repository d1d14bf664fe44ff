/*
 * Backend stand-in (the app's server cannot be had): the server's in-memory state, seeded from the one data
 * file stubs/com/ralritor/stub/server/seed.json. Every answer of StubServer is computed from this state.
 */
package com.ralritor.stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class Store {
    static final long DAY = 24L * 3600 * 1000;
    /** visibility of characters and memories: 0 private, 1 unlisted, 2 public */
    static final int PRIVATE = 0, UNLISTED = 1, PUBLIC = 2, ANONYMOUS = 3;
    static final String SEED_RESOURCE = "com/ralritor/stub/server/seed.json";

    public static final class User {
        public String userId, email, userName, userAvatar, userBio = "", interestStyle = "DEFAULT";
        public String userLanguage = "en", deviceLanguage = "en", countryCode = "US", epithet = "";
        public long id, userNo, userBirthday, gmtCreate, gmtOnline;
        public int gender = 2, interestGender = 99, unfiltered, userLikesVisibility, userFavoriteVisibility;
        public int msgUsed, imgUsed, blurImgUsed, bonusMsg;
        /** not in the seed: a plan and coins come only from a test's own grant; renewalPayType 12 web, 13 app store */
        public transient long vipStartTime, vipEndTime;
        public transient int userVipType, coinBalance, renewalEnable, renewalPayType;
        public transient String chargeInterval = "";
        public long quotaResetTime;
        public List<String> userInterest = new ArrayList<>();
        public boolean deleted;
    }

    public static final class Character {
        public String characterId, characterName, userId, characterStyle = "DEFAULT", introduction = "", greeting = "";
        /** the language the character speaks */
        public String language = "en";
        public String scenario = "", personality = "";
        public int gender, rating, memberOnly, visibility, chatCount, likeCount, favoriteCount, shareCount, albumSize;
        public int daysAgo;
        public double trending;
        public long gmtCreate, gmtModified;
        public List<String> characterTags = new ArrayList<>();
        public boolean deleted;
    }

    public static final class Tag { public String label; public int type; }

    public static final class Conversation {
        public String conversationId, userId, characterId;
        public int pinEnable, unread;
        public long gmtCreate, gmtModified, lastMsgTime;
        public boolean deleted;
    }

    public static final class Message {
        public int id;
        public String msgId, conversationId, sendType, type, content, sendUserId, receiveUserId, refMsgId, imgUrl;
        public String imgStyle;
        public int imgGenStatus, blurStatus, score, polls;
        public long gmtCreate, gmtModified, readyAt;
        public boolean deleted;
    }

    public static final class MemoryLine { public String content, sendType; public long gmtCreate; }

    public static final class Memory {
        public String memoryId, userId, characterId, memoryName;
        public int visibility, shareCount, viewCount, daysAgo;
        public long gmtCreate, gmtModified;
        public List<MemoryLine> contents = new ArrayList<>();
        public boolean deleted;
    }

    public static final class Notice {
        public String id, userId, cat, type, content, sendUserId, extra = "";
        public int readStatus;
        public long gmtCreate;
    }

    public static final class Scene {
        public String id, userId, scenenName, backgroundUrl;
        public int memberOnly;
    }

    public static final class Privilege { public int available; public String desc; }
    /** A web payment way; action is what placeOrder answers for it (UPGRADE_CHAT or REDIRECT_URL). */
    public static final class PaymentWay { public String id, name, action; }

    public static final class Price {
        public String id, chargeInterval, currencySymbol, price, originPrice, everyMonthPrice, discount, googleProdId;
        public int vipType, popular, rewardCoinNum, months;
        public List<Privilege> vipPrivileges = new ArrayList<>();
    }

    public static final class Plan { public int msgQuota, imgQuota, blurImgQuota; }

    public static final class Order {
        public String tradeNo, userId, priceId, paymentWayId, targetUserId, status;
        public int type;
        public long gmtCreate;
    }

    public static final class Block { public String id, userId, bizId; public int bizType; public long gmtCreate; }

    public static final class ChatSetting { public String imgStyle, textStyle, chatSceneId; }

    public static final class Report { public String userId, bizId, reason, text; public int bizType; public long gmtCreate; }

    /** The seed file as Gson reads it. */
    static final class Seed {
        List<User> users = new ArrayList<>();
        List<Character> characters = new ArrayList<>();
        List<Tag> tags = new ArrayList<>();
        List<Memory> memories = new ArrayList<>();
        List<Notice> notifications = new ArrayList<>();
        List<Scene> scenes = new ArrayList<>();
        List<Price> prices = new ArrayList<>();
        List<PaymentWay> paymentWays = new ArrayList<>();
        Map<String, Plan> plans = new HashMap<>();
        List<String[]> likes = new ArrayList<>(), favorites = new ArrayList<>(), follows = new ArrayList<>();
        JsonObject appConfig = new JsonObject(), appVersion = new JsonObject(), platform = new JsonObject();
        List<JsonObject> reportConfigs = new ArrayList<>(), textStyles = new ArrayList<>(), imgGenSuggestions = new ArrayList<>();
        List<String> imgStyles = new ArrayList<>(), replySuggestions = new ArrayList<>();
        Map<String, List<String>> replyTemplates = new HashMap<>();
    }

    // ---- state ----
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Character> characters = new LinkedHashMap<>();
    final List<Tag> tags;
    final Map<String, Conversation> conversations = new LinkedHashMap<>();
    final Map<String, Message> messages = new LinkedHashMap<>();
    final Map<String, Memory> memories = new LinkedHashMap<>();
    final List<Notice> notices = new ArrayList<>();
    final Map<String, Scene> scenes = new LinkedHashMap<>();
    final List<Price> prices;
    final List<PaymentWay> paymentWays;
    final Map<String, Plan> plans;
    final Map<String, Order> orders = new LinkedHashMap<>();
    final List<Block> blocks = new ArrayList<>();
    final List<Report> reports = new ArrayList<>();
    /** "userId|characterId" */
    final Set<String> characterLikes = new java.util.LinkedHashSet<>(), characterFavorites = new java.util.LinkedHashSet<>();
    /** "userId|memoryId" */
    final Set<String> memoryLikes = new java.util.LinkedHashSet<>(), memoryFavorites = new java.util.LinkedHashSet<>();
    /** "followerId|followedId" */
    final Set<String> follows = new java.util.LinkedHashSet<>();
    /** "userId|imgId" */
    final Set<String> unlockedAlbum = new java.util.LinkedHashSet<>();
    /** "userId|characterId" ("userId|*" for the global setting) */
    final Map<String, ChatSetting> chatSettings = new HashMap<>();
    final Map<String, String> sessions = new HashMap<>();           // token -> userId
    final Map<String, long[]> authCodes = new HashMap<>();           // email -> {code, expiry}
    final Map<String, List<String>> outbox = new HashMap<>();       // email -> mails sent
    final Map<String, String> googleIdTokens = new HashMap<>();     // ID token the Google stand-in issued -> email
    final Map<String, String[]> discordCodes = new HashMap<>();     // Discord code -> {email, redirectUri, codeChallenge}
    final Map<String, Integer> searchCounts = new HashMap<>();      // search text -> times searched
    final Map<String, byte[]> uploads = new HashMap<>();
    final JsonObject appConfig, appVersion, platform;
    final List<JsonObject> reportConfigs, textStyles, imgGenSuggestions;
    final List<String> imgStyles, replySuggestions;
    final Map<String, List<String>> replyTemplates;
    final long startTime = System.currentTimeMillis();
    private final SecureRandom random = new SecureRandom();
    private int nextMsgRow = 1;
    private long nextUserNo;

    Store(Seed s) {
        long now = startTime;
        for (User u : s.users) {
            if (u.gmtCreate == 0) u.gmtCreate = now - 90 * DAY;
            u.quotaResetTime = nextMonth(now);
            users.put(u.userId, u);
            nextUserNo = Math.max(nextUserNo, u.userNo);
        }
        for (Character c : s.characters) {
            c.gmtCreate = now - c.daysAgo * DAY;
            c.gmtModified = c.gmtCreate + DAY / 2;
            characters.put(c.characterId, c);
        }
        tags = s.tags;
        for (Memory m : s.memories) {
            m.gmtCreate = now - m.daysAgo * DAY;
            m.gmtModified = m.gmtCreate;
            long t = m.gmtCreate;
            for (MemoryLine l : m.contents) l.gmtCreate = t += 60_000;
            memories.put(m.memoryId, m);
        }
        for (Notice n : s.notifications) { if (n.gmtCreate == 0) n.gmtCreate = now - DAY; notices.add(n); }
        for (Scene sc : s.scenes) scenes.put(sc.id, sc);
        prices = s.prices;
        paymentWays = s.paymentWays;
        plans = s.plans;
        for (String[] l : s.likes) characterLikes.add(l[0] + "|" + l[1]);
        for (String[] f : s.favorites) characterFavorites.add(f[0] + "|" + f[1]);
        for (String[] f : s.follows) follows.add(f[0] + "|" + f[1]);
        appConfig = s.appConfig;
        appVersion = s.appVersion;
        platform = s.platform;
        reportConfigs = s.reportConfigs;
        textStyles = s.textStyles;
        imgGenSuggestions = s.imgGenSuggestions;
        imgStyles = s.imgStyles;
        replySuggestions = s.replySuggestions;
        replyTemplates = s.replyTemplates;
    }

    // ---- loading the seed: from the class path, or from stubs/ found from the working directory or the classes ----

    static Store load() {
        try (Reader r = openSeed()) {
            return new Store(new Gson().fromJson(r, Seed.class));
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in: cannot read its seed file", e);
        }
    }

    private static Reader openSeed() throws IOException {
        String prop = System.getProperty("stub.seed");
        if (prop != null) return Files.newBufferedReader(Paths.get(prop), StandardCharsets.UTF_8);
        InputStream in = Store.class.getClassLoader().getResourceAsStream(SEED_RESOURCE);
        if (in != null) return new InputStreamReader(in, StandardCharsets.UTF_8);
        List<Path> starts = new ArrayList<>();
        starts.add(Paths.get(System.getProperty("user.dir")).toAbsolutePath());
        try {
            starts.add(Paths.get(Store.class.getProtectionDomain().getCodeSource().getLocation().toURI()));
        } catch (URISyntaxException | RuntimeException ignored) {
            // no code source: the working directory is searched alone
        }
        for (Path start : starts) {
            for (Path p = start; p != null; p = p.getParent()) {
                Path f = p.resolve("stubs").resolve(SEED_RESOURCE);
                if (Files.isRegularFile(f)) return Files.newBufferedReader(f, StandardCharsets.UTF_8);
            }
        }
        throw new IOException("seed.json not found (class path " + SEED_RESOURCE + ", stubs/ above " + starts + ")");
    }

    // ---- ids and helpers ----

    String newId(String prefix) { return prefix + UUID.randomUUID().toString().replace("-", "").substring(0, 16); }

    String newToken() { return UUID.randomUUID().toString().replace("-", "") + Long.toHexString(random.nextLong()); }

    int newCode() { return 100000 + random.nextInt(900000); }

    int nextMsgRow() { return nextMsgRow++; }

    long nextUserNo() { return ++nextUserNo; }

    static long nextMonth(long now) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTimeInMillis(now);
        c.add(java.util.Calendar.MONTH, 1);
        c.set(java.util.Calendar.DAY_OF_MONTH, 1);
        c.set(java.util.Calendar.HOUR_OF_DAY, 0);
        c.set(java.util.Calendar.MINUTE, 0);
        c.set(java.util.Calendar.SECOND, 0);
        c.set(java.util.Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    User liveUser(String userId) {
        User u = userId == null ? null : users.get(userId);
        return u == null || u.deleted ? null : u;
    }

    Character liveCharacter(String characterId) {
        Character c = characterId == null ? null : characters.get(characterId);
        return c == null || c.deleted ? null : c;
    }

    User userByEmail(String email) {
        for (User u : users.values()) if (!u.deleted && email.equalsIgnoreCase(u.email)) return u;
        return null;
    }

    /** The plan in force: a VIP whose end time has passed is back on the free plan. */
    int vipType(User u) {
        return u.userVipType > 0 && u.vipEndTime > System.currentTimeMillis() ? u.userVipType : 0;
    }

    Plan plan(User u) {
        Plan p = plans.get(String.valueOf(vipType(u)));
        return p != null ? p : plans.get("0");
    }

    /** Resets the monthly counters once the reset time has passed. */
    void rollQuota(User u) {
        long now = System.currentTimeMillis();
        if (now >= u.quotaResetTime) {
            u.msgUsed = 0;
            u.imgUsed = 0;
            u.blurImgUsed = 0;
            u.quotaResetTime = nextMonth(now);
        }
    }

    /** Messages left this month: plan quota minus use, plus bonus balance; -1 quota means unlimited. */
    int msgLeft(User u) {
        rollQuota(u);
        int quota = plan(u).msgQuota;
        if (quota < 0) return Integer.MAX_VALUE;
        return Math.max(0, quota - u.msgUsed) + u.bonusMsg;
    }

    boolean isBlocked(String userId, int bizType, String bizId) {
        for (Block b : blocks) if (b.userId.equals(userId) && b.bizType == bizType && b.bizId.equals(bizId)) return true;
        return false;
    }

    List<Message> conversationMessages(String conversationId) {
        List<Message> out = new ArrayList<>();
        for (Message m : messages.values()) if (!m.deleted && conversationId.equals(m.conversationId)) out.add(m);
        return out;
    }

    Conversation conversationOf(String userId, String characterId) {
        for (Conversation c : conversations.values())
            if (!c.deleted && c.userId.equals(userId) && c.characterId.equals(characterId)) return c;
        return null;
    }

    int memoryCount(String characterId) {
        int n = 0;
        for (Memory m : memories.values()) if (!m.deleted && m.visibility >= PUBLIC && m.characterId.equals(characterId)) n++;
        return n;
    }

    int memoryLikeCount(String memoryId) {
        int n = 0;
        for (String k : memoryLikes) if (k.endsWith("|" + memoryId)) n++;
        return n;
    }

    int memoryFavoriteCount(String memoryId) {
        int n = 0;
        for (String k : memoryFavorites) if (k.endsWith("|" + memoryId)) n++;
        return n;
    }

    int followerCount(String userId) {
        int n = 0;
        for (String k : follows) if (k.endsWith("|" + userId)) n++;
        return n;
    }

    int followingCount(String userId) {
        int n = 0;
        for (String k : follows) if (k.startsWith(userId + "|")) n++;
        return n;
    }

    int characterCount(String userId) {
        int n = 0;
        for (Character c : characters.values()) if (!c.deleted && userId.equals(c.userId)) n++;
        return n;
    }

    void notify(String toUserId, String cat, String type, String fromUserId, String content, String extra) {
        if (toUserId == null || toUserId.equals(fromUserId)) return;
        Notice n = new Notice();
        n.id = newId("n");
        n.userId = toUserId;
        n.cat = cat;
        n.type = type;
        n.sendUserId = fromUserId;
        n.content = content;
        n.extra = extra == null ? "" : extra;
        n.gmtCreate = System.currentTimeMillis();
        notices.add(n);
    }
}
