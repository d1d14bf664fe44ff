/*
 * Backend stand-in (the app's server and its language model cannot be had): conversations and chat. Starting
 * a conversation (with the character's greeting), the conversation list, pinning and removal, history pages,
 * the SSE reply stream of POST /api/rush/chat/v1/sendMsg (events open, add, msg_id, finish, and insufficient /
 * insufficient_pic when the user's quota is spent) whose reply is a plain stand-in for the model built from the
 * user's text and the character, generated pictures (placeholders drawn by Images), unblurring, reply
 * suggestions, asking again for a reply, reports, and loading a memory into a chat.
 */
package com.ralritor.stub.server;

import com.ralritor.stub.server.Store.Character;
import com.ralritor.stub.server.Store.Conversation;
import com.ralritor.stub.server.Store.Memory;
import com.ralritor.stub.server.Store.MemoryLine;
import com.ralritor.stub.server.Store.Message;
import com.ralritor.stub.server.Store.User;
import com.ralritor.stub.server.StubServer.ApiError;
import com.ralritor.stub.server.StubServer.Call;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.ralritor.stub.server.StubServer.BAD_REQUEST;
import static com.ralritor.stub.server.StubServer.NOT_FOUND;
import static com.ralritor.stub.server.StubServer.QUOTA;
import static com.ralritor.stub.server.Views.o;

final class ChatEndpoints {
    private ChatEndpoints() {}

    /** A picture is "generated" at its second result poll, or this long after it was asked for. */
    static final long IMG_GEN_MS = 10000;
    static final int IMG_GEN_POLLS = 2;
    /** removeBlur with no unblur credits left. */
    static final int BLUR_QUOTA = 80002;
    /** Pause between streamed chunks. */
    static final long CHUNK_MS = 15;

    static void register(StubServer s) {
        s.route("/api/rush/chat/v1/startConversation", ChatEndpoints::startConversation);
        s.route("/api/rush/chat/v1/getConversationList", ChatEndpoints::conversationList);
        s.route("/api/rush/chat/v1/removeConversation", c -> { own(c, c.user(), c.need("conversationId")).deleted = true; return c.str("conversationId", ""); });
        s.route("/yume/api/user/v1/chat/removeChatRelation", c -> { own(c, c.user(), AccountEndpoints.first(c, "relationId", "conversationId")).deleted = true; return true; });
        s.route("/api/rush/chat/v1/updateConversationPinEnable", c -> {
            Conversation cv = own(c, c.user(), c.need("conversationId"));
            Integer pin = c.integer("pinEnable", null);
            if (pin == null || (pin != 0 && pin != 1)) throw new ApiError(BAD_REQUEST, "pinEnable must be 0 or 1");
            cv.pinEnable = pin;
            return String.valueOf(pin);
        });
        s.route("/api/rush/chat/v1/getChatRecordList", ChatEndpoints::recordList);
        s.route("/api/rush/chat/v1/clearChatRecord", c -> {
            User u = c.user();
            Conversation cv = c.store.conversationOf(u.userId, c.need("characterId"));
            if (cv == null) throw new ApiError(NOT_FOUND, "No chat with this character");
            for (Message m : c.store.conversationMessages(cv.conversationId)) if (!"ai_gretting".equals(m.type)) m.deleted = true;
            return cv.conversationId;
        });
        s.route("/api/rush/chat/v1/sendMsg", ChatEndpoints::sendMsg);
        s.route("/api/rush/chat/v1/getReplySuggestion", ChatEndpoints::replySuggestion);
        s.route("/api/rush/chat/v1/getImgGenSuggestion", c -> c.store.imgGenSuggestions);
        s.route("/api/rush/chat/v1/genImgFromTextMsg", ChatEndpoints::genImgFromTextMsg);
        s.route("/api/rush/chat/v1/getImgGenResult", c -> {
            Message m = ownMessage(c, c.user(), AccountEndpoints.first(c, "msgId", "imgMsgId"));
            m.polls++;
            settle(c.store, m);
            return o("finishStatus", m.imgGenStatus == 2 ? 1 : 0, "msg", Views.chatLog(m, c.base()));
        });
        s.route("/api/rush/chat/v1/removeBlur", ChatEndpoints::removeBlur);
        s.route("/api/rush/chat/v1/retryMsg", ChatEndpoints::retryMsg);
        s.route("/api/rush/report/v1/report", c -> {
            User u = c.user();
            String id = c.need("bizId");
            List<String> reasons = c.list("reasonTypes");
            if (reasons.isEmpty()) throw new ApiError(BAD_REQUEST, "Please choose a reason");
            int bizType = c.integer("bizType", 0);
            for (String reason : reasons)
                if (c.store.reportConfigs.stream().noneMatch(r -> r.get("bizIdType").getAsInt() == bizType
                        && r.get("reportReasonType").getAsString().equals(reason)))
                    throw new ApiError(BAD_REQUEST, "Unknown reason: " + reason);
            AccountEndpoints.report(c.store, u, id, bizType, String.join(",", reasons), c.str("reasonMore", ""));
            return "Report received";
        });
        s.route("/yume/api/user/v1/chat/getChatCheck", c -> {
            User u = c.user();
            Memory m = c.store.memories.get(c.need("memoryId"));
            Character ch = c.store.liveCharacter(c.need("characterId"));
            return m != null && !m.deleted && ch != null && m.characterId.equals(ch.characterId)
                    && (m.visibility != Store.PRIVATE || m.userId.equals(u.userId))
                    && (ch.visibility != Store.PRIVATE || u.userId.equals(ch.userId));
        });
        s.route("/yume/api/user/v1/chat/loadMemory", ChatEndpoints::loadMemory);
    }

    // ---- conversations ----

    static Conversation own(Call c, User u, String conversationId) {
        Conversation cv = c.store.conversations.get(conversationId);
        if (cv == null || cv.deleted || !cv.userId.equals(u.userId)) throw new ApiError(NOT_FOUND, "Conversation not found");
        return cv;
    }

    static Message ownMessage(Call c, User u, String msgId) {
        Message m = c.store.messages.get(msgId);
        if (m == null || m.deleted) throw new ApiError(NOT_FOUND, "Message not found");
        own(c, u, m.conversationId);
        return m;
    }

    static Message addMessage(Store st, Conversation cv, String sendType, String type, String content, String from, String to) {
        Message m = new Message();
        m.id = st.nextMsgRow();
        m.msgId = st.newId("m");
        m.conversationId = cv.conversationId;
        m.sendType = sendType;
        m.type = type;
        m.content = content;
        m.sendUserId = from;
        m.receiveUserId = to;
        m.gmtCreate = m.gmtModified = Math.max(System.currentTimeMillis(), cv.lastMsgTime + 1);
        cv.lastMsgTime = m.gmtCreate;
        st.messages.put(m.msgId, m);
        return m;
    }

    static Conversation newConversation(Store st, User u, Character ch) {
        Conversation cv = new Conversation();
        cv.conversationId = st.newId("c");
        cv.userId = u.userId;
        cv.characterId = ch.characterId;
        cv.gmtCreate = cv.lastMsgTime = System.currentTimeMillis();
        st.conversations.put(cv.conversationId, cv);
        if (!ch.greeting.isEmpty()) addMessage(st, cv, "agent", "ai_gretting", ch.greeting, ch.characterId, u.userId);
        return cv;
    }

    /** type 1 starts over with a new conversation; otherwise the open one is resumed. */
    static Object startConversation(Call c) {
        User u = c.user();
        Store st = c.store;
        Character ch = CharacterEndpoints.visible(c, c.need("characterId"));
        Conversation cv = st.conversationOf(u.userId, ch.characterId);
        if (cv != null && Integer.valueOf(1).equals(c.integer("type", 0))) {
            cv.deleted = true;
            cv = null;
        }
        if (cv == null) cv = newConversation(st, u, ch);
        return o("conversationId", cv.conversationId, "characterInfo", Views.characterInfo(st, c.base(), ch, u));
    }

    static Object conversationList(Call c) {
        User u = c.user();
        Store st = c.store;
        List<Conversation> mine = new ArrayList<>();
        for (Conversation cv : st.conversations.values()) {
            if (cv.deleted || !cv.userId.equals(u.userId)) continue;
            Character ch = st.liveCharacter(cv.characterId);
            if (ch != null && !st.isBlocked(u.userId, 2, ch.characterId)) mine.add(cv);
        }
        mine.sort(Comparator.comparingInt((Conversation cv) -> -cv.pinEnable).thenComparing(Comparator.comparingLong((Conversation cv) -> cv.lastMsgTime).reversed()));
        int pageNum = c.page("pageNum"), size = c.size(20);
        List<Map<String, Object>> content = new ArrayList<>();
        for (Conversation cv : StubServer.page(mine, pageNum, size)) content.add(Views.conversation(st, c.base(), cv, u));
        return o("code", StubServer.OK, "content", content, "message", "success", "pageNum", pageNum, "pageSize", size,
                "totalPages", (mine.size() + size - 1) / size, "totalSize", String.valueOf(mine.size()));
    }

    /** Page 1 is the newest messages; each page is in time order; older pages follow. */
    static Object recordList(Call c) {
        User u = c.user();
        Conversation cv = own(c, u, c.need("conversationId"));
        cv.unread = 0;
        List<Message> all = c.store.conversationMessages(cv.conversationId);
        all.sort(Comparator.comparingLong((Message m) -> m.gmtCreate).thenComparingInt(m -> m.id));
        int pageNum = c.page("pageNum"), size = c.size(20);
        int to = Math.max(0, all.size() - (pageNum - 1) * size), from = Math.max(0, to - size);
        List<Map<String, Object>> content = new ArrayList<>();
        for (Message m : all.subList(from, to)) { settle(c.store, m); content.add(Views.chatLog(m, c.base())); }
        return o("content", content, "totalSize", all.size());
    }

    // ---- the reply stream ----

    static Object sendMsg(Call c) {
        Store st = c.store;
        User u = c.userOrNull();
        if (u == null) return new StubServer.Raw(401, "application/json", StubServer.envelope(StubServer.LOGIN_REQUIRED, "Please log in first", null));
        Conversation cv = st.conversations.get(c.str("conversationId", ""));
        if (cv == null || cv.deleted || !cv.userId.equals(u.userId))
            return new StubServer.Raw(404, "application/json", StubServer.envelope(NOT_FOUND, "Conversation not found", null));
        String text = c.str("content", "").trim();
        if (text.isEmpty())
            return new StubServer.Raw(400, "application/json", StubServer.envelope(BAD_REQUEST, "content is required", null));
        boolean img = "img".equals(c.str("replyMsgType", "text"));
        Character ch = st.characters.get(cv.characterId);
        u.gmtOnline = System.currentTimeMillis();

        List<String[]> events = new ArrayList<>();
        events.add(new String[]{"open", StubServer.GSON.toJson(o("conversationId", cv.conversationId))});
        addMessage(st, cv, "user", "text", text, u.userId, ch.characterId);
        ch.chatCount++;
        boolean memberLocked = ch.memberOnly == 1 && st.vipType(u) == 0;
        if (memberLocked || st.msgLeft(u) <= 0) {
            events.add(new String[]{"insufficient", StubServer.GSON.toJson(o("msgLeft", 0, "memberOnly", ch.memberOnly))});
            return stream(events);
        }
        if (img && st.plan(u).imgQuota >= 0 && u.imgUsed >= st.plan(u).imgQuota) {
            events.add(new String[]{"insufficient_pic", StubServer.GSON.toJson(o("imgLeft", 0))});
            return stream(events);
        }
        Store.Plan plan = st.plan(u);
        if (plan.msgQuota >= 0) { if (u.msgUsed < plan.msgQuota) u.msgUsed++; else u.bonusMsg--; }

        List<Message> history = st.conversationMessages(cv.conversationId);
        String reply = Replies.reply(st, ch, u, text, history.size(), img);
        Message m = addMessage(st, cv, "agent", img ? "img" : "text", reply, ch.characterId, u.userId);
        if (img) startPicture(st, u, m);
        for (String chunk : Replies.chunks(reply))
            events.add(new String[]{"add", StubServer.GSON.toJson(o("data", chunk))});
        events.add(new String[]{"msg_id", StubServer.GSON.toJson(o("msgId", m.msgId, "type", m.type, "imgGenStatus", m.imgGenStatus))});
        events.add(new String[]{"finish", StubServer.GSON.toJson(o("msgId", m.msgId))});
        return stream(events);
    }

    static StubServer.Stream stream(List<String[]> events) {
        return ex -> {
            ex.getResponseHeaders().set("Content-Type", "text/event-stream; charset=utf-8");
            ex.getResponseHeaders().set("Cache-Control", "no-cache");
            ex.sendResponseHeaders(200, 0);
            try (OutputStream out = ex.getResponseBody()) {
                for (String[] e : events) {
                    out.write(("event: " + e[0] + "\ndata: " + e[1] + "\n\n").getBytes(StandardCharsets.UTF_8));
                    out.flush();
                    try {
                        Thread.sleep(CHUNK_MS);
                    } catch (InterruptedException ie) {
                        Thread.currentThread().interrupt();
                        throw new IOException("stream interrupted", ie);
                    }
                }
            }
        };
    }

    // ---- pictures ----

    /** Starts "generating" a picture for m; members see it clear, others blurred. */
    static void startPicture(Store st, User u, Message m) {
        u.imgUsed++;
        m.imgGenStatus = 1;
        m.readyAt = System.currentTimeMillis() + IMG_GEN_MS;
        m.imgUrl = "/stub/img/gen/" + m.msgId;
        m.blurStatus = st.vipType(u) > 0 ? 0 : 1;
    }

    /** A picture polled enough, or whose time has come, is done. */
    static void settle(Store st, Message m) {
        if (m.imgGenStatus == 1 && (m.polls >= IMG_GEN_POLLS || System.currentTimeMillis() >= m.readyAt)) {
            m.imgGenStatus = 2;
            m.gmtModified = System.currentTimeMillis();
        }
    }

    static Object genImgFromTextMsg(Call c) {
        User u = c.user();
        Store st = c.store;
        Message src = ownMessage(c, u, c.need("msgId"));
        if (!"agent".equals(src.sendType) || "img".equals(src.type)) throw new ApiError(BAD_REQUEST, "Pictures are made from the character's text replies");
        Store.Plan plan = st.plan(u);
        if (plan.imgQuota >= 0 && u.imgUsed >= plan.imgQuota) throw new ApiError(QUOTA, "insufficient_pic");
        if (src.imgGenStatus != 0) throw new ApiError(BAD_REQUEST, "This reply already has a picture");
        // the picture belongs to the reply itself: the same row shows the text and, once done, the picture
        startPicture(st, u, src);
        return Views.chatLog(src, c.base());
    }

    static Object removeBlur(Call c) {
        User u = c.user();
        Store st = c.store;
        Message m = ownMessage(c, u, c.need("msgId"));
        settle(c.store, m);
        if (m.imgUrl == null) throw new ApiError(BAD_REQUEST, "This message has no picture");
        if (m.blurStatus == 1) {
            if (st.vipType(u) == 0) {
                st.rollQuota(u);
                if (u.blurImgUsed >= st.plan(u).blurImgQuota) throw new ApiError(BLUR_QUOTA, "No unblur credits left this month");
                u.blurImgUsed++;
            }
            m.blurStatus = 0;
            m.gmtModified = System.currentTimeMillis();
        }
        return Views.chatLog(m, c.base());
    }

    /** Asks again for the newest reply of its chat: the message keeps its id and gets a new text. */
    static Object retryMsg(Call c) {
        User u = c.user();
        Store st = c.store;
        Message m = ownMessage(c, u, c.need("msgId"));
        List<Message> history = st.conversationMessages(m.conversationId);
        history.sort(Comparator.comparingLong((Message x) -> x.gmtCreate).thenComparingInt(x -> x.id));
        if (!"agent".equals(m.sendType) || history.get(history.size() - 1) != m)
            throw new ApiError(BAD_REQUEST, "Only the last reply can be asked again");
        String asked = "";
        for (Message x : history) if ("user".equals(x.sendType)) asked = x.content;
        Character ch = st.characters.get(st.conversations.get(m.conversationId).characterId);
        String reply = m.content;
        for (int k = 1; k <= 3 && reply.equals(m.content); k++)
            reply = Replies.reply(st, ch, u, asked, history.size() + k, "img".equals(m.type));
        m.content = reply;
        m.gmtModified = System.currentTimeMillis();
        return Views.chatLog(m, c.base());
    }

    static Object replySuggestion(Call c) {
        User u = c.user();
        String content = c.str("content", "");
        List<String> out = new ArrayList<>();
        String topic = Replies.topic(content);
        int start = Math.abs(content.hashCode());
        List<String> pool = c.store.replySuggestions;
        for (int i = 0; i < Math.min(3, pool.size()); i++)
            out.add(pool.get((start + i) % pool.size()).replace("{topic}", topic).replace("{user}", u.userName));
        return out;
    }

    // ---- memories into chat ----

    static Object loadMemory(Call c) {
        User u = c.user();
        Store st = c.store;
        Memory mem = st.memories.get(c.need("memoryId"));
        if (mem == null || mem.deleted || (mem.visibility == Store.PRIVATE && !mem.userId.equals(u.userId)))
            throw new ApiError(NOT_FOUND, "Memory not found");
        Character ch = CharacterEndpoints.visible(c, c.str("characterId", mem.characterId));
        if (!ch.characterId.equals(mem.characterId)) throw new ApiError(BAD_REQUEST, "This memory belongs to another character");
        Conversation cv = st.conversationOf(u.userId, ch.characterId);
        if (cv == null) cv = newConversation(st, u, ch);
        // the load dialog: "clear the chat and load the memory"
        for (Message m : st.conversationMessages(cv.conversationId)) if (!"ai_gretting".equals(m.type)) m.deleted = true;
        addMessage(st, cv, "load_memory", "text", mem.memoryName, u.userId, ch.characterId);
        for (MemoryLine l : mem.contents) {
            boolean mine = "user".equals(l.sendType);
            addMessage(st, cv, mine ? "user" : "agent", "text", l.content, mine ? u.userId : ch.characterId, mine ? ch.characterId : u.userId);
        }
        mem.viewCount++;
        return cv.conversationId;
    }

    /** The stand-in for the model: a reply made from the user's words, the character and the seed's templates. */
    static final class Replies {
        private Replies() {}

        static String topic(String text) {
            String best = "";
            for (String w : text.replaceAll("[^\\p{L}\\p{N}' ]", " ").split("\\s+"))
                if (w.length() > best.length() && !STOP.contains(w.toLowerCase(Locale.ROOT))) best = w;
            return best.isEmpty() ? "that" : best.toLowerCase(Locale.ROOT);
        }

        static final List<String> STOP = List.of("about", "would", "could", "should", "there", "their", "which", "what",
                "where", "when", "your", "have", "with", "this", "that", "from", "they", "them", "just", "really");

        static String kind(String text, boolean img) {
            String t = text.toLowerCase(Locale.ROOT);
            if (img) return "picture";
            if (t.matches("^(hi|hello|hey|good (morning|evening|afternoon)|greetings)\\b.*")) return "greeting";
            if (t.endsWith("?") || t.matches("^(what|why|how|who|where|when|do|does|can|are|is|will|would)\\b.*")) return "question";
            return "statement";
        }

        static String reply(Store st, Character ch, User u, String text, int historySize, boolean img) {
            List<String> pool = st.replyTemplates.get(kind(text, img));
            String tpl = pool.get(Math.floorMod(text.hashCode() + historySize, pool.size()));
            String trait = ch.personality.isEmpty() ? "curious" : ch.personality.split(",")[0].trim();
            String tag = ch.characterTags.isEmpty() ? "stories" : ch.characterTags.get(0);
            String quote = text.length() > 60 ? text.substring(0, 57) + "..." : text;
            return tpl.replace("{char}", ch.characterName).replace("{user}", u.userName).replace("{topic}", topic(text))
                    .replace("{trait}", trait).replace("{tag}", tag).replace("{text}", quote);
        }

        /** Splits a reply into word-sized pieces that concatenate back to it. */
        static List<String> chunks(String reply) {
            List<String> out = new ArrayList<>();
            int i = 0;
            while (i < reply.length()) {
                int j = reply.indexOf(' ', i);
                j = j < 0 ? reply.length() : j + 1;
                out.add(reply.substring(i, j));
                i = j;
            }
            return out;
        }
    }
}
