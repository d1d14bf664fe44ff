/*
 * Drives the chat screen's settings panel under Robolectric and checks each choice in the UI and
 * also by asking the server's API with the logged-in token. chat() logs in a new user, starts a
 * conversation and waits for its first two items. It also stores the token that setting() and
 * scenes() reuse, so it must run first in every test. Panel buttons open dialogs that dialog()
 * finds by fragment tag. When a dialog is reopened, the test waits for a new instance under the
 * tag before reading its state.
 */
package com.ralritor.im;

import static com.ralritor.chat.AppTestSupport.idle;
import static com.ralritor.chat.AppTestSupport.server;
import static com.ralritor.chat.AppTestSupport.waitUntil;
import static com.ralritor.im.ChatTestSupport.advance;
import static com.ralritor.im.ChatTestSupport.api;
import static com.ralritor.im.ChatTestSupport.login;
import static com.ralritor.im.ChatTestSupport.openChat;
import static com.ralritor.im.ChatTestSupport.startConversation;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ralritor.common.R;
import com.ralritor.common.ui.ClipImageActivity;
import com.ralritor.common.util.KVUtil;
import com.ralritor.common.widget.ChatModelDialog;
import com.ralritor.common.widget.ChooseSceneDialog;
import com.ralritor.common.widget.GenerateImgStyleDialog;
import com.ralritor.common.widget.SceneDetailDialog;
import com.ralritor.common.widget.StartNewChatBindDialog;
import com.ralritor.im.ui.ImActivity;
import dialog.BaseDialog;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The chat screen's settings panel as the app opens it, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ChatSettingsTest {
    /**
     * Closes every chat opened through ChatTestSupport.openChat (pause, stop, destroy, then the
     * list is cleared) before the app is stopped, so no activity carries into the next test.
     */
    @After
    public void stopApp() {
        ChatTestSupport.closeChats();
        com.ralritor.chat.AppTestSupport.stopApp();
    }

    /**
     * Set by chat(); it stays null until then, so setting() and scenes() only work after chat() in
     * the same test.
     */
    private String token;

    private ImActivity chat(String characterId) {
        token = login();
        ImActivity chat = openChat(startConversation(token, characterId));
        // Returns only once system data has loaded and the adapter holds two items. The new-chat
        // test expects the same count right after a fresh conversation starts.
        waitUntil(() -> chat.getSystemData() != null && chat.chatAdapter.getItemCount() == 2);
        return chat;
    }

    /** The "+" by the input opens the settings panel (scene, image style, chat model, new chat). */
    private static void openPanel(ImActivity chat) {
        tap(chat.getMBind().imAdd);
        // Fails at once if the tap did not reveal lySet, before any panel button is tapped.
        assertEquals(View.VISIBLE, chat.getMBind().lySet.getVisibility());
    }

    private static void tap(View view) {
        // Runs the main looper's clock 600 ms forward first, so any click debounce left by the
        // previous tap has passed before this tap.
        advance(600);
        com.ralritor.chat.AppTestSupport.tap(view);
    }

    @SuppressWarnings("unchecked")
    private static <T extends BaseDialog<?>> T dialog(ImActivity chat, String tag) {
        // Dialogs reach the fragment manager asynchronously, so this waits for the tag. Because of
        // the unchecked cast, a tag paired with the wrong dialog type fails with
        // ClassCastException at the caller's assignment.
        waitUntil(() -> chat.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return (T) chat.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** A row of a dialog's list, laid out as on screen. */
    private static View row(RecyclerView list, int position, int id) {
        // idle() lets the list lay out first. findViewHolderForAdapterPosition gives null for a
        // position with no bound holder, so a row that was never laid out throws
        // NullPointerException here.
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private JsonObject setting(String characterId) {
        // Reads the user's saved chat setting for the character straight from the server, apart
        // from what the screen shows.
        return api("/api/rush/user/v1/getUserChatSetting?characterId=" + characterId, token, "{}").getAsJsonObject();
    }

    private JsonArray scenes() {
        // The user's scenes for c03 as the API lists them; the tests count them to confirm that a
        // create or a delete reached the server.
        return api("/api/rush/chatScene/v1/getSceneList?characterId=c03", token, "{}").getAsJsonArray();
    }

    private static View popup(int id) {
        // Takes the most recent PopupWindow that Robolectric recorded, so it must be called right
        // after the tap that shows the menu.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return pop.getContentView().findViewById(id);
    }

    /** Picks a photo, crops it in ClipImageActivity and waits for its upload to the storage stand-in. */
    private static void uploadPhoto(ImActivity chat, SceneDetailDialog detail) throws Exception {
        tap(detail.binding.clUp1);
        com.ralritor.chat.AppTestSupport.pickAndCropPhoto(chat);
        // Done once the dialog's background URL lies under the server's /cdn/USER_ALBUM/ path,
        // meaning the cropped image was uploaded and its address returned.
        waitUntil(() -> detail.getBackgroundUrl().startsWith(server().url() + "/cdn/USER_ALBUM/"));
    }

    @Test
    public void sceneIsCreatedEditedPickedAsBackgroundAndDeleted() throws Exception {
        ImActivity chat = chat("c03");
        openPanel(chat);
        tap(chat.getMBind().scene);
        ChooseSceneDialog choose = dialog(chat, "chooseSceneDialog");
        // With no scene of the user's yet, the adapter holds two items and the second starts
        // checked. Tapping the first item's background opens an empty detail dialog.
        assertEquals(2, choose.getAdapter().getItemCount());
        assertEquals(1, choose.getAdapter().getData().get(1).getCheckStatus());
        tap(row(choose.binding.recyclerView, 0, R.id.clBg));

        SceneDetailDialog add = dialog(chat, "sceneDetailDialog");
        add.binding.sceneEdit.setText("Beach");
        uploadPhoto(chat, add);
        tap(add.binding.confirm);
        // Saving adds one item to the still-open choose dialog, and its first data item is the
        // scene the server now lists first.
        waitUntil(() -> choose.getAdapter().getItemCount() == 3);
        String id = scenes().get(0).getAsJsonObject().get("id").getAsString();
        assertEquals(id, choose.getAdapter().getData().get(0).getId());

        tap(row(choose.binding.recyclerView, 0, R.id.sceneMore));
        tap(popup(R.id.lyEdit));
        // The edit entry puts a new detail dialog under the same tag. Waiting for a different
        // instance keeps the old add dialog from being read.
        waitUntil(() -> chat.getSupportFragmentManager().findFragmentByTag("sceneDetailDialog") != add);
        SceneDetailDialog edit = dialog(chat, "sceneDetailDialog");
        assertEquals("Beach", edit.binding.sceneEdit.getText().toString());
        edit.binding.sceneEdit.setText("Beach at night");
        tap(edit.binding.confirm);
        waitUntil(() -> "Beach at night".equals(choose.getAdapter().getData().get(0).getName()));
        // The rename is checked on the server too, under the scenenName key it answers with.
        assertEquals("Beach at night", scenes().get(0).getAsJsonObject().get("scenenName").getAsString());

        tap(row(choose.binding.recyclerView, 0, R.id.clBg));
        tap(choose.binding.save);
        // isJsonNull is tested first because getAsString on a JSON null throws, and chatSceneId
        // may still be null while the save is in flight.
        waitUntil(() -> !setting("c03").get("chatSceneId").isJsonNull() && id.equals(setting("c03").get("chatSceneId").getAsString()));
        String background = setting("c03").getAsJsonObject("chatScene").get("backgroundUrl").getAsString();
        // Glide keeps its request on chatBg under glide_custom_view_target_tag. The tag's string
        // form containing the scene's backgroundUrl is taken as the sign that the background is
        // loading that image.
        waitUntil(() -> String.valueOf(chat.getMBind().chatBg.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag)).contains(background));

        tap(chat.getMBind().scene);
        waitUntil(() -> chat.getSupportFragmentManager().findFragmentByTag("chooseSceneDialog") != choose);
        ChooseSceneDialog again = dialog(chat, "chooseSceneDialog");
        assertEquals(1, again.getAdapter().getData().get(0).getCheckStatus());
        // The toast record is cleared so that user_save_success can only come from this save.
        // Saving the unchanged choice must still show it and keep chatSceneId.
        org.robolectric.shadows.ShadowToast.reset();
        tap(again.binding.save);
        waitUntil(() -> chat.getString(com.ralritor.user.R.string.user_save_success).equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals(id, setting("c03").get("chatSceneId").getAsString());

        tap(chat.getMBind().scene);
        waitUntil(() -> chat.getSupportFragmentManager().findFragmentByTag("chooseSceneDialog") != again);
        ChooseSceneDialog last = dialog(chat, "chooseSceneDialog");
        // The item at position 2 is checked first, and then the scene at position 0 is deleted
        // from its popup. The list drops back to two items and the server lists no scene.
        tap(row(last.binding.recyclerView, 2, R.id.clBg));
        tap(row(last.binding.recyclerView, 0, R.id.sceneMore));
        tap(popup(R.id.lyDelete));
        waitUntil(() -> last.getAdapter().getItemCount() == 2);
        assertEquals(0, scenes().size());
    }

    @Test
    public void imageStyleAndChatModelAreSavedAndCheckedWhenReopened() {
        ImActivity chat = chat("c05");
        // Grants a plan on the server to the email that login stored under user_email, before any
        // dialog opens.
        server().grantPlan(KVUtil.INSTANCE.getString("user_email", ""), 2, 12);

        openPanel(chat);
        tap(chat.getMBind().imageStyle);
        GenerateImgStyleDialog style = dialog(chat, "generateImgStyleDialog");
        assertEquals(1, style.getImageStyleAdapter().getData().get(0).getCheckStatus());
        // The second style is chosen and textOne is tapped to save it; the server then reports
        // imgStyle D2_5.
        tap(row(style.binding.recyclerView, 1, R.id.clBg));
        tap(style.binding.textOne);
        waitUntil(() -> "D2_5".equals(setting("c05").get("imgStyle").getAsString()));
        tap(chat.getMBind().imageStyle);
        waitUntil(() -> chat.getSupportFragmentManager().findFragmentByTag("generateImgStyleDialog") != style);
        GenerateImgStyleDialog reopened = dialog(chat, "generateImgStyleDialog");
        // After reopening, the check has moved from index 0 to index 1.
        assertEquals(1, reopened.getImageStyleAdapter().getData().get(1).getCheckStatus());
        assertEquals(0, reopened.getImageStyleAdapter().getData().get(0).getCheckStatus());

        tap(chat.getMBind().chatModel);
        ChatModelDialog model = dialog(chat, "chatModelDialog");
        // The third model row is chosen and saved, and the server's textStyle becomes STORY.
        tap(row(model.binding.recyclerView, 2, R.id.clBg));
        tap(model.binding.save);
        waitUntil(() -> "STORY".equals(setting("c05").get("textStyle").getAsString()));
        tap(chat.getMBind().chatModel);
        waitUntil(() -> chat.getSupportFragmentManager().findFragmentByTag("chatModelDialog") != model);
        ChatModelDialog model2 = dialog(chat, "chatModelDialog");
        // Lets the reopened dialog bind its list before the adapter, reached through the
        // RecyclerView, is read.
        idle();
        assertEquals(1, ((com.ralritor.common.adapter.ChatModelAdapter) model2.binding.recyclerView.getAdapter()).getData().get(2).getCheckStatus());
    }

    @Test
    public void newChatContinuesInANewEmptyConversation() {
        ImActivity chat = chat("c03");
        String old = chat.getConversationId();
        chat.getMBind().etSend.setText("Hello there");
        // Lets the text settle past the send button's debounce before the tap.
        advance(200);
        tap(chat.getMBind().ivSend);
        // The send is done when the list holds four items (two more) and the fourth has a
        // non-empty msgId.
        waitUntil(() -> chat.chatAdapter.getItemCount() == 4 && !chat.chatAdapter.getData().get(3).getMsgId().isEmpty());

        openPanel(chat);
        tap(chat.getMBind().startNewChat);
        StartNewChatBindDialog confirm = dialog(chat, "startNewChatBindDialog");
        tap(confirm.binding.delStart);
        // Confirming with delStart switches the screen to a new conversation id and back to two
        // items.
        waitUntil(() -> !old.equals(chat.getConversationId()) && chat.chatAdapter.getItemCount() == 2);
        assertEquals("introduce", chat.chatAdapter.getData().get(0).getSendType());
        assertEquals("ai_gretting", chat.chatAdapter.getData().get(1).getType());
        // The conversation list then holds only the new conversation, so the old one is no longer
        // listed.
        JsonArray list = api("/api/rush/chat/v1/getConversationList?pageNum=1&pageSize=50", token, "{}").getAsJsonObject().getAsJsonArray("content");
        assertEquals(1, list.size());
        assertEquals(chat.getConversationId(), list.get(0).getAsJsonObject().get("conversationId").getAsString());
        assertNotEquals(old, chat.getConversationId());
    }

    @Test
    public void sceneNameStopsAt30AndConfirmWaitsForAnImage() {
        ImActivity chat = chat("c03");
        openPanel(chat);
        tap(chat.getMBind().scene);
        ChooseSceneDialog choose = dialog(chat, "chooseSceneDialog");
        tap(row(choose.binding.recyclerView, 0, R.id.clBg));
        SceneDetailDialog add = dialog(chat, "sceneDetailDialog");
        add.binding.sceneEdit.setText("A name that is longer than thirty letters");
        advance(200);
        // Typing is cut to 30 characters: the 41-character input keeps "A name that is longer than
        // thi", and the counter reads 30/30.
        assertEquals("A name that is longer than thi", add.binding.sceneEdit.getText().toString());
        assertEquals("30/30", add.binding.tvSceneNum.getText().toString());
        // With no image uploaded, confirm is not clickable, and the server lists no scene.
        assertFalse(add.binding.confirm.isClickable());
        assertTrue(scenes().size() == 0);
    }
}
