/*
 * Robolectric tests that open the character card, the album grid and the save-memory selection
 * from the chat screen, and check both the views and what the test server's API then reports. Each
 * test logs in, prepares data through ChatTestSupport, and follows the app from screen to screen
 * by taking the Intent it last started (next) and building that activity with open. open records
 * every controller, and stopApp tears them down before closing chats and stopping the app. Dialogs
 * are looked up by fragment tag once they appear. Every tap goes through tap, which moves the
 * clock 600 ms on first.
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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.ralritor.chat.AppTestSupport;
import com.ralritor.common.mvvm.CommonViewModel;
import com.ralritor.common.bean.UserPayInfo;
import com.ralritor.common.network.BaseResp;
import com.ralritor.common.util.KVUtil;
import com.ralritor.common.dialog.BaseBottomDialog;
import com.ralritor.common.widget.AlbumViewBindDialog;
import com.ralritor.common.widget.BlockUserBindDialog;
import com.ralritor.common.widget.CharacterBindDialog;
import com.ralritor.common.widget.ReportBindDialog;
import com.ralritor.common.widget.SaveMemoryBindDialog;
import com.ralritor.common.widget.UnlockImgDialog;
import com.ralritor.im.ui.AlbumActivity;
import com.ralritor.im.ui.AlbumItemFragment;
import com.ralritor.im.ui.CharacterMenuActivity;
import com.ralritor.im.ui.ImActivity;
import com.ralritor.stub.server.Coins;
import java.util.ArrayList;
import java.util.List;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The character card, the album and saving a memory, as the chat screen opens them. */
@RunWith(RobolectricTestRunner.class)
public class ChatCardAlbumTest {
    /**
     * Controllers built by open, in build order; stopApp takes each one down so no activity
     * outlives its test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void stopApp() {
        // Each controller is paused, stopped and destroyed, the reverse of setup, before the
        // shared chat and app helpers shut down.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        ChatTestSupport.closeChats();
        AppTestSupport.stopApp();
    }

    private <T extends android.app.Activity> T open(Intent intent, Class<T> type) {
        // Fails at the wrong destination: buildActivity would otherwise create the requested type
        // whatever component the Intent names.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() runs the activity through create, start and resume; idle then lets the work
        // those callbacks posted run before the activity is returned.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        idle();
        return c.get();
    }

    /**
     * Robolectric returns the next queued Intent and removes it from the queue, so consecutive
     * calls walk through started activities in order; it returns null when none is left.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    private static <T> T dialog(FragmentActivity a, String tag) {
        // Shown dialogs are committed as fragments asynchronously, so the tag is polled until
        // present. The unchecked cast means a wrong type only fails at the caller's assignment.
        waitUntil(() -> a.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return (T) a.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static void tap(View v) {
        // Moves the clock 600 ms on before the tap, so taps in a sequence are never closer
        // together than that.
        advance(600);
        AppTestSupport.tap(v);
    }

    private static View row(RecyclerView list, int position, int id) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so
        // scrolling and idling must come first or the chained call throws.
        list.scrollToPosition(position); // as a user scrolls a row into view before tapping it
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** A conversation with c07 holding the greeting and one message with its streamed reply. */
    private static JsonObject talked(String token) throws java.io.IOException {
        JsonObject conversation = startConversation(token, "c07");
        // The body is built by concatenation, so the conversation id is inserted unescaped into
        // the JSON.
        String body = "{\"conversationId\":\"" + conversation.get("conversationId").getAsString() + "\",\"content\":\"Hi\"}";
        // Reading the whole body blocks until the streamed reply has finished, so the conversation
        // holds both the message and its reply before any screen opens.
        new OkHttpClient().newCall(new Request.Builder().url(server().url() + "/api/rush/chat/v1/sendMsg").header("token", token)
                .post(RequestBody.create(body, MediaType.get("application/json"))).build()).execute().body().string();
        return conversation;
    }

    private static boolean liked(String token) {
        // Reads the like flag for c22 from the server's character detail, so the like toggles are
        // checked against server state rather than the view.
        return api("/api/rush/character/v1/getCharacterDetail", token, "{\"characterId\":\"c22\"}").getAsJsonObject().get("like").getAsBoolean();
    }

    private static boolean toasted(int text) {
        // Compares the resolved string with the latest toast; with no toast shown the text is null
        // and the result is false.
        return RuntimeEnvironment.getApplication().getString(text).equals(ShadowToast.getTextOfLatestToast());
    }

    /** The album as a tap on the chat screen's top strip opens it. */
    private AlbumActivity albumFromChat(String token) {
        ImActivity chat = openChat(startConversation(token, "c22"));
        // The strip's adapter is set once its data arrives, so the checks below wait for it.
        waitUntil(() -> chat.getMBind().ryTopAlbum.getAdapter() != null);
        assertEquals(View.VISIBLE, chat.getMBind().clAlbumNum.getVisibility());
        // The strip holds 5 pictures while the counter reads 10, so the strip shows only part of
        // the album.
        assertEquals(5, chat.getMBind().ryTopAlbum.getAdapter().getItemCount());
        assertEquals("10", chat.getMBind().albumNum.getText().toString());
        tap(row(chat.getMBind().ryTopAlbum, 0, com.ralritor.common.R.id.cardView));
        return open(next(), AlbumActivity.class);
    }

    private static AlbumItemFragment album(AlbumActivity a) {
        // The fragment is looked up once; the wait below assumes it is already attached under the
        // tag "album".
        AlbumItemFragment f = (AlbumItemFragment) a.getSupportFragmentManager().findFragmentByTag("album");
        // Waits for the first page to be loaded and the refresh indicator to be off, so later
        // counts are not read mid-load.
        waitUntil(() -> f.albumAdapter.getItemCount() > 0 && !f.getRefreshing());
        return f;
    }

    @Test
    public void characterCardLikesOpensTheAlbumReportsAndBlocks() {
        String token = login();
        ImActivity chat = openChat(startConversation(token, "c22"));
        tap(chat.getMBind().ivHead);
        CharacterBindDialog card = dialog(chat, "characterBindDialog");
        assertEquals("Jade", card.binding.textTitle.getText().toString());
        assertEquals(4, card.binding.recyclerList.getAdapter().getItemCount());

        // The first tap on the like counter sets the like on the server, the second clears it;
        // each wait polls the server until it agrees.
        tap(card.binding.zanNum);
        waitUntil(() -> liked(token));
        tap(card.binding.zanNum);
        waitUntil(() -> !liked(token));

        tap(card.binding.ivMore);
        // In the more menu, textAction leads to the report dialog and textPrimary (below) to the
        // block dialog.
        tap(((BaseBottomDialog) dialog(chat, "baseBottomDialog")).binding.textAction);
        ReportBindDialog report = dialog(chat, "reportBindDialog");
        // Picks the second reason in the report group before sending.
        tap(report.binding.lyGroup.getChildAt(1));
        tap(report.binding.send);
        waitUntil(() -> toasted(R.string.im_report_successfully));

        tap(card.binding.ivMore);
        tap(((BaseBottomDialog) dialog(chat, "baseBottomDialog")).binding.textPrimary);
        tap(((BlockUserBindDialog) dialog(chat, "blockUserBindDialog")).binding.block);
        waitUntil(() -> toasted(R.string.im_block_success));
        // The block is confirmed through the server's block list, which must now contain c22.
        assertTrue(api("/yume/api/user/v1/block/getUserBlockCharacterList", token, "{\"pageNum\":1,\"pageSize\":20}").toString().contains("\"c22\""));

        // The card's album entry still opens the album for c22 after the report and the block.
        tap(card.binding.viewAlbum);
        AlbumActivity album = open(next(), AlbumActivity.class);
        assertEquals("c22", album.getCharacterInfo().getCharacterId());
    }

    @Test
    public void albumFromTheChatStripPagesFiltersUnlocksAndViews() {
        AlbumActivity a = albumFromChat(login());
        AlbumItemFragment f = album(a);
        RecyclerView grid = f.getMBind().ryCharacter;
        assertEquals(2, ((androidx.recyclerview.widget.GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // A first page of 20 items; scrolling to the end loads one more page, which brings the
        // total to 24.
        assertEquals(20, f.albumAdapter.getItemCount());
        grid.scrollBy(0, 100000);
        waitUntil(() -> f.albumAdapter.getItemCount() == 24);

        // The switch narrows the grid to 1 item and a second tap restores the first page of 20,
        // not the 24 loaded before.
        tap(f.getMBind().switchVibrate);
        waitUntil(() -> f.albumAdapter.getItemCount() == 1);
        tap(f.getMBind().switchVibrate);
        waitUntil(() -> f.albumAdapter.getItemCount() == 20);

        // without coins a locked picture answers 10010: the upgrade flow's plans for source 6 (its dialog is not ours)
        CommonViewModel vm = new ViewModelProvider(f).get(CommonViewModel.class);
        vm.getPriceList().removeObservers(f);
        // With REMIND_ME false, a tap on a locked picture asks through unlockImgDialog (see
        // remindMeSkipsTheUnlockDialog), which the next lines confirm.
        KVUtil.INSTANCE.put("REMIND_ME", false);
        tap(row(grid, 1, com.ralritor.widget.R.id.show));
        tap(((UnlockImgDialog) dialog(a, "unlockImgDialog")).binding.sure);
        // Passes once the price list carries a UserPayInfo whose operateType is 6.
        waitUntil(() -> upgradeFor(vm, 6));

        // an unlocked picture without the top plan offers to subscribe (source 7)
        tap(row(grid, 0, com.ralritor.widget.R.id.ivCover));
        AlbumViewBindDialog view = dialog(a, "albumViewBindDialog");
        // Without a plan the viewer reports vipType 0, and its footer then requests the plans with
        // operateType 7.
        assertEquals(Integer.valueOf(0), view.getVipType());
        tap(view.binding.layoutFooter);
        waitUntil(() -> upgradeFor(vm, 7));

        // with the top plan, the viewer downloads the picture
        server().grantPlan(KVUtil.INSTANCE.getString("user_email", ""), 3, 12);
        // A fresh album built from a copy of the first Intent, so the viewer reads the plan
        // granted just above; the old activity stays open until stopApp.
        AlbumActivity b = open(new Intent(a.getIntent()), AlbumActivity.class);
        AlbumItemFragment g = album(b);
        tap(row(g.getMBind().ryCharacter, 2, com.ralritor.widget.R.id.ivCover));
        AlbumViewBindDialog top = dialog(b, "albumViewBindDialog");
        // After the grant of plan 3, the viewer reports vipType 3 and its footer downloads instead
        // of offering plans.
        assertEquals(Integer.valueOf(3), top.getVipType());
        tap(top.binding.layoutFooter);
        // saved as a JPEG in the app's folder (its gallery entry needs a device)
        java.io.File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(null);
        // Exactly one JPEG must appear, so the earlier flows saved no file.
        waitUntil(() -> dir.list((d, n) -> n.endsWith(".jpg")).length == 1);
    }

    private static boolean upgradeFor(CommonViewModel vm, int source) {
        // Null-safe: no value yet, a payload that is not a UserPayInfo, or a different operateType
        // all give false.
        BaseResp<?> plans = vm.getPriceList().getValue();
        return plans != null && plans.getB() instanceof UserPayInfo && ((UserPayInfo) plans.getB()).getOperateType() == source;
    }

    @Test
    public void savedMemoryFromTheChatMenuOpensMyMemories() throws Exception {
        String token = login();
        ImActivity chat = openChat(talked(token));
        // Four rows: the intro card, the greeting, the sent message and its reply.
        waitUntil(() -> chat.chatAdapter.getItemCount() == 4);
        tap(chat.getMBind().imMore);
        CharacterMenuActivity menu = open(next(), CharacterMenuActivity.class);
        // Opening the menu finishes the chat screen.
        assertTrue(chat.isFinishing());
        waitUntil(() -> AppTestSupport.visibleTexts(menu.getWindow().getDecorView()).contains("Kuro"));
        tap(menu.getMBind().saveMemory);
        // Saving a memory closes the menu and starts the chat screen again in selection mode,
        // character type 1.
        waitUntil(menu::isFinishing);
        ImActivity select = openChat(next());
        assertEquals(1, select.getCharacterType());
        waitUntil(() -> select.chatAdapter.getItemCount() == 4);
        assertEquals(View.VISIBLE, select.getMBind().clSaveMemory.getVisibility());
        // In selection mode the save bar replaces the send bar.
        assertEquals(View.GONE, select.getMBind().clSendBottom.getVisibility());

        tap(select.getMBind().allChoose);
        // Select All marks 3 rows out of a limit of 100; the intro card is not among them.
        assertEquals("Select All(3/100)", select.getMBind().chooseNum.getText().toString());
        tap(select.getMBind().saveMemory);
        SaveMemoryBindDialog save = dialog(select, "saveMemoryBindDialog");
        save.binding.editTitle.setText("Snow day");
        tap(save.binding.rb2);
        tap(save.binding.save);
        waitUntil(select::isFinishing);
        Intent mine = next();
        // After saving, the selection screen finishes and starts MyMemoryActivity for the same
        // character.
        assertEquals("com.ralritor.user.ui.MyMemoryActivity", mine.getComponent().getClassName());
        assertEquals("c07", mine.getStringExtra("CHARACTER_ID"));
        // The new memory's id is taken from the view model's add-memory result; the server's
        // detail then has the chosen title and one content entry for each of the 3 selected rows.
        String id = select.getChatViewModel().getAddMemoryState().getValue().getData();
        JsonObject memory = api("/yume/api/user/v1/memory/getMemoryDetail", token, "{\"memoryId\":\"" + id + "\"}").getAsJsonObject();
        assertEquals("Snow day", memory.get("memoryName").getAsString());
        assertEquals(3, memory.getAsJsonArray("memoryContentDetails").size());
    }

    @Test
    public void remindMeSkipsTheUnlockDialog() {
        String token = login();
        // 60 coins are granted so the unlocks succeed instead of turning into the upgrade flow.
        Coins.grant(server(), KVUtil.INSTANCE.getString("user_email", ""), 60);
        KVUtil.INSTANCE.put("REMIND_ME", false);
        AlbumActivity a = albumFromChat(token);
        AlbumItemFragment f = album(a);
        RecyclerView grid = f.getMBind().ryCharacter;

        tap(row(grid, 1, com.ralritor.widget.R.id.show));
        UnlockImgDialog ask = dialog(a, "unlockImgDialog");
        // Checking ivCheck before confirming turns off the question for later unlocks.
        tap(ask.binding.ivCheck);
        tap(ask.binding.sure);
        waitUntil(() -> f.albumAdapter.getData().get(1).getUnlocked() == 1);

        tap(row(grid, 2, com.ralritor.widget.R.id.show));
        // The second locked picture unlocks straight away, and no unlock dialog is attached.
        waitUntil(() -> f.albumAdapter.getData().get(2).getUnlocked() == 1);
        assertNull(a.getSupportFragmentManager().findFragmentByTag("unlockImgDialog"));
    }

    @Test
    public void aSelectedMessageTogglesWithItsPair() throws Exception {
        JsonObject conversation = talked(login());
        // Opens the chat screen directly in selection mode (CHARACTER_TYPE 1) instead of through
        // the menu.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImActivity.class)
                .putExtra("CHARACTER_INFO", new com.google.gson.Gson().fromJson(conversation.get("characterInfo"),
                        com.ralritor.common.bean.ChatRecordRes.CharacterInfo.class))
                .putExtra("CONVERSATION_ID", conversation.get("conversationId").getAsString())
                .putExtra("CHARACTER_TYPE", 1);
        ImActivity select = openChat(intent);
        waitUntil(() -> select.chatAdapter.getItemCount() == 4);
        RecyclerView rows = select.getMBind().rYChat;

        // Tapping the sent message (row 2) also marks its reply (row 3); tapping the reply clears
        // both; the greeting (row 1) toggles on its own.
        tap(row(rows, 2, R.id.ivCheck));
        assertEquals(List.of(0, 0, 1, 1), status(select));
        tap(row(rows, 3, R.id.ivCheck));
        assertEquals(List.of(0, 0, 0, 0), status(select));
        tap(row(rows, 1, R.id.ivCheck));
        assertEquals(List.of(0, 1, 0, 0), status(select));
    }

    private static List<Integer> status(ImActivity chat) {
        // Memory status of every adapter row, in display order, so a single assertion covers the
        // whole selection.
        return chat.chatAdapter.getData().stream().map(com.ralritor.im.bean.ChatLog::getMemoryStatus).collect(java.util.stream.Collectors.toList());
    }
}
