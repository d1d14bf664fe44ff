package com.ralritor.im;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ralritor.chat.AppTestSupport;
import com.ralritor.common.bean.ChatRecordRes;
import com.ralritor.im.ui.ImActivity;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The chat tests' user, logged in through the stand-in's login API, and their conversations. */
public final class ChatTestSupport {
    private ChatTestSupport() {
    }

    /** A call to the stand-in as the app makes it; answers its data. */
    static JsonElement api(String path, String token, String json) {
        return AppTestSupport.api(path, token, json);
    }

    /** A new user logs in with the mailed code; the KV keys are the ones the login screens store. */
    static String login() {
        return AppTestSupport.login("chat-" + UUID.randomUUID());
    }

    static JsonObject startConversation(String token, String characterId) {
        return api("/api/rush/chat/v1/startConversation", token, "{\"characterId\":\"" + characterId + "\"}")
                .getAsJsonObject();
    }

    private static final List<ActivityController<ImActivity>> OPENED = new ArrayList<>();

    /** ImActivity as openImChatWithId opens it. */
    static ImActivity openChat(JsonObject conversation) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImActivity.class)
                .putExtra("CHARACTER_INFO", new Gson().fromJson(conversation.get("characterInfo"), ChatRecordRes.CharacterInfo.class))
                .putExtra("CHARACTER_FROM", 0);
        if (conversation.has("conversationId")) intent.putExtra("CONVERSATION_ID", conversation.get("conversationId").getAsString());
        return openChat(intent);
    }

    /** ImActivity as the app started it (the intent Robolectric recorded). */
    public static ImActivity openChat(Intent intent) {
        // A phone's screen: on the default one the input row and the settings dialogs leave the list too little room.
        RuntimeEnvironment.setQualifiers("w360dp-h800dp");
        ActivityController<ImActivity> controller = Robolectric.buildActivity(ImActivity.class, intent).setup();
        OPENED.add(controller);
        AppTestSupport.idle();
        return controller.get();
    }

    /** Call from @After: the chats opened close as on a device, so no frame of theirs runs in the next test. */
    public static void closeChats() {
        for (ActivityController<ImActivity> controller : OPENED) controller.pause().stop().destroy();
        OPENED.clear();
    }

    /** Lets the main thread's clock run on (the view model's delays and the send button's debounce). */
    static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
