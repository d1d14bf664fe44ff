package com.ralritor.im;

import static com.ralritor.chat.AppTestSupport.start;
import static com.ralritor.chat.AppTestSupport.tap;
import static com.ralritor.chat.AppTestSupport.visibleTexts;
import static com.ralritor.chat.AppTestSupport.waitUntil;
import static com.ralritor.im.ChatTestSupport.api;
import static com.ralritor.im.ChatTestSupport.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.ralritor.chat.AppTestSupport;
import com.ralritor.common.util.KVUtil;
import com.ralritor.common.widget.BlockUserBindDialog;
import com.ralritor.common.widget.ShareProfileBindDialog;
import com.ralritor.common.widget.StartNewChatBindDialog;
import com.ralritor.im.ui.CharacterDetailActivity;
import com.ralritor.im.ui.CharacterMenuActivity;
import com.ralritor.im.ui.ImActivity;
import com.ralritor.user.ui.OtherCreateFragment;
import com.ralritor.widget.CharacterView;
import java.io.IOException;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The character detail and character menu screens, opened as the app opens them. */
@RunWith(RobolectricTestRunner.class)
public class CharacterDetailTest {
    @Before
    public void bind() {
        AppTestSupport.server();
        AppTestSupport.bindApp();
        // route navigates through ARouter's stored context. That context must be this test's
        // application, or the started intent would not be where nextStarted reads it.
        AppTestSupport.routerOnThisApp();
        KVUtil.INSTANCE.clearLoginInfo();
    }

    @After
    public void stop() {
        ChatTestSupport.closeChats();
        AppTestSupport.stopApp();
    }

    // ---- jobs ----

    @Test
    public void aCreatorsCharacterOpensItsDetail() {
        login();
        // The creator's profile, reached by route like any other screen; user_id selects the
        // creator u_mika.
        Activity profile = start(route("/rush_user/ui/OtherUserActivity", "user_id", "u_mika"));
        OtherCreateFragment[] tab = new OtherCreateFragment[1];
        waitUntil(() -> {
            // The first OtherCreateFragment found is kept. The wait ends once its list adapter
            // holds at least one character.
            for (Fragment f : ((FragmentActivity) profile).getSupportFragmentManager().getFragments())
                if (f instanceof OtherCreateFragment && tab[0] == null) tab[0] = (OtherCreateFragment) f;  // page 0: characters
            return tab[0] != null && tab[0].getMBind().recyclerView.getAdapter() != null
                    && tab[0].getMBind().recyclerView.getAdapter().getItemCount() > 0;
        });
        RecyclerView rv = tab[0].getMBind().recyclerView;
        // Measuring and laying out the list by hand, at 720x1280, gives it child views with a
        // size. tap rejects a view that has zero size.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 1280);
        tap(rv.getChildAt(0).findViewById(com.ralritor.widget.R.id.cardView));
        Intent open = nextStarted();
        String id = open.getStringExtra("CHARACTER_ID");
        CharacterDetailActivity d = detail(open);
        JsonObject server = character(id, null);
        // The expected texts are the name, the creator Mika, the introduction, the scenario, the
        // like count and the Follow button.
        List<String> parts = List.of(server.get("characterName").getAsString(), "Mika", server.get("introduction").getAsString(),
                server.get("scenario").getAsString(), server.get("likeCount").getAsString(), "Follow");
        // The shown texts are joined with |, so each expected part may sit inside a longer text.
        waitUntil(() -> parts.stream().allMatch(String.join("|", visibleTexts(d.getMBind().getRoot()))::contains)); // the creator's card loads on its own

        // Three other characters are shown. Tapping the first must open the detail of the id that
        // its view holds.
        assertEquals(3, d.getMBind().charactersLayout.getChildCount());
        CharacterView other = (CharacterView) d.getMBind().charactersLayout.getChildAt(0);
        tap(other);
        assertEquals(other.getMCharacterId(), nextStarted().getStringExtra("CHARACTER_ID"));
        // viewMoreText opens the creator's profile, and viewMoreMemoryText opens the memories of
        // this character.
        tap(d.getMBind().viewMoreText);
        assertEquals("u_mika", nextStarted().getStringExtra("user_id"));
        tap(d.getMBind().viewMoreMemoryText);
        assertEquals(id, nextStarted().getStringExtra("CHARACTER_ID"));
        // Confirming the share dialog must raise the shown count by one, put a text ending with
        // the id on the clipboard, and raise the server's count by one too.
        int shares = server.get("shareCount").getAsInt();
        tap(d.getMBind().share);
        tap(((ShareProfileBindDialog) dialog(d, "shareProfileBindDialog")).binding.clSure);
        waitUntil(() -> String.valueOf(shares + 1).equals(d.getMBind().share.getTitle()));
        ClipboardManager clip = (ClipboardManager) d.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clip.getPrimaryClip().getItemAt(0).getText().toString().endsWith(id));
        assertEquals(shares + 1, character(id, null).get("shareCount").getAsInt());
        tap(d.getMBind().startChatText);
        // Starting the chat finishes the detail screen.
        assertTrue(d.isFinishing());
    }

    @Test
    public void theMenuStartsOverClearingTheChatAndReopensIt() {
        String token = login();
        JsonObject conversation = ChatTestSupport.startConversation(token, "c05");
        // One message is sent before the chat opens. The four items are then the introduction
        // card, the greeting, the message and its reply.
        send(token, conversation.get("conversationId").getAsString());
        ImActivity chat = ChatTestSupport.openChat(conversation);
        waitUntil(() -> chat.chatAdapter.getItemCount() == 4);
        tap(chat.getMBind().imMore);
        // imMore starts the menu, and start launches the intent Robolectric recorded.
        CharacterMenuActivity m = (CharacterMenuActivity) start(nextStarted());
        waitUntil(() -> m.getMBind().userName.length() > 0);
        tap(m.getMBind().startChat);
        // Confirming delStart clears the chat. The menu finishes and reopens the chat under the
        // same conversation id, now with only two items.
        tap(((StartNewChatBindDialog) dialog(m, "startNewChatBindDialog")).binding.delStart);
        waitUntil(m::isFinishing);
        ImActivity again = ChatTestSupport.openChat(nextStarted());
        waitUntil(() -> again.chatAdapter.getItemCount() == 2);  // the introduction card and the greeting
        assertEquals(conversation.get("conversationId").getAsString(), again.getConversationId());
    }

    @Test
    public void theMenuOpensPlanMemoriesDetailAndBlocks() {
        login();
        CharacterMenuActivity m = menu("c06");
        // Hana is the name the menu header shows for c06.
        assertTrue(visibleTexts(m.getWindow().getDecorView()).contains("Hana"));
        tap(m.getMBind().characterDetail);
        assertEquals("c06", nextStarted().getStringExtra("CHARACTER_ID"));
        // viewMemory finishes the menu and starts MyMemoryActivity.
        tap(m.getMBind().viewMemory);
        waitUntil(m::isFinishing);
        assertTrue(nextStarted().getComponent().getClassName().endsWith("MyMemoryActivity"));

        // The previous menu has finished, so each part opens a fresh one.
        CharacterMenuActivity plan = menu("c06");
        tap(plan.getMBind().getPlan);
        assertTrue(plan.isFinishing());
        assertTrue(nextStarted().getComponent().getClassName().endsWith("WebActivity"));

        CharacterMenuActivity settings = menu("c06");
        tap(settings.getMBind().set);
        // The settings control opens a popup window, and the most recent popup holds the block
        // row.
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        tap(pop.findViewById(R.id.lyBlock));
        tap(((BlockUserBindDialog) dialog(settings, "blockUserBindDialog")).binding.block);
        waitUntil(settings::isFinishing);
    }

    @Test
    public void theChatScreensTypeFourReplayOpensTheDetail() {
        String token = login();
        ImActivity chat = ChatTestSupport.openChat(ChatTestSupport.startConversation(token, "c03"));
        // Type 4 is requested directly. The wait keeps reading started intents until the detail
        // for c03 appears.
        chat.requestCommonByType(4);
        waitUntil(() -> {
            Intent next = nextStarted();
            return next != null && "c03".equals(next.getStringExtra("CHARACTER_ID"))
                    && next.getComponent().getClassName().endsWith("CharacterDetailActivity");
        });
    }

    // ---- rules ----

    @Test
    public void likeAndFavouriteToggleAndCountForLoggedInUsersOnly() {
        // As a guest, tapping like must open the login dialog and leave the count unchanged.
        CharacterDetailActivity guest = detail(route("/chat/ui/CharacterDetailActivity", "CHARACTER_ID", "c08"));
        String before = guest.getMBind().zan.getTitle();
        tap(guest.getMBind().zan);
        waitUntil(() -> guest.getSupportFragmentManager().findFragmentByTag("requireLoginBindDialog") != null);
        assertEquals(before, guest.getMBind().zan.getTitle());

        String token = login();
        CharacterDetailActivity d = detail(route("/chat/ui/CharacterDetailActivity", "CHARACTER_ID", "c08"));
        // The count is read with the token. Two taps must take it to likes + 1 and back to likes.
        int likes = character("c08", token).get("likeCount").getAsInt();
        tap(d.getMBind().zan);
        waitUntil(() -> String.valueOf(likes + 1).equals(d.getMBind().zan.getTitle()));
        assertTrue(character("c08", token).get("like").getAsBoolean());
        tap(d.getMBind().zan);
        waitUntil(() -> String.valueOf(likes).equals(d.getMBind().zan.getTitle()));
        // The detail for c08 shows three tags.
        assertEquals(3, d.getMBind().tagsLayout.getChildCount());

        int favourites = character("c08", token).get("favoriteCount").getAsInt();
        tap(d.getMBind().collect);
        waitUntil(() -> String.valueOf(favourites + 1).equals(d.getMBind().collect.getTitle()));
        assertTrue(character("c08", token).get("favorite").getAsBoolean());
    }

    @Test
    public void followTogglesTheCreator() {
        String token = login();
        CharacterDetailActivity d = detail(route("/chat/ui/CharacterDetailActivity", "CHARACTER_ID", "c03"));
        // The server's most popular memory for c03 must be the one that the detail's memory card
        // shows.
        String popular = api("/yume/api/user/v1/memory/getMemoryList", token, "{\"pageNo\":1,\"pageSize\":20,\"sortName\":\"popular\",\"characterId\":\"c03\"}")
                .getAsJsonArray().get(0).getAsJsonObject().get("memoryName").getAsString();
        waitUntil(() -> popular.contentEquals(d.getMBind().memoryInclude.memoryName.getText()));
        waitUntil(() -> "Follow".contentEquals(d.getMBind().operate.getText()));
        tap(d.getMBind().operate);
        waitUntil(() -> "Following".contentEquals(d.getMBind().operate.getText()));
        // The follow state is read back from the server, so the button text alone does not decide
        // the test.
        assertTrue(api("/yume/api/user/v1/character/getOtherUserCharacter", token, "{\"bizId\":\"c03\"}")
                .getAsJsonObject().get("follow").getAsBoolean());
        tap(d.getMBind().operate);
        waitUntil(() -> "Follow".contentEquals(d.getMBind().operate.getText()));
    }

    @Test
    public void blockClosesTheScreenAndAGoneCharacterToo() {
        String token = login();
        CharacterDetailActivity d = detail(route("/chat/ui/CharacterDetailActivity", "CHARACTER_ID", "c09"));
        tap(d.getMBind().blockText);
        tap(((BlockUserBindDialog) dialog(d, "blockUserBindDialog")).binding.block);
        waitUntil(d::isFinishing);
        // The server's block list must now contain c09.
        assertTrue(api("/yume/api/user/v1/block/getUserBlockCharacterList", token, "{\"pageNum\":1,\"pageSize\":20}").toString().contains("c09"));

        Activity gone = start(route("/chat/ui/CharacterDetailActivity", "CHARACTER_ID", "c-gone"));
        waitUntil(gone::isFinishing);
    }

    // ---- helpers ----

    private static Intent route(String path, String key, String value) {
        // Robolectric records the started activity instead of launching it, so the recorded intent
        // is returned for start to launch.
        ARouter.getInstance().build(path).withString(key, value).navigation();
        return nextStarted();
    }

    private static Intent nextStarted() {
        // Returns null when no activity was started, and each call consumes the intent it returns.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static CharacterDetailActivity detail(Intent intent) {
        CharacterDetailActivity d = (CharacterDetailActivity) start(intent);
        // The screen counts as ready once the creator's name and the like count have loaded.
        waitUntil(() -> d.getMBind().userNameText.length() > 0 && !d.getMBind().zan.getTitle().isEmpty());
        return d;
    }

    /** The menu by its route (nothing in the app opens it yet), once its header shows. */
    private static CharacterMenuActivity menu(String id) {
        CharacterMenuActivity m = (CharacterMenuActivity) start(route("/chat/ui/CharacterMenuActivity", "CHARACTER_ID", id));
        waitUntil(() -> m.getMBind().userName.length() > 0);
        return m;
    }

    private static JsonObject character(String id, String token) {
        // The token may be null, which gives the guest's view of the character.
        return api("/api/rush/character/v1/getCharacterDetail", token, "{\"characterId\":\"" + id + "\"}").getAsJsonObject();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T dialog(FragmentActivity a, String tag) {
        // Dialog fragments are added asynchronously, so the helper waits for the tag before
        // returning the fragment.
        waitUntil(() -> a.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return (T) a.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** A message sent in the conversation, its streamed reply read to the end. */
    private static void send(String token, String conversationId) {
        // Sent through OkHttp rather than api because the reply is streamed.
        Request request = new Request.Builder().url(AppTestSupport.server().url() + "/api/rush/chat/v1/sendMsg").header("token", token)
                .post(RequestBody.create("{\"conversationId\":\"" + conversationId + "\",\"content\":\"Hi\",\"replyMsgType\":\"text\"}",
                        MediaType.get("application/json"))).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // Reading the body to the end waits for the whole streamed reply, so the reply exists
            // before the chat opens.
            response.body().string();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
