/*
 * Drives another user's profile screens through the app's real UI under Robolectric and checks
 * what they show against answers from the same server's API. Each test logs in a fresh viewer,
 * reaches OtherUserActivity by search or by route, then reads OtherUserFragment's header binding
 * and its tab pages. started() pulls launched intents from the application's shadow, found()
 * fetches fragments by tag once they exist, and api() supplies the expected values. The server is
 * started once for the class before any app starts, and every test binds the app and the router in
 * setUp and stops the app in tearDown.
 */
package com.ralritor.user;

import static com.ralritor.chat.AppTestSupport.api;
import static com.ralritor.chat.AppTestSupport.idle;
import static com.ralritor.chat.AppTestSupport.login;
import static com.ralritor.chat.AppTestSupport.server;
import static com.ralritor.chat.AppTestSupport.start;
import static com.ralritor.chat.AppTestSupport.tap;
import static com.ralritor.chat.AppTestSupport.visibleTexts;
import static com.ralritor.chat.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import app.databinding2.RoleOtherBinding;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.ralritor.chat.AppTestSupport;
import com.ralritor.im.ui.SearchActivity;
import com.ralritor.im.ui.UserFragment;
import com.ralritor.common.widget.BlockUserBindDialog;
import com.ralritor.common.widget.ReportBindDialog;
import com.ralritor.common.widget.ShareProfileBindDialog;
import com.ralritor.user.ui.FollowersActivity;
import com.ralritor.user.ui.InteractionActivity;
import com.ralritor.user.ui.OtherCreateFragment;
import com.ralritor.user.ui.OtherUserActivity;
import com.ralritor.user.ui.OtherUserFragment;
import com.ralritor.widget.bean.CommonUserRes;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Another user's profile, followers/following, interactions; then the follow counts. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp") // a phone's height: the profile's header leaves room for its tabs' lists
public class OtherUserTest {
    @BeforeClass
    public static void stub() {
        server(); // before the first application starts, so the app's base URL names this JVM's stand-in
    }

    @Before
    public void setUp() {
        // Every test gets its own app binding and router; tearDown undoes the binding with
        // stopApp, so no screen or state carries into the next test.
        AppTestSupport.bindApp();
        AppTestSupport.routerOnThisApp();
    }

    @After
    public void tearDown() {
        AppTestSupport.stopApp();
    }

    @Test
    public void profileFromSearchShowsHeaderAndTabsSharesReportsAndBlocks() {
        // The nanoTime suffix makes a new viewer on every run, so this viewer starts with no
        // follows or blocks of its own.
        String token = login("viewer" + System.nanoTime());
        // Under Robolectric the navigation only records the started intent; started() picks it up
        // and start() builds the activity from it.
        ARouter.getInstance().build("/chat/ui/SearchActivity").withString("SEARCH_CONTENT", "Mika").navigation();
        SearchActivity search = (SearchActivity) start(started("SearchActivity"));
        // Tab 1 is the users tab; its page is tagged "f1", the tag the pager's adapter gives the
        // page at position 1.
        tap(search.getMBind().tabLayout.getTabAt(1).view);
        RecyclerView users = ((UserFragment) found(search, "f1")).getMBind().recyclerView;
        // Waits for exactly one result and for row 0 to be laid out, because tapping needs that
        // row's view holder.
        waitUntil(() -> users.getAdapter().getItemCount() == 1 && users.findViewHolderForAdapterPosition(0) != null);
        tap(users.findViewHolderForAdapterPosition(0).itemView);
        FragmentActivity a = (FragmentActivity) start(started("OtherUserActivity"));
        RoleOtherBinding head = profile(a).getMBind().roleOtherInclude;
        // The expected counts are read from the server instead of being fixed in the test.
        JsonObject info = api("/yume/api/user/v1/getOtherUserInfo", token, "{\"userId\":\"u_mika\"}").getAsJsonObject();
        // The name appears only once the profile has loaded, so this wait keeps the count check
        // below from reading an unloaded header.
        waitUntil(() -> "Mika".equals(head.userName.getText().toString()));
        assertEquals(info.get("followersCount").getAsString(), head.followersCount.getText().toString());
        // tabs: her public characters, her memories (a memory opens its detail without access control)
        OtherCreateFragment characters = found(a, "f0"), memories = found(a, "f1");
        // Selecting the second tab makes the memories page load; the wait below then checks both
        // pages together.
        tap(profile(a).getMBind().meTabLayout.getTabAt(1).view);
        // The expected count is whatever the server's first page of 20 public characters holds,
        // and the list must show that same number.
        int publicCount = api("/yume/api/user/v1/character/getOtherUserCharacterList", token,
                "{\"userId\":\"u_mika\",\"pageNo\":1,\"pageSize\":20}").getAsJsonArray().size();
        waitUntil(() -> characters.getMBind().recyclerView.getAdapter().getItemCount() == publicCount
                && memories.getMeMemoryAdapter().getData().size() == 1);
        // The tap goes to the row's clLayout child, which carries the click, not to the row view
        // itself.
        tap(row(memories.getMBind().recyclerView, 0).findViewById(com.ralritor.widget.R.id.clLayout));
        Intent detail = started("MemoryDetailActivity");
        assertEquals("mem01", detail.getStringExtra("MEMORY_ID"));
        // The default is true, so this passes only if the extra is present and set to false.
        assertFalse(detail.getBooleanExtra("ACCESS_SHOW", true));
        // share: the link with her name goes to the clipboard
        tap(head.clShare);
        tap(((ShareProfileBindDialog) found(a, "shareProfileBindDialog")).getBinding().clSure);
        // Reads the first item of the primary clip from the activity's clipboard service.
        String shared = ((ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
        // The clip text is the assertion's message, so a failure shows what was actually copied.
        assertTrue(shared, shared.contains("Mika's profile") && shared.endsWith("/share/user/u_mika"));
        // interactions
        tap(head.clInteractions);
        assertEquals("u_mika", started("InteractionActivity").getStringExtra("user_id"));
        // report: the reasons come from the server, the chosen one is sent
        tap(head.clReport);
        ReportBindDialog report = (ReportBindDialog) found(a, "reportBindDialog");
        // Picks the first reason row, child 0 of the dialog's group.
        tap(report.getBinding().lyGroup.getChildAt(0));
        tap(report.getBinding().send);
        // The toast shows only after the report request returns, so it is awaited rather than
        // asserted at once.
        waitUntil(() -> "Reported, thank you".equals(ShadowToast.getTextOfLatestToast()));
        // block: toast, the screen closes, and she is gone from the viewer's search
        tap(head.clBlock);
        tap(((BlockUserBindDialog) found(a, "blockUserBindDialog")).getBinding().block);
        // Blocking closes the profile; the wait polls isFinishing through a method reference.
        waitUntil(a::isFinishing);
        assertEquals("Blocked", ShadowToast.getTextOfLatestToast());
        // After the block, the server's search for the same name returns no users for this
        // viewer's token.
        assertEquals(0, api("/yume/api/user/v1/search/getSearchUser", token, "{\"searchContent\":\"Mika\"}").getAsJsonArray().size());
    }

    @Test
    public void followersAndFollowingFromTheProfileListPageFollowBackAndOpenProfiles() {
        // One unique base name; each fan's name is built from it.
        String me = "me" + System.nanoTime();
        String myId = id(login(me));
        List<String> fans = new ArrayList<>(); // 21 fans, in the list's name order
        // i runs from 10 to 30, which gives 21 fans, one more than a page of 20, with two-digit
        // suffixes so name order matches creation order; starting at 0 would sort "-fan2" after
        // "-fan19".
        for (int i = 10; i < 31; i++) {
            // Each fan logs in and follows the main user with its own token.
            String t = login(me + "-fan" + i);
            api("/yume/api/user/v1/userFollowUser", t, "{\"followUserId\":\"" + myId + "\"}");
            fans.add(id(t));
        }
        // Logging in as the main user again makes it the viewer after all the fans' logins.
        String token = login(me);
        // The first fan follows nobody, which lets its Following list stand as the empty case.
        RoleOtherBinding head = profile(openProfile(fans.get(0)).get()).getMBind().roleOtherInclude;
        tap(head.clFollowing);
        FollowersActivity following = (FollowersActivity) start(started("FollowersActivity"));
        waitUntil(() -> following.getMBind().noContent.emptyView.getVisibility() == View.VISIBLE);
        tap(head.clFollowers);
        FollowersActivity followers = (FollowersActivity) start(started("FollowersActivity"));
        // The first page holds 20 of the 21 followers.
        waitUntil(() -> followers.userAdapter.getData().size() == 20);
        // A large scroll reaches the end of the list, and the wait below expects the 21st follower
        // to appear.
        followers.getMBind().recyclerView.scrollBy(0, 100000);
        // Comparing the whole list to the creation order checks the order and that no follower is
        // repeated or missing across the two pages.
        waitUntil(() -> ids(followers).equals(fans));
        // Brings the last row on screen so row() can find its view holder.
        followers.getMBind().recyclerView.scrollToPosition(20);
        assertTrue(visibleTexts(followers.getMBind().toolbar).contains("Followers"));
        // The operate button on the last follower's row follows that fan back.
        tap(row(followers.getMBind().recyclerView, 20).findViewById(com.ralritor.widget.R.id.operate));
        // The row's model flips to following only after the server answers.
        waitUntil(() -> followers.userAdapter.getData().get(20).getFollow());
        assertTrue(visibleTexts(row(followers.getMBind().recyclerView, 20)).contains("Following"));
        // The viewer now follows one user, so the first page of 20 of its following list must
        // contain that fan.
        assertTrue(api("/yume/api/user/v1/getUserFollowingList", token, "{\"pageNum\":1,\"pageSize\":20}").toString().contains(fans.get(20)));
        // Row 19 is still on screen next to row 20; tapping it opens that fan's profile.
        tap(row(followers.getMBind().recyclerView, 19));
        assertEquals(fans.get(19), started("OtherUserActivity").getStringExtra("user_id"));
    }

    @Test
    public void interactionsShowTheUsersTotals() {
        String token = login("fan" + System.nanoTime());
        // Opens a fixed user's profile by route and taps its interactions entry.
        tap(profile(openProfile("u_leo").get()).getMBind().roleOtherInclude.clInteractions);
        InteractionActivity a = (InteractionActivity) start(started("InteractionActivity"));
        JsonObject info = api("/yume/api/user/v1/getOtherUserInfo", token, "{\"userId\":\"u_leo\"}").getAsJsonObject();
        // The first text holds the chat count, the second the favourite count and the third the
        // like count.
        waitUntil(() -> info.get("chatCount").getAsString().equals(a.getMBind().firstText.getText().toString()));
        assertEquals(info.get("likeCount").getAsString(), a.getMBind().thirdText.getText().toString());
        assertEquals(info.get("favoriteCount").getAsString(), a.getMBind().secondText.getText().toString());
        // Guards against the comparison passing only because both sides are zero.
        assertTrue(info.get("chatCount").getAsLong() > 0);
    }

    // ---- rules ----

    @Test
    public void followAndUnfollowMoveTheFollowerCountAndResumeKeepsTheServersCount() {
        // The target is a new user, so its follower count starts at 0.
        String target = id(login("star" + System.nanoTime()));
        // The second login makes this fan the viewer of the target's profile.
        String token = login("fan" + System.nanoTime());
        ActivityController<OtherUserActivity> screen = openProfile(target);
        RoleOtherBinding head = profile(screen.get()).getMBind().roleOtherInclude;
        waitUntil(() -> "0".equals(head.followersCount.getText().toString()) && "Follow".contentEquals(head.follow.getText()));
        tap(head.follow);
        waitUntil(() -> "Following".contentEquals(head.follow.getText()));
        // Following raises the shown count by one, from 0 to 1, and the server agrees on the next
        // line.
        assertEquals("1", head.followersCount.getText().toString());
        assertEquals(1, api("/yume/api/user/v1/getOtherUserInfo", token, "{\"userId\":\"" + target + "\"}").getAsJsonObject().get("followersCount").getAsInt());
        // Clearing the text shows that the resume reloads it: without a reload the wait below
        // would keep seeing "" and fail.
        head.followersCount.setText("");
        // The controller drives a pause and resume without leaving the screen.
        screen.pause().resume();
        waitUntil(() -> "1".equals(head.followersCount.getText().toString()) && "Following".contentEquals(head.follow.getText()));
        tap(head.follow);
        waitUntil(() -> "Follow".contentEquals(head.follow.getText()));
        // Unfollowing brings the shown count back from 1 to 0.
        assertEquals("0", head.followersCount.getText().toString());
    }

    // ---- helpers ----

    /** Opens a profile by its route as the app does; the controller can pause and resume it. */
    private static ActivityController<OtherUserActivity> openProfile(String userId) {
        // The route records an intent carrying user_id; building the activity from that same
        // intent keeps the extra, and setup runs it through to resumed.
        ARouter.getInstance().build("/rush_user/ui/OtherUserActivity").withString("user_id", userId).navigation();
        ActivityController<OtherUserActivity> screen = Robolectric.buildActivity(OtherUserActivity.class, started("OtherUserActivity")).setup();
        // Lets work the screen posted while starting run before the caller reads it.
        idle();
        return screen;
    }

    private static OtherUserFragment profile(FragmentActivity a) {
        // The profile is the fragment held in the activity's frameLayout container; the cast fails
        // if another fragment sits there.
        return (OtherUserFragment) a.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
    }

    /** The fragment (a page, a dialog) an activity shows under a tag, once it is there. */
    @SuppressWarnings("unchecked")
    private static <T> T found(FragmentActivity a, String tag) {
        waitUntil(() -> a.getSupportFragmentManager().findFragmentByTag(tag) != null);
        // The lookup is repeated after the wait because the waited-on lambda only answers whether
        // the fragment exists.
        return (T) a.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static View row(RecyclerView list, int position) {
        // Idling first lets pending layout run; the position must be on screen, or the holder is
        // null and this throws.
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<String> ids(FollowersActivity a) {
        // Collects user ids in the adapter's order, so equality with a list also checks the order.
        List<String> out = new ArrayList<>();
        for (CommonUserRes u : a.userAdapter.getData()) out.add(u.getUserId());
        return out;
    }

    /**
     * Consumes every queued started intent and keeps the last one whose class name ends with the
     * given name; the other intents are dropped from the queue, so a later call cannot find them.
     * The one-element array lets the lambda hand the match out.
     */
    private static Intent started(String name) {
        Intent[] hit = new Intent[1];
        waitUntil(() -> {
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
                if (i.getComponent() != null && i.getComponent().getClassName().endsWith(name)) hit[0] = i;
            return hit[0] != null;
        });
        return hit[0];
    }

    private static String id(String token) {
        // Asks the server's user info for the given token and returns that user's id.
        return api("/api/rush/user/v1/getUserInfo", token, null).getAsJsonObject().get("userId").getAsString();
    }
}
