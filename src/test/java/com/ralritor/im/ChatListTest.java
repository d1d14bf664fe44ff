/*
 * Robolectric tests of the conversation list on Home's second tab: conversations are created on
 * the server first, then the app is started and the fragment's adapter data and row views are
 * checked. The list is newest first, a pinned conversation sits on top, and removed ones disappear
 * until the empty view shows. chatTab waits until the fragment is attached and holds the expected
 * row count. tapRow taps the row body directly but swipes the row open first for the pin and
 * remove buttons.
 */
package com.ralritor.im;

import static com.ralritor.chat.AppTestSupport.startApp;
import static com.ralritor.chat.AppTestSupport.tap;
import static com.ralritor.chat.AppTestSupport.visibleTexts;
import static com.ralritor.chat.AppTestSupport.waitUntil;
import static com.ralritor.im.ChatTestSupport.advance;
import static com.ralritor.im.ChatTestSupport.login;
import static com.ralritor.im.ChatTestSupport.startConversation;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import com.google.gson.JsonObject;
import com.ralritor.chat.AppTestSupport;
import com.ralritor.chat.HomeActivity;
import com.ralritor.common.bean.ChatRecordRes;
import com.ralritor.im.bean.ConversationRes;
import com.ralritor.im.ui.ChatListFragment;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The conversation list on Home's Chat tab. */
@RunWith(RobolectricTestRunner.class)
public class ChatListTest {
    @org.junit.After
    public void stopApp() {
        com.ralritor.chat.AppTestSupport.stopApp();
    }


    private static ChatListFragment chatTab(int rows) {
        HomeActivity home = startApp();
        // The radio group's child at index 1 selects the tab whose fragment is entry 1 of the home
        // fragment list.
        tap(home.getMBind().radioGroup.getChildAt(1));
        ChatListFragment list = (ChatListFragment) home.getFragmentList().get(1);
        // The fragment attaches and loads asynchronously, so both conditions are polled.
        waitUntil(() -> list.isAdded() && list.chatListAdapter.getItemCount() == rows);
        return list;
    }

    private static List<String> names(ChatListFragment list) {
        List<String> names = new ArrayList<>();
        for (ConversationRes.Content c : list.chatListAdapter.getData()) names.add(c.getCharacterInfo().getCharacterName());
        return names;
    }

    private static void tapRow(ChatListFragment list, int position, int viewId) {
        // The row must already be laid out; an off-screen position makes the holder null and this
        // line throws.
        View row = list.getMBind().chatList.findViewHolderForAdapterPosition(position).itemView;
        // Only R.id.layout, the row body, is reachable without a swipe.
        if (viewId != R.id.layout) swipeOpen(row);
        tap(row.findViewById(viewId));
        // Moves the clock 600 ms on after the tap before the test checks the result.
        advance(600);
    }

    /** Drags the row to the left as a finger does, which slides its pin and remove buttons into view. */
    private static void swipeOpen(View row) {
        long t = SystemClock.uptimeMillis();
        float y = row.getHeight() / 2f;
        // Starts one pixel inside the right edge, halfway down the row.
        float x = row.getWidth() - 1f;
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves 10 ms apart, each W/20 further left; with W = 1080 the steps are 54 px and
            // the last move is at 1079 − 540 = 539.
            row.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x - i * row.getWidth() / 20f, y, 0));
        }
        // The finger lifts half the row's width to the left of the start, 110 ms after the down
        // event.
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x - row.getWidth() / 2f, y, 0));
        // Moves the clock 300 ms on so the slide settles before a button is tapped.
        advance(300);
    }

    @Test
    public void chatTabListsTheConversationsNewestFirstAndATapOpensTheChat() {
        String token = login();
        startConversation(token, "c02");
        JsonObject yuki = startConversation(token, "c03");
        ChatListFragment list = chatTab(2);
        // c03 (Yuki) was started last and is listed first, ahead of c02 (Ren).
        assertEquals(List.of("Yuki", "Ren"), names(list));
        assertTrue(visibleTexts(list.getView()).containsAll(List.of("Yuki", "Ren")));

        AppTestSupport.routerOnThisApp();
        tapRow(list, 0, R.id.layout);
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.ralritor.im.ui.ImActivity", chat.getComponent().getClassName());
        // The tapped row's Intent carries that conversation's id and the character info for c03.
        assertEquals(yuki.get("conversationId").getAsString(), chat.getStringExtra("CONVERSATION_ID"));
        assertEquals("c03", chat.<ChatRecordRes.CharacterInfo>getParcelableExtra("CHARACTER_INFO").getCharacterId());
    }

    @Test
    public void pinnedConversationStaysOnTopUntilUnpinned() {
        String token = login();
        for (String id : List.of("c02", "c03", "c05")) startConversation(token, id);
        ChatListFragment list = chatTab(3);
        // Started in the order c02, c03, c05, so the list shows Sora, Yuki, Ren.
        assertEquals(List.of("Sora", "Yuki", "Ren"), names(list));

        tapRow(list, 2, R.id.pin);
        // Pinning the last row moves Ren to the top at once; the reload below checks that the
        // server keeps that order.
        waitUntil(() -> names(list).get(0).equals("Ren"));
        list.reload();
        waitUntil(() -> !list.getMBind().refreshLayout.isRefreshing());
        assertEquals(List.of("Ren", "Sora", "Yuki"), names(list));

        tapRow(list, 0, R.id.pin);
        // Unpinning returns Ren to its place by time.
        waitUntil(() -> names(list).equals(List.of("Sora", "Yuki", "Ren")));
    }

    @Test
    public void removedConversationsLeaveTheListAndAnEmptyListShowsTheEmptyView() {
        String token = login();
        startConversation(token, "c02");
        startConversation(token, "c03");
        ChatListFragment list = chatTab(2);
        tapRow(list, 0, R.id.remove);
        waitUntil(() -> names(list).equals(List.of("Ren")));
        tapRow(list, 0, R.id.remove);
        // Removing both rows empties the adapter; only a reload switches the screen to the empty
        // view and hides the list.
        waitUntil(() -> names(list).isEmpty());
        list.reload();
        waitUntil(() -> list.getMBind().toolbarBinding.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getMBind().chatList.getVisibility());
    }
}
