/*
 * Backend stand-in (the app's server cannot be had): the JSON shapes the app's beans read (UserLoginInfo,
 * UserInfoDetail, ChatRecordRes.CharacterInfo, ChatLog, MemoryListRes, UserPrivilege, PriceInfo ...), built
 * from the stand-in's state for the user who asks.
 */
package com.ralritor.stub.server;

import com.ralritor.stub.server.Store.Character;
import com.ralritor.stub.server.Store.Conversation;
import com.ralritor.stub.server.Store.Memory;
import com.ralritor.stub.server.Store.MemoryLine;
import com.ralritor.stub.server.Store.Message;
import com.ralritor.stub.server.Store.User;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Views {
    private Views() {}

    /** An ordered JSON object from key, value pairs. */
    static Map<String, Object> o(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static String s(long v) { return String.valueOf(v); }

    static String avatar(String base, User u) {
        return u.userAvatar != null && !u.userAvatar.isEmpty()
                ? (u.userAvatar.startsWith("/") ? base + u.userAvatar : u.userAvatar)
                : base + "/stub/img/user/" + u.userId + ".png";
    }

    static String photo(String base, Character c) { return base + "/stub/img/char/" + c.characterId + ".png"; }

    static String thumb(String base, Character c) { return base + "/stub/img/char/" + c.characterId + "-thumb.png"; }

    static String name(Store st, String userId) {
        User u = st.users.get(userId);
        return u == null ? "" : u.deleted ? "Deleted user" : u.userName;
    }

    /** UserLoginInfo */
    static Map<String, Object> loginInfo(Store st, String base, User u, String token) {
        long now = System.currentTimeMillis();
        return o("appId", "rush", "black", 0, "blockStatus", 0, "channel", 0,
                "characterCount", st.characterCount(u.userId), "countryCode", u.countryCode, "deleted", 0,
                "deviceId", "", "deviceLanguage", u.deviceLanguage, "email", u.email == null ? "" : u.email,
                "followStatus", 0, "followersCount", st.followerCount(u.userId), "followingCount", st.followingCount(u.userId),
                "gender", u.gender, "gmtCreate", s(u.gmtCreate), "gmtModified", s(now), "gmtOffline", "",
                "gmtOnline", s(u.gmtOnline), "id", u.id, "interestGender", u.interestGender,
                "interestsLabels", u.userInterest, "loginTime", s(now), "online", 1, "phone", "",
                "ratingLevel", u.unfiltered, "regIp", "127.0.0.1", "token", token, "unfiltered", u.unfiltered,
                "userAvatar", avatar(base, u), "userBio", u.userBio, "userBirthday", s(u.userBirthday),
                "userFavoriteVisibility", u.userFavoriteVisibility, "userId", u.userId, "userInterest", u.userInterest,
                "userLanguage", u.userLanguage, "userLikesVisibility", u.userLikesVisibility, "userName", u.userName,
                "userNo", u.userNo, "userVipType", st.vipType(u), "utmMedium", "", "utmSource", "",
                "interestStyle", u.interestStyle);
    }

    /** UserInfoDetail (own or another user's, as seen by viewer) */
    static Map<String, Object> userDetail(Store st, String base, User u, User viewer) {
        Map<String, Object> m = o("userId", u.userId, "userNo", s(u.userNo), "userName", u.userName,
                "userAvatar", avatar(base, u), "userBio", u.userBio, "gender", u.gender,
                "userBirthday", u.userBirthday == 0 ? null : u.userBirthday, "userInterest", u.userInterest,
                "interestGender", u.interestGender, "interestStyle", u.interestStyle, "unfiltered", u.unfiltered,
                "userVipType", st.vipType(u), "userLikesVisibility", u.userLikesVisibility,
                "userFavoriteVisibility", u.userFavoriteVisibility, "followersCount", st.followerCount(u.userId),
                "followingCount", st.followingCount(u.userId), "characterCount", st.characterCount(u.userId),
                "follow", viewer != null && st.follows.contains(viewer.userId + "|" + u.userId),
                "gmtCreate", s(u.gmtCreate));
        long chats = 0, likes = 0, favourites = 0; // the interactions: totals over the user's characters
        for (Character ch : st.characters.values())
            if (!ch.deleted && u.userId.equals(ch.userId)) { chats += ch.chatCount; likes += ch.likeCount; favourites += ch.favoriteCount; }
        m.put("chatCount", chats);
        m.put("likeCount", likes);
        m.put("favoriteCount", favourites);
        if (viewer != null && viewer.userId.equals(u.userId)) {
            m.put("email", u.email);
            m.put("userLanguage", u.userLanguage);
            Store.Plan p = st.plan(u);
            m.put("msgQuotaNum", p.msgQuota);
            m.put("msgMonthUsedNum", u.msgUsed);
            m.put("bonusMsgBalanceNum", u.bonusMsg);
        }
        return m;
    }

    /** UserInfo (GET /yume/api/user/v1/getUserInfo) */
    static Map<String, Object> userInfo(Store st, String base, User u) {
        return o("userId", u.userId, "userAvatar", avatar(base, u), "userName", u.userName, "userNo", s(u.userNo),
                "gender", u.gender, "userBio", u.userBio, "userBirthday", u.userBirthday, "userInterest", u.userInterest,
                "email", u.email, "epithet", u.epithet, "unfiltered", u.unfiltered, "userVipType", st.vipType(u),
                "userLikesVisibility", u.userLikesVisibility, "userFavoriteVisibility", u.userFavoriteVisibility);
    }

    /** CommonUserRes */
    static Map<String, Object> commonUser(Store st, String base, User u, User viewer) {
        return o("userId", u.userId, "userName", u.userName, "userAvatar", avatar(base, u),
                "follow", viewer != null && st.follows.contains(viewer.userId + "|" + u.userId),
                "characterCount", st.characterCount(u.userId), "userBio", u.userBio);
    }

    /** ChatRecordRes.CharacterInfo (the card the feed, lists and chat screen read) */
    static Map<String, Object> characterInfo(Store st, String base, Character c, User viewer) {
        String uid = viewer == null ? "" : viewer.userId;
        boolean liked = st.characterLikes.contains(uid + "|" + c.characterId);
        boolean fav = st.characterFavorites.contains(uid + "|" + c.characterId);
        User owner = st.users.get(c.userId);
        return o("characterId", c.characterId, "characterName", c.characterName, "characterPhoto", photo(base, c),
                "characterThumb", thumb(base, c), "characterTags", c.characterTags, "introduction", c.introduction,
                "greeting", c.greeting, "scenario", c.scenario, "personality", traits(c),
                "characterStyle", c.characterStyle, "gender", c.gender, "rating", c.rating, "memberOnly", c.memberOnly,
                "visibility", c.visibility, "chatCount", c.chatCount, "msgCount", s(c.chatCount),
                "likeCount", c.likeCount, "likeStatus", liked ? 1 : 0, "like", liked,
                "favoriteCount", c.favoriteCount, "favriteStatus", fav ? 1 : 0, "favoriteStatus", fav ? 1 : 0,
                "favorite", fav, "shareCount", c.shareCount, "memoryCount", st.memoryCount(c.characterId),
                "userId", c.userId, "userName", name(st, c.userId),
                "userAvatar", owner == null ? "" : avatar(base, owner),
                "gmtCreate", s(c.gmtCreate), "gmtModified", s(c.gmtModified));
    }

    static List<String> traits(Character c) {
        List<String> out = new ArrayList<>();
        for (String t : c.personality.split(",")) if (!t.isBlank()) out.add(t.trim());
        return out;
    }

    /** ChatLog */
    static Map<String, Object> chatLog(Message m, String base) {
        return o("blurStatus", m.blurStatus, "channelId", m.conversationId, "content", m.content, "deleted", 0,
                "gmtCreate", s(m.gmtCreate), "gmtModified", s(m.gmtModified), "gptIgnore", 0, "id", m.id,
                "imgGenStatus", m.imgGenStatus, "msgId", m.msgId, "score", m.score, "sendType", m.sendType,
                "sendUserId", m.sendUserId, "receiveUserId", m.receiveUserId, "sensitiveStatus", 0, "type", m.type,
                "imgUrl", imgUrl(m, base), "refMsgId", m.refMsgId == null ? "" : m.refMsgId,
                "contentExtra", "", "memoryStatus", 0, "mode", 0);
    }

    /** The picture of an image message as the asker may see it: blurred while blurStatus is 1. */
    static String imgUrl(Message m, String base) {
        if (m.imgUrl == null || m.imgGenStatus != 2) return null;
        return base + m.imgUrl + (m.blurStatus == 1 ? "-blur.png" : ".png");
    }

    /** ConversationRes.Content */
    static Map<String, Object> conversation(Store st, String base, Conversation cv, User viewer) {
        Character c = st.characters.get(cv.characterId);
        int text = 0, img = 0, rounds = 0;
        for (Message m : st.conversationMessages(cv.conversationId)) {
            if ("agent".equals(m.sendType)) { if ("img".equals(m.type)) img++; else text++; }
            if ("user".equals(m.sendType)) rounds++;
        }
        return o("characterId", cv.characterId, "characterInfo", characterInfo(st, base, c, viewer),
                "conversationId", cv.conversationId, "deleted", 0, "gmtCreate", s(cv.gmtCreate),
                "gmtModified", s(cv.lastMsgTime), "id", cv.conversationId, "lastMsgTime", s(cv.lastMsgTime),
                "msgRound", rounds, "pinEnable", cv.pinEnable, "replyImgCount", img, "replyTextCount", text,
                "unreadNum", s(cv.unread), "userId", cv.userId, "memberOnly", c.memberOnly);
    }

    static List<Map<String, Object>> memoryContents(Memory m, User owner, Character c, boolean detail) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (MemoryLine l : m.contents) {
            boolean user = "user".equals(l.sendType);
            Map<String, Object> e = o("content", l.content, "sendType", l.sendType,
                    "sendUserId", user ? owner.userId : c.characterId, "receiveUserId", user ? c.characterId : owner.userId);
            if (detail) { e.put("gmtCreate", l.gmtCreate); e.put("memoryStatus", 0); }
            out.add(e);
        }
        return out;
    }

    static final String ANONYMOUS_NAME = "Anonymous";

    /** A memory shared "public and anonymous" hides its owner from everyone else. */
    static boolean anonymous(Memory m, User viewer) {
        return m.visibility == Store.ANONYMOUS && (viewer == null || !viewer.userId.equals(m.userId));
    }

    /** MemoryListRes */
    static Map<String, Object> memoryItem(Store st, String base, Memory m, User viewer) {
        User owner = st.users.get(m.userId);
        Character c = st.characters.get(m.characterId);
        String uid = viewer == null ? "" : viewer.userId;
        boolean anon = anonymous(m, viewer);
        return o("memoryId", m.memoryId, "memoryName", m.memoryName, "characterId", m.characterId,
                "characterName", c.characterName, "characterThumb", thumb(base, c), "characterPhoto", photo(base, c),
                "userId", anon ? "" : m.userId, "userName", anon ? ANONYMOUS_NAME : owner.userName, "userAvatar", anon ? "" : avatar(base, owner),
                "likeCount", st.memoryLikeCount(m.memoryId), "like", st.memoryLikes.contains(uid + "|" + m.memoryId),
                "favorite", st.memoryFavorites.contains(uid + "|" + m.memoryId),
                "favoriteCount", st.memoryFavoriteCount(m.memoryId), "totalMemories", m.contents.size(),
                "memoryContents", memoryContents(m, owner, c, false), "shareCount", m.shareCount,
                "viewCount", m.viewCount, "visibility", m.visibility, "gmtCreate", m.gmtCreate,
                "gmtModified", m.gmtModified);
    }

    /** UserPrivilege */
    static Map<String, Object> privilege(Store st, User u) {
        st.rollQuota(u);
        Store.Plan p = st.plan(u);
        int vip = st.vipType(u);
        return o("actualMsgQuotaNum", s(p.msgQuota < 0 ? -1 : p.msgQuota + u.bonusMsg),
                "blurImgQuotaNum", s(p.blurImgQuota), "blurImgUsedNum", s(u.blurImgUsed),
                "bonusMsgBalanceNum", s(u.bonusMsg), "chargeInterval", vip > 0 ? u.chargeInterval : "",
                "coinBalanceNum", s(u.coinBalance), "gmtCreate", s(u.gmtCreate), "gmtModified", s(System.currentTimeMillis()),
                "imgQuotaNum", s(p.imgQuota), "imgUsedNum", s(u.imgUsed), "msgMonthUsedNum", s(u.msgUsed),
                "msgQuotaNum", s(p.msgQuota), "nextMsgQuotaResetTime", s(u.quotaResetTime),
                "renewalEnable", vip > 0 ? u.renewalEnable : 0, "renewalPayType", vip > 0 ? u.renewalPayType : 0, "userId", u.userId,
                "vipEndTime", vip > 0 ? s(u.vipEndTime) : "", "vipStartTime", vip > 0 ? s(u.vipStartTime) : "",
                "vipStartTimeFirst", vip > 0 ? s(u.vipStartTime) : "", "vipType", vip);
    }

    /** PriceInfo */
    static Map<String, Object> price(Store st, Store.Price p) {
        return o("id", p.id, "vipType", p.vipType, "chargeInterval", p.chargeInterval, "currencySymbol", p.currencySymbol,
                "price", p.price, "originPrice", p.originPrice, "everyMonthPrice", p.everyMonthPrice,
                "discount", p.discount, "popular", p.popular, "rewardCoinNum", p.rewardCoinNum,
                "googleProdId", p.googleProdId, "vipPrivileges", p.vipPrivileges, "paymentWayList", st.paymentWays,
                "checkStatus", 0);
    }
}
