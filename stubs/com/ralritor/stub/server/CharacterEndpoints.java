/*
 * Backend stand-in (the app's server cannot be had): characters. The home feed (by style, sort, gender, tags,
 * search text, page; NSFW characters only for users who turned the filter off), tags, recommend mode, character
 * detail, likes, favourites, creators' character lists, albums and unlocking, chat scenes and per-character
 * chat settings, and the search landing data.
 */
package com.ralritor.stub.server;

import com.google.gson.JsonObject;
import com.ralritor.stub.server.Store.Character;
import com.ralritor.stub.server.Store.ChatSetting;
import com.ralritor.stub.server.Store.Scene;
import com.ralritor.stub.server.Store.User;
import com.ralritor.stub.server.StubServer.ApiError;
import com.ralritor.stub.server.StubServer.Call;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.ralritor.stub.server.StubServer.BAD_REQUEST;
import static com.ralritor.stub.server.StubServer.FORBIDDEN;
import static com.ralritor.stub.server.StubServer.NOT_FOUND;
import static com.ralritor.stub.server.StubServer.QUOTA;
import static com.ralritor.stub.server.Views.o;

final class CharacterEndpoints {
    private CharacterEndpoints() {}

    static final int SORT_TRENDING = 0, SORT_NEW = 1, SORT_RECOMMEND = 2;
    static final int ALBUM_UNLOCK_COINS = 30;

    static void register(StubServer s) {
        // HomeApi
        s.route("/api/rush/character/v1/getCharacterList", CharacterEndpoints::characterList);
        s.route("/api/rush/character/v1/getTagList", CharacterEndpoints::tagList);
        s.route("/api/rush/character/v1/hasRecommendData", c -> {
            User u = c.userOrNull();
            return u != null && !interestTags(c.store, u).isEmpty() ? 1 : 0;
        });
        // detail, likes, favourites
        s.route("/api/rush/character/v1/getCharacterDetail", CharacterEndpoints::detail);
        s.route("/api/rush/like/v1/addLike", c -> like(c, true));
        s.route("/api/rush/like/v1/unlike", c -> like(c, false));
        s.route("/yume/api/user/v1/character/userFavoriteCharacter", c -> favorite(c, true));
        s.route("/yume/api/user/v1/character/cancelFavoriteCharacter", c -> favorite(c, false));
        s.route("/api/rush/like/v1/getLikedCharacterList", c -> marked(c, c.store.characterLikes));
        s.route("/api/rush/favorite/v1/getFavoriteCharacterList", c -> marked(c, c.store.characterFavorites));
        s.route("/yume/api/user/v1/character/userShareCharacter", c -> {
            c.user();
            Character ch = visible(c, c.need("characterId"));
            ch.shareCount++;
            return String.valueOf(ch.shareCount);
        });
        // creators
        s.route("/yume/api/user/v1/character/getOtherUserCharacter", CharacterEndpoints::otherUserCharacter);
        s.route("/yume/api/user/v1/character/getOtherUserCharacterList", c -> {
            User viewer = c.userOrNull();
            String owner = c.need("userId");
            if (c.store.liveUser(owner) == null) throw new ApiError(NOT_FOUND, "User not found");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Character ch : byNewest(c.store)) {
                if (!owner.equals(ch.userId)) continue;
                boolean self = viewer != null && viewer.userId.equals(owner);
                if (self || (ch.visibility == Store.PUBLIC && shownTo(c.store, ch, viewer)))
                    out.add(Views.characterInfo(c.store, c.base(), ch, viewer));
            }
            return StubServer.page(out, c.page("pageNo", "pageNum"), c.size(20));
        });
        s.route("/api/rush/character/v1/getMyCharacterList", c -> {
            User u = c.user();
            Integer vis = c.integer("visibility", null);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Character ch : byNewest(c.store))
                if (u.userId.equals(ch.userId) && (vis == null || vis == ch.visibility))
                    out.add(Views.characterInfo(c.store, c.base(), ch, u));
            return StubServer.page(out, c.page("pageNum", "pageNo"), c.size(20));
        });
        // the web create page saves a character of the signed-in user here
        s.route("/api/rush/character/v1/createCharacter", c -> {
            User u = c.user();
            String name = c.need("characterName").trim();
            if (name.isEmpty() || name.length() > 60) throw new ApiError(BAD_REQUEST, "Name must be 1 to 60 characters");
            Integer vis = c.integer("visibility", Store.PUBLIC);
            if (vis < Store.PRIVATE || vis > Store.PUBLIC) throw new ApiError(BAD_REQUEST, "Unknown visibility");
            Character ch = new Character();
            ch.characterId = c.store.newId("c");
            ch.characterName = name;
            ch.userId = u.userId;
            ch.introduction = c.str("introduction", "");
            ch.greeting = c.str("greeting", "");
            ch.gender = c.integer("gender", 2);
            ch.visibility = vis;
            ch.characterTags = c.list("characterTags");
            ch.gmtCreate = ch.gmtModified = System.currentTimeMillis();
            c.store.characters.put(ch.characterId, ch);
            return Views.characterInfo(c.store, c.base(), ch, u);
        });
        s.route("/yume/api/user/v1/character/getOwnUserCharacterData", c -> {
            User u = c.user();
            int[] n = new int[3];
            for (Character ch : c.store.characters.values()) if (!ch.deleted && u.userId.equals(ch.userId)) n[ch.visibility]++;
            return counts(n);
        });
        // album
        s.route("/api/rush/character/v1/getCharacterAlbum", CharacterEndpoints::album);
        s.route("/api/rush/character/v1/unlockAlbumImg", CharacterEndpoints::unlockAlbumImg);
        // scenes and chat settings
        s.route("/api/rush/chatScene/v1/getSceneList", c -> {
            User u = c.user();
            visible(c, c.need("characterId"));
            List<Map<String, Object>> out = new ArrayList<>();
            // the user's own scenes: the app offers edit and delete on every one it lists
            for (Scene sc : c.store.scenes.values())
                if (u.userId.equals(sc.userId)) out.add(scene(c, sc));
            return out;
        });
        s.route("/api/rush/chatScene/v1/addScene", c -> scene(c, addScene(c, c.user(), c.need("backgroundUrl"), c.need("scenenName"))));
        s.route("/api/rush/chatScene/v1/updateScene", c -> {
            Scene sc = ownScene(c, c.user());
            sc.backgroundUrl = c.str("backgroundUrl", sc.backgroundUrl);
            sc.scenenName = c.str("scenenName", sc.scenenName);
            return scene(c, sc);
        });
        s.route("/api/rush/chatScene/v1/deleteScene", c -> {
            Scene sc = ownScene(c, c.user());
            c.store.scenes.remove(sc.id);
            for (ChatSetting cs : c.store.chatSettings.values()) if (sc.id.equals(cs.chatSceneId)) cs.chatSceneId = null;
            return sc.id;
        });
        s.route("/api/rush/user/v1/getUserChatSetting", c -> chatSetting(c, c.user(), c.need("characterId")));
        s.route("/api/rush/user/v1/updateUserChatSetting", CharacterEndpoints::updateChatSetting);
        // SearchApi
        s.route("/api/rush/search/v1/search", CharacterEndpoints::search);
    }

    // ---- visibility ----

    /** NSFW characters only for users who turned the filter off; nothing the viewer blocked. */
    static boolean shownTo(Store st, Character ch, User viewer) {
        if (ch.rating == 1 && (viewer == null || viewer.unfiltered != 1)) return false;
        return viewer == null || (!st.isBlocked(viewer.userId, 2, ch.characterId) && !st.isBlocked(viewer.userId, 1, ch.userId));
    }

    /** A character the caller may open: public or unlisted, or the caller's own. */
    static Character visible(Call c, String characterId) {
        Character ch = c.store.liveCharacter(characterId);
        User u = c.userOrNull();
        if (ch == null || (ch.visibility == Store.PRIVATE && (u == null || !u.userId.equals(ch.userId))))
            throw new ApiError(NOT_FOUND, "Character not found");
        return ch;
    }

    static List<Character> byNewest(Store st) {
        List<Character> all = new ArrayList<>();
        for (Character ch : st.characters.values()) if (!ch.deleted) all.add(ch);
        all.sort(Comparator.comparingLong((Character ch) -> ch.gmtCreate).reversed());
        return all;
    }

    static double trendScore(Character ch) {
        double ageDays = Math.max(1, (System.currentTimeMillis() - ch.gmtCreate) / (double) Store.DAY);
        return (ch.chatCount + 3.0 * ch.likeCount + 5.0 * ch.favoriteCount) * ch.trending / Math.sqrt(ageDays);
    }

    /** Tags of what the user chatted with, liked or favourited, plus the user's own interests. */
    static Map<String, Integer> interestTags(Store st, User u) {
        Map<String, Integer> w = new HashMap<>();
        for (String t : u.userInterest) w.merge(t.toLowerCase(), 1, Integer::sum);
        List<String> ids = new ArrayList<>();
        for (Store.Conversation cv : st.conversations.values()) if (!cv.deleted && cv.userId.equals(u.userId)) ids.add(cv.characterId);
        for (String k : st.characterLikes) if (k.startsWith(u.userId + "|")) ids.add(k.substring(k.indexOf('|') + 1));
        for (String k : st.characterFavorites) if (k.startsWith(u.userId + "|")) ids.add(k.substring(k.indexOf('|') + 1));
        for (String id : ids) {
            Character ch = st.characters.get(id);
            if (ch != null) for (String t : ch.characterTags) w.merge(t.toLowerCase(), 2, Integer::sum);
        }
        return w;
    }

    // ---- feed ----

    static Object characterList(Call c) {
        Store st = c.store;
        User viewer = c.userOrNull();
        String style = c.str("characterStyle", null);
        Integer gender = c.integer("gender", null);
        String language = c.str("language", null);
        Integer sort = c.integer("sortType", SORT_TRENDING);
        String text = c.str("searchText", "").trim().toLowerCase();
        Set<String> tags = new HashSet<>();
        for (String t : c.str("characterTags", "").split(",")) if (!t.isBlank()) tags.add(t.trim().toLowerCase());
        int pageNum = c.page("pageNum");
        if (!text.isEmpty() && pageNum == 1) st.searchCounts.merge(text, 1, Integer::sum);

        List<Character> hits = new ArrayList<>();
        for (Character ch : st.characters.values()) {
            if (ch.deleted || ch.visibility != Store.PUBLIC || !shownTo(st, ch, viewer)) continue;
            if (style != null && !style.isEmpty() && !style.equalsIgnoreCase(ch.characterStyle)) continue;
            if (gender != null && gender != ch.gender) continue;
            if (language != null && !language.isEmpty() && !language.equalsIgnoreCase(ch.language)) continue;
            if (!tags.isEmpty() && ch.characterTags.stream().noneMatch(t -> tags.contains(t.toLowerCase()))) continue;
            if (!text.isEmpty() && !(ch.characterName.toLowerCase().contains(text)
                    || ch.introduction.toLowerCase().contains(text)
                    || ch.characterTags.stream().anyMatch(t -> t.toLowerCase().contains(text)))) continue;
            hits.add(ch);
        }
        Comparator<Character> trending = Comparator.comparingDouble(CharacterEndpoints::trendScore).reversed();
        if (sort == SORT_NEW) {
            hits.sort(Comparator.comparingLong((Character ch) -> ch.gmtCreate).reversed());
        } else if (sort == SORT_RECOMMEND && viewer != null) {
            Map<String, Integer> w = interestTags(st, viewer);
            Map<String, Integer> score = new HashMap<>();
            for (Character ch : hits) {
                int sc = 0;
                for (String t : ch.characterTags) sc += w.getOrDefault(t.toLowerCase(), 0);
                if (viewer.interestGender == ch.gender) sc += 2;
                if (st.conversationOf(viewer.userId, ch.characterId) != null) sc -= 3;  // already chatting
                score.put(ch.characterId, sc);
            }
            hits.sort(Comparator.comparing((Character ch) -> -score.get(ch.characterId)).thenComparing(trending));
        } else {
            hits.sort(trending);
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Character ch : StubServer.page(hits, pageNum, c.size(20))) out.add(Views.characterInfo(st, c.base(), ch, viewer));
        return out;
    }

    static Object tagList(Call c) {
        Set<String> used = new HashSet<>();
        User viewer = c.userOrNull();
        for (Character ch : c.store.characters.values())
            if (!ch.deleted && ch.visibility == Store.PUBLIC && shownTo(c.store, ch, viewer))
                for (String t : ch.characterTags) used.add(t.toLowerCase());
        List<Map<String, Object>> out = new ArrayList<>();
        for (Store.Tag t : c.store.tags)
            if (used.contains(t.label.toLowerCase())) out.add(o("label", t.label, "type", t.type, "status", 0));
        return out;
    }

    // ---- detail, likes, favourites ----

    static Object detail(Call c) {
        Character ch = visible(c, c.need("characterId"));
        User u = c.userOrNull();
        Map<String, Object> m = Views.characterInfo(c.store, c.base(), ch, u);
        m.put("conversationId", u == null ? null : conversationId(c.store, u, ch));
        return m;
    }

    static String conversationId(Store st, User u, Character ch) {
        Store.Conversation cv = st.conversationOf(u.userId, ch.characterId);
        return cv == null ? null : cv.conversationId;
    }

    static Object like(Call c, boolean on) {
        User u = c.user();
        Store st = c.store;
        String id = AccountEndpoints.first(c, "bizId", "characterId", "id");
        Character ch = st.liveCharacter(id);
        if (ch != null) {
            String key = u.userId + "|" + id;
            if (on && st.characterLikes.add(key)) {
                ch.likeCount++;
                st.notify(ch.userId, "interact", "like", u.userId, "{{name}} liked your character " + ch.characterName, ch.characterId);
            } else if (!on && st.characterLikes.remove(key)) {
                ch.likeCount--;
            }
            return String.valueOf(ch.likeCount);
        }
        if (st.memories.containsKey(id)) return String.valueOf(MemoryEndpoints.mark(c, u, id, st.memoryLikes, on, "like"));
        throw new ApiError(NOT_FOUND, "Nothing to like");
    }

    static Object favorite(Call c, boolean on) {
        User u = c.user();
        Character ch = visible(c, AccountEndpoints.first(c, "bizId", "characterId", "id"));
        String key = u.userId + "|" + ch.characterId;
        if (on && c.store.characterFavorites.add(key)) {
            ch.favoriteCount++;
            c.store.notify(ch.userId, "interact", "favorite", u.userId, "{{name}} added your character " + ch.characterName + " to favourites", ch.characterId);
        } else if (!on && c.store.characterFavorites.remove(key)) {
            ch.favoriteCount--;
        }
        return true;
    }

    /** Characters the user liked (or favourited), newest mark first. */
    static Object marked(Call c, Set<String> marks) {
        User u = c.user();
        List<Map<String, Object>> out = new ArrayList<>();
        List<String> keys = new ArrayList<>(marks);
        Collections.reverse(keys);
        for (String k : keys) {
            if (!k.startsWith(u.userId + "|")) continue;
            Character ch = c.store.liveCharacter(k.substring(k.indexOf('|') + 1));
            if (ch != null) out.add(Views.characterInfo(c.store, c.base(), ch, u));
        }
        return StubServer.page(out, c.page("pageNum"), c.size(20));
    }

    /** The creator of a character (or a user id) with their public characters. */
    static Object otherUserCharacter(Call c) {
        Store st = c.store;
        User viewer = c.userOrNull();
        String id = AccountEndpoints.first(c, "bizId", "userId", "characterId");
        Character from = st.liveCharacter(id);
        User owner = st.liveUser(from != null ? from.userId : id);
        if (owner == null) throw new ApiError(NOT_FOUND, "Creator not found");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Character ch : byNewest(st)) {
            if (!owner.userId.equals(ch.userId) || ch == from || ch.visibility != Store.PUBLIC || !shownTo(st, ch, viewer)) continue;
            list.add(o("characterId", ch.characterId, "characterName", ch.characterName, "characterPhoto", Views.photo(c.base(), ch),
                    "characterThumb", Views.thumb(c.base(), ch), "introduction", ch.introduction));
        }
        return o("characterList", list, "follow", viewer != null && st.follows.contains(viewer.userId + "|" + owner.userId),
                "userAvatar", Views.avatar(c.base(), owner), "userId", owner.userId, "userName", owner.userName);
    }

    static Map<String, Object> counts(int[] byVisibility) {
        return o("allCount", byVisibility[0] + byVisibility[1] + byVisibility[2], "publicCount", byVisibility[Store.PUBLIC],
                "unlistedCount", byVisibility[Store.UNLISTED], "privateCount", byVisibility[Store.PRIVATE]);
    }

    // ---- album ----

    static Object album(Call c) {
        Store st = c.store;
        User u = c.userOrNull();
        String cid = c.str("characterId", null);
        boolean onlyUnlocked = Integer.valueOf(1).equals(c.integer("unlocked", null));
        boolean all = cid == null || cid.isEmpty();
        List<Character> chars = new ArrayList<>();
        if (!all) chars.add(visible(c, cid));
        else for (Character ch : st.characters.values()) if (!ch.deleted) chars.add(ch);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Character ch : chars) {
            for (int n = 1; n <= ch.albumSize; n++) {
                String imgId = ch.characterId + "-" + n;
                boolean unlocked = albumUnlocked(st, u, ch, n);
                if (onlyUnlocked && !unlocked) continue;
                // across characters: the pictures the user unlocked
                if (all && (u == null || !st.unlockedAlbum.contains(u.userId + "|" + imgId))) continue;
                out.add(o("imgId", imgId, "imgUrl", c.base() + "/stub/img/album/" + imgId + ".png", "imgTitle", ch.characterName + " #" + n,
                        "unlocked", unlocked ? 1 : 0, "characterId", ch.characterId, "price", ALBUM_UNLOCK_COINS));
            }
        }
        return StubServer.page(out, c.page("pageNum"), c.size(20));
    }

    /** The first picture is free; the rest open for the creator, for members, or once unlocked. */
    static boolean albumUnlocked(Store st, User u, Character ch, int n) {
        if (n == 1) return true;
        if (u == null) return false;
        return u.userId.equals(ch.userId) || st.vipType(u) > 0 || st.unlockedAlbum.contains(u.userId + "|" + ch.characterId + "-" + n);
    }

    static Object unlockAlbumImg(Call c) {
        User u = c.user();
        Store st = c.store;
        String imgId = c.need("imgId");
        int dash = imgId.lastIndexOf('-');
        Character ch = dash < 0 ? null : st.liveCharacter(imgId.substring(0, dash));
        int n;
        try { n = dash < 0 ? 0 : Integer.parseInt(imgId.substring(dash + 1)); } catch (NumberFormatException e) { n = 0; }
        if (ch == null || n < 1 || n > ch.albumSize) throw new ApiError(NOT_FOUND, "Picture not found");
        if (!albumUnlocked(st, u, ch, n)) {
            if (u.coinBalance < ALBUM_UNLOCK_COINS) throw new ApiError(FORBIDDEN, "Not enough coins to unlock this picture");
            u.coinBalance -= ALBUM_UNLOCK_COINS;
            st.unlockedAlbum.add(u.userId + "|" + imgId);
        }
        return c.base() + "/stub/img/album/" + imgId + ".png";
    }

    // ---- scenes and chat settings ----

    static Map<String, Object> scene(Call c, Scene sc) {
        String bg = sc.backgroundUrl.startsWith("/") ? c.base() + sc.backgroundUrl : sc.backgroundUrl;
        return o("id", sc.id, "scenenName", sc.scenenName, "backgroundUrl", bg, "memberOnly", sc.memberOnly,
                "custom", sc.userId != null ? 1 : 0);
    }

    static final java.util.concurrent.atomic.AtomicInteger SCENE_IDS = new java.util.concurrent.atomic.AtomicInteger(100);

    static Scene addScene(Call c, User u, String url, String name) {
        int own = 0;
        for (Scene sc : c.store.scenes.values()) if (u.userId.equals(sc.userId)) own++;
        if (own >= 20) throw new ApiError(BAD_REQUEST, "You can keep at most 20 scenes");
        Scene sc = new Scene();
        // a number: the app's scene tiles take -1 for "Add Scene" and 0 for "Default"
        sc.id = String.valueOf(SCENE_IDS.incrementAndGet());
        sc.userId = u.userId;
        sc.backgroundUrl = url;
        sc.scenenName = name;
        c.store.scenes.put(sc.id, sc);
        return sc;
    }

    static Scene ownScene(Call c, User u) {
        Scene sc = c.store.scenes.get(c.need("id"));
        if (sc == null) throw new ApiError(NOT_FOUND, "Scene not found");
        if (!u.userId.equals(sc.userId)) throw new ApiError(FORBIDDEN, "Only your own scenes can be changed");
        return sc;
    }

    static ChatSetting settingOf(Store st, User u, String characterId) {
        ChatSetting cs = st.chatSettings.get(u.userId + "|" + characterId);
        if (cs == null) cs = st.chatSettings.get(u.userId + "|*");
        return cs;
    }

    static Object chatSetting(Call c, User u, String characterId) {
        visible(c, characterId);
        ChatSetting cs = settingOf(c.store, u, characterId);
        String img = cs != null && cs.imgStyle != null ? cs.imgStyle : c.store.imgStyles.get(0);
        String text = cs != null && cs.textStyle != null ? cs.textStyle : c.store.textStyles.get(0).get("type").getAsString();
        Scene sc = cs == null || cs.chatSceneId == null ? null : c.store.scenes.get(cs.chatSceneId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("imgStyle", img);
        m.put("textStyle", text);
        m.put("chatSceneId", sc == null ? null : sc.id);
        m.put("userId", u.userId);
        m.put("chatScene", sc == null ? null : scene(c, sc));
        return m;
    }

    static Object updateChatSetting(Call c) {
        User u = c.user();
        Store st = c.store;
        String characterId = c.need("characterId");
        visible(c, characterId);
        boolean global = Integer.valueOf(1).equals(c.integer("global", 0));
        String key = u.userId + "|" + (global ? "*" : characterId);
        ChatSetting cs = st.chatSettings.computeIfAbsent(key, k -> new ChatSetting());
        String img = c.str("imgStyle", null);
        if (img != null) {
            if (!st.imgStyles.contains(img)) throw new ApiError(BAD_REQUEST, "Unknown image style");
            // the first style is free, the others are for members (as the app marks them)
            if (st.imgStyles.indexOf(img) > 0 && st.vipType(u) == 0) throw new ApiError(FORBIDDEN, "This style is for members only");
            cs.imgStyle = img;
        }
        String text = c.str("textStyle", null);
        if (text != null) {
            JsonObject style = null;
            for (JsonObject t : st.textStyles) if (t.get("type").getAsString().equals(text)) style = t;
            if (style == null) throw new ApiError(BAD_REQUEST, "Unknown text style");
            if (style.get("memberOnly").getAsInt() == 1 && st.vipType(u) == 0)
                throw new ApiError(FORBIDDEN, "This style is for members only");
            cs.textStyle = text;
        }
        String sceneId = c.str("chatSceneId", null);
        String bg = c.str("backgroundUrl", null);
        if ("0".equals(sceneId)) {
            cs.chatSceneId = null; // "Default": the character's photo
        } else if (sceneId != null && !sceneId.isEmpty()) {
            Scene sc = st.scenes.get(sceneId);
            if (sc == null || (sc.userId != null && !sc.userId.equals(u.userId))) throw new ApiError(NOT_FOUND, "Scene not found");
            cs.chatSceneId = sceneId;
        } else if (bg != null && !bg.isEmpty()) {
            cs.chatSceneId = addScene(c, u, bg, "Custom").id;
        }
        return "Chat settings saved";
    }

    // ---- search landing ----

    static Object search(Call c) {
        Store st = c.store;
        User viewer = c.userOrNull();
        List<Map.Entry<String, Integer>> searched = new ArrayList<>(st.searchCounts.entrySet());
        searched.sort(Map.Entry.<String, Integer>comparingByValue().reversed());
        List<String> keys = new ArrayList<>();
        for (Map.Entry<String, Integer> e : searched) if (keys.size() < 10) keys.add(e.getKey());
        // fill up with the tags most used by characters
        Map<String, Integer> tagUse = new HashMap<>();
        List<Character> shown = new ArrayList<>();
        for (Character ch : st.characters.values()) {
            if (ch.deleted || ch.visibility != Store.PUBLIC || !shownTo(st, ch, viewer)) continue;
            shown.add(ch);
            for (String t : ch.characterTags) tagUse.merge(t, 1, Integer::sum);
        }
        List<Map.Entry<String, Integer>> tagList = new ArrayList<>(tagUse.entrySet());
        tagList.sort(Map.Entry.<String, Integer>comparingByValue().reversed().thenComparing(Map.Entry.comparingByKey()));
        for (Map.Entry<String, Integer> e : tagList) if (keys.size() < 10 && !keys.contains(e.getKey().toLowerCase())) keys.add(e.getKey());

        shown.sort(Comparator.comparingInt((Character ch) -> ch.chatCount).reversed());
        List<Map<String, Object>> chars = new ArrayList<>();
        for (Character ch : shown.subList(0, Math.min(10, shown.size())))
            chars.add(o("characterId", ch.characterId, "characterName", ch.characterName, "characterPhoto", Views.photo(c.base(), ch),
                    "characterThumb", Views.thumb(c.base(), ch), "introduction", ch.introduction, "chatCount", ch.chatCount));

        List<Map<String, Object>> users = new ArrayList<>();
        for (User u : st.users.values()) {
            if (u.deleted || (viewer != null && st.isBlocked(viewer.userId, 1, u.userId))) continue;
            int made = 0, chats = 0;
            for (Character ch : st.characters.values())
                if (!ch.deleted && u.userId.equals(ch.userId) && ch.visibility == Store.PUBLIC) { made++; chats += ch.chatCount; }
            if (made == 0) continue;
            users.add(o("userId", u.userId, "userName", u.userName, "userAvatar", Views.avatar(c.base(), u), "characterCount", made,
                    "chatCount", chats, "userBio", u.userBio, "popularity", chats + 10 * st.followerCount(u.userId)));
        }
        users.sort(Comparator.comparingInt((Map<String, Object> m) -> (Integer) m.get("popularity")).reversed());
        return o("hotKeyList", keys, "hotCharacterList", chars, "hotUserList", users.subList(0, Math.min(10, users.size())));
    }
}
