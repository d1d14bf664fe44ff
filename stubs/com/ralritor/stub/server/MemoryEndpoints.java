/*
 * Backend stand-in (the app's server cannot be had): memories, the saved excerpts of chats. Public lists by
 * character, gender, creator and search text in four sort orders, the user's own, liked and favourite lists,
 * detail, save from a chat, rename / re-scope / remove, likes and favourites, counts and reports.
 */
package com.ralritor.stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ralritor.stub.server.Store.Character;
import com.ralritor.stub.server.Store.Memory;
import com.ralritor.stub.server.Store.MemoryLine;
import com.ralritor.stub.server.Store.User;
import com.ralritor.stub.server.StubServer.ApiError;
import com.ralritor.stub.server.StubServer.Call;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static com.ralritor.stub.server.StubServer.BAD_REQUEST;
import static com.ralritor.stub.server.StubServer.FORBIDDEN;
import static com.ralritor.stub.server.StubServer.NOT_FOUND;
import static com.ralritor.stub.server.Views.o;

final class MemoryEndpoints {
    private MemoryEndpoints() {}

    static final String P = "/yume/api/user/v1/memory/";

    static void register(StubServer s) {
        s.route(P + "getMemoryList", MemoryEndpoints::memoryList);
        s.route(P + "getOwnMemoryList", c -> {
            User u = c.user();
            String cid = c.str("characterId", null);
            Integer vis = c.integer("visibility", null);
            List<Memory> out = new ArrayList<>();
            for (Memory m : c.store.memories.values())
                if (!m.deleted && m.userId.equals(u.userId) && (cid == null || cid.isEmpty() || cid.equals(m.characterId))
                        && (vis == null || vis == m.visibility)) out.add(m);
            out.sort(Comparator.comparingLong((Memory m) -> m.gmtModified).reversed());
            return items(c, u, StubServer.page(out, c.page("pageNo", "pageNum"), c.size(20)));
        });
        s.route(P + "getUserLikeMemoryList", c -> marked(c, c.store.memoryLikes));
        s.route(P + "getUserFavoriteMemoryList", c -> marked(c, c.store.memoryFavorites));
        s.route(P + "getOwnUserCharacterData", c -> {
            User u = c.user();
            int[] n = new int[3];
            for (Memory m : c.store.memories.values()) if (!m.deleted && m.userId.equals(u.userId)) n[Math.min(m.visibility, Store.PUBLIC)]++;
            return CharacterEndpoints.counts(n);
        });
        s.route(P + "getMemoryDetail", MemoryEndpoints::detail);
        s.route(P + "addMemory", MemoryEndpoints::addMemory);
        s.route(P + "updateMemory", c -> {
            Memory m = own(c, c.user());
            String name = c.str("memoryName", null);
            if (name != null) {
                if (name.isBlank() || name.length() > 60) throw new ApiError(BAD_REQUEST, "Name must be 1 to 60 characters");
                m.memoryName = name.trim();
            }
            Integer vis = c.integer("visibility", null);
            if (vis != null) {
                if (vis < Store.PRIVATE || vis > Store.ANONYMOUS) throw new ApiError(BAD_REQUEST, "Unknown visibility");
                m.visibility = vis;
            }
            m.gmtModified = System.currentTimeMillis();
            return m.memoryId;
        });
        s.route(P + "removeMemory", c -> {
            Memory m = own(c, c.user());
            m.deleted = true;
            return m.memoryId;
        });
        s.route(P + "userLikeMemory", c -> { mark(c, c.user(), c.need("memoryId"), c.store.memoryLikes, true, "like"); return true; });
        s.route(P + "userCancelLikeMemory", c -> { mark(c, c.user(), c.need("memoryId"), c.store.memoryLikes, false, "like"); return true; });
        s.route(P + "userFavoriteMemory", c -> { mark(c, c.user(), c.need("memoryId"), c.store.memoryFavorites, true, "favorite"); return true; });
        s.route(P + "userCancelFavoriteMemory", c -> { mark(c, c.user(), c.need("memoryId"), c.store.memoryFavorites, false, "favorite"); return true; });
        s.route(P + "memoryReport", c -> {
            User u = c.user();
            Memory m = readable(c, u, c.need("memoryId"));
            AccountEndpoints.report(c.store, u, m.memoryId, 3, c.str("reportReason", ""), c.str("reportText", ""));
            return "Report received";
        });
    }

    static Memory readable(Call c, User viewer, String memoryId) {
        Memory m = c.store.memories.get(memoryId);
        if (m == null || m.deleted || (m.visibility == Store.PRIVATE && (viewer == null || !viewer.userId.equals(m.userId))))
            throw new ApiError(NOT_FOUND, "Memory not found");
        return m;
    }

    static Memory own(Call c, User u) {
        Memory m = c.store.memories.get(c.need("memoryId"));
        if (m == null || m.deleted) throw new ApiError(NOT_FOUND, "Memory not found");
        if (!m.userId.equals(u.userId)) throw new ApiError(FORBIDDEN, "Only your own memories can be changed");
        return m;
    }

    /** Adds or removes the user's mark on a memory; returns the memory's count of such marks. */
    static int mark(Call c, User u, String memoryId, Set<String> marks, boolean on, String kind) {
        Memory m = readable(c, u, memoryId);
        String key = u.userId + "|" + memoryId;
        if (on && marks.add(key))
            c.store.notify(m.userId, "interact", kind + "_memory", u.userId,
                    "{{name}} " + (kind.equals("like") ? "liked" : "added to favourites") + " your memory " + m.memoryName, m.memoryId);
        if (!on) marks.remove(key);
        return kind.equals("like") ? c.store.memoryLikeCount(memoryId) : c.store.memoryFavoriteCount(memoryId);
    }

    static List<Map<String, Object>> items(Call c, User viewer, List<Memory> list) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Memory m : list) out.add(Views.memoryItem(c.store, c.base(), m, viewer));
        return out;
    }

    static Object memoryList(Call c) {
        Store st = c.store;
        User viewer = c.userOrNull();
        Integer gender = c.integer("gender", null);
        String sort = c.str("sortName", "popular");
        String owner = c.str("userId", null);
        String cid = c.str("characterId", null);
        String q = c.str("searchContent", "").trim().toLowerCase(Locale.ROOT);
        List<Memory> hits = new ArrayList<>();
        for (Memory m : st.memories.values()) {
            if (m.deleted) continue;
            boolean mine = viewer != null && viewer.userId.equals(m.userId);
            if (m.visibility < Store.PUBLIC && !mine) continue;
            Character ch = st.liveCharacter(m.characterId);
            if (ch == null || !CharacterEndpoints.shownTo(st, ch, viewer) || st.liveUser(m.userId) == null) continue;
            if (viewer != null && (st.isBlocked(viewer.userId, 3, m.memoryId) || st.isBlocked(viewer.userId, 1, m.userId))) continue;
            if (gender != null && gender != ch.gender) continue;
            if (owner != null && !owner.isEmpty() && !owner.equals(m.userId)) continue;
            if (cid != null && !cid.isEmpty() && !cid.equals(m.characterId)) continue;
            if (!q.isEmpty() && !m.memoryName.toLowerCase(Locale.ROOT).contains(q)
                    && m.contents.stream().noneMatch(l -> l.content.toLowerCase(Locale.ROOT).contains(q))) continue;
            hits.add(m);
        }
        Comparator<Memory> order;
        switch (sort == null ? "popular" : sort) {
            case "recent": order = Comparator.comparingLong((Memory m) -> m.gmtModified).reversed(); break;
            case "new": order = Comparator.comparingLong((Memory m) -> m.gmtCreate).reversed(); break;
            case "trending": order = Comparator.comparingDouble((Memory m) -> -(st.memoryLikeCount(m.memoryId) * 3.0 + m.viewCount)
                    / Math.sqrt(Math.max(1, (System.currentTimeMillis() - m.gmtCreate) / (double) Store.DAY))); break;
            default: order = Comparator.comparingInt((Memory m) -> -st.memoryLikeCount(m.memoryId)).thenComparing(m -> -m.viewCount);
        }
        hits.sort(order);
        return items(c, viewer, StubServer.page(hits, c.page("pageNo", "pageNum"), c.size(20)));
    }

    static Object marked(Call c, Set<String> marks) {
        User u = c.user();
        List<String> keys = new ArrayList<>(marks);
        Collections.reverse(keys);
        List<Memory> out = new ArrayList<>();
        for (String k : keys) {
            if (!k.startsWith(u.userId + "|")) continue;
            Memory m = c.store.memories.get(k.substring(k.indexOf('|') + 1));
            if (m != null && !m.deleted && (m.visibility != Store.PRIVATE || m.userId.equals(u.userId))) out.add(m);
        }
        return items(c, u, StubServer.page(out, c.page("pageNum", "pageNo"), c.size(20)));
    }

    /** MemoryDetail */
    static Object detail(Call c) {
        Store st = c.store;
        User viewer = c.userOrNull();
        Memory m = readable(c, viewer, c.need("memoryId"));
        m.viewCount++;
        User owner = st.users.get(m.userId);
        Character ch = st.characters.get(m.characterId);
        List<Map<String, Object>> lines = new ArrayList<>();
        int i = 0;
        for (MemoryLine l : m.contents) {
            boolean user = "user".equals(l.sendType);
            lines.add(o("content", l.content, "sendType", l.sendType, "gmtCreate", l.gmtCreate, "memoryStatus", 0,
                    "id", ++i, "msgId", m.memoryId + "-" + i, "memoryId", m.memoryId, "sendUserId", user ? owner.userId : ch.characterId,
                    "receiveUserId", user ? ch.characterId : owner.userId, "type", "text"));
        }
        String uid = viewer == null ? "" : viewer.userId;
        boolean anon = Views.anonymous(m, viewer);
        return o("memoryId", m.memoryId, "memoryName", m.memoryName, "userId", anon ? "" : m.userId,
                "userName", anon ? Views.ANONYMOUS_NAME : owner.userName, "userAvatar", anon ? "" : Views.avatar(c.base(), owner), "characterId", ch.characterId, "characterName", ch.characterName,
                "characterThumb", Views.thumb(c.base(), ch), "greeting", ch.greeting,
                "like", st.memoryLikes.contains(uid + "|" + m.memoryId), "favorite", st.memoryFavorites.contains(uid + "|" + m.memoryId),
                "likeCount", st.memoryLikeCount(m.memoryId), "favoriteCount", st.memoryFavoriteCount(m.memoryId),
                "shareCount", m.shareCount, "viewCount", m.viewCount, "totalMemories", m.contents.size(),
                "visibility", m.visibility, "gmtCreate", m.gmtCreate, "memoryContentDetails", lines);
    }

    /** Saves the chosen chat messages as a memory of the character. */
    static Object addMemory(Call c) {
        User u = c.user();
        Store st = c.store;
        Character ch = CharacterEndpoints.visible(c, c.need("characterId"));
        JsonElement list = c.body.get("memoryContents");
        if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0)
            throw new ApiError(BAD_REQUEST, "Please select dialogue to save");
        if (list.getAsJsonArray().size() > 100) throw new ApiError(BAD_REQUEST, "A memory holds at most 100 messages");
        Memory m = new Memory();
        m.memoryId = st.newId("mem");
        m.userId = u.userId;
        m.characterId = ch.characterId;
        String name = c.str("memoryName", "").trim();
        m.memoryName = name.isEmpty() ? ch.characterName + " and " + u.userName : name;
        Integer vis = c.integer("visibility", Store.PUBLIC);
        m.visibility = vis == null || vis < Store.PRIVATE || vis > Store.ANONYMOUS ? Store.PUBLIC : vis;
        m.gmtCreate = m.gmtModified = System.currentTimeMillis();
        for (JsonElement e : list.getAsJsonArray()) {
            JsonObject log = e.getAsJsonObject();
            MemoryLine l = new MemoryLine();
            l.content = log.has("content") && !log.get("content").isJsonNull() ? log.get("content").getAsString() : "";
            String send = log.has("sendType") ? log.get("sendType").getAsString() : "agent";
            l.sendType = "user".equals(send) ? "user" : "assistant";
            l.gmtCreate = m.gmtCreate;
            if (log.has("msgId")) {
                Store.Message msg = st.messages.get(log.get("msgId").getAsString());
                if (msg != null) l.gmtCreate = msg.gmtCreate;
            }
            m.contents.add(l);
        }
        st.memories.put(m.memoryId, m);
        return m.memoryId;
    }
}
