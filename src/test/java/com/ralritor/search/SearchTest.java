/*
 * Robolectric tests drive the search screens through their view bindings and compare what the
 * lists show with what api() returns for the same query. Each test starts as a guest with no
 * recent searches and stops the app afterwards. Screens are reached by tapping a search box or by
 * ARouter navigation; started() then pulls the matching intent from the application's recorded
 * starts, and start() launches it. Lists load asynchronously, so checks poll with waitUntil.
 * Helpers turn adapters, tag lists and JSON arrays into string lists so that expected and shown
 * data compare with equals.
 */
package com.ralritor.search;

import static com.ralritor.chat.AppTestSupport.api;
import static com.ralritor.chat.AppTestSupport.idle;
import static com.ralritor.chat.AppTestSupport.login;
import static com.ralritor.chat.AppTestSupport.server;
import static com.ralritor.chat.AppTestSupport.start;
import static com.ralritor.chat.AppTestSupport.startApp;
import static com.ralritor.chat.AppTestSupport.tap;
import static com.ralritor.chat.AppTestSupport.visibleTexts;
import static com.ralritor.chat.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ralritor.common.bean.ChatRecordRes;
import com.ralritor.common.bean.Tags;
import com.ralritor.common.util.KVUtil;
import com.ralritor.home.ui.CharacterItemFragment;
import com.ralritor.im.ui.SearchActivity;
import com.ralritor.im.ui.SearchCharacterActivity;
import com.ralritor.im.ui.UserFragment;
import com.ralritor.search.ui.SearchFragment;
import com.ralritor.widget.bean.CommonUserRes;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Character search, searching characters and users, and the search landing, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    /**
     * Runs after every test, including failed ones, so no running app carries into the next test.
     */
    @org.junit.After
    public void stopApp() {
        com.ralritor.chat.AppTestSupport.stopApp();
    }

    @Before
    public void guest() {
        server();
        // Dropping the login and the USER_SEARCH key gives every test a guest session with an
        // empty recent-search list; the recent-search test seeds that key itself.
        KVUtil.INSTANCE.clearLoginInfo();
        KVUtil.INSTANCE.remove("USER_SEARCH");
    }

    // ---- one test per job ----

    @Test
    public void homeSearchBoxOpensCharacterSearchWhereDoneSearchesAndBackCloses() {
        // Tapping the EditText inside the home search view types nothing; it starts
        // SearchCharacterActivity, which started() then picks out of the recorded intents.
        tap(startApp().getHomeFragment().getMBind().searchView.findViewById(com.ralritor.widget.R.id.et));
        SearchCharacterActivity a = (SearchCharacterActivity) start(started("SearchCharacterActivity"));
        a.getMBind().searchInput.setText("sci-fi");
        // The query only runs on the keyboard's Done action, so setting the text alone would leave
        // the list unloaded.
        a.getMBind().searchInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The query uses the parameters the screen is expected to send (no tags, sortType 0, first
        // page of 20), so any difference in what the screen loads makes the lists differ.
        List<String> expected = names(api("/api/rush/character/v1/getCharacterList?searchText=sci-fi&characterTags="
                + "&sortType=0&pageNum=1&pageSize=20", null, null));
        // Without this guard the test could pass vacuously, because names() returns an empty list
        // while the result fragment is missing or has no view.
        assertFalse(expected.isEmpty());
        waitUntil(() -> expected.equals(names((CharacterItemFragment) a.getSupportFragmentManager().findFragmentByTag("searchCharacter"))));
        tap(a.getMBind().backIcon);
        // isFinishing is true as soon as finish() has been called, so the back icon must end the
        // screen synchronously.
        assertTrue(a.isFinishing());
    }

    @Test
    public void searchActivityByRouteShowsCharactersAndUsersAndAUserOpensTheProfile() {
        SearchActivity a = openSearch("Leo");
        assertTrue(visibleTexts(a.getMBind().tabLayout).containsAll(List.of("Characters", "Users")));
        // Same query as the home search box but with sortType 2; the characters page is the first
        // tab, looked up by its fragment tag f0.
        List<String> expected = names(api("/api/rush/character/v1/getCharacterList?searchText=Leo&characterTags="
                + "&sortType=2&pageNum=1&pageSize=20", null, null));
        waitUntil(() -> expected.equals(names((CharacterItemFragment) a.getSupportFragmentManager().findFragmentByTag("f0"))));
        UserFragment users = users(a);
        // The users tab must show exactly one row, whose name equals the keyword.
        waitUntil(() -> userNames(users).equals(List.of("Leo")));
        tap(row(users.getMBind().recyclerView, 0));
        // The tapped row's user id must reach the profile screen in the user_id extra.
        assertEquals("u_leo", started("OtherUserActivity").getStringExtra("user_id"));
    }

    @Test
    public void homeSearchBoxShowsTheLandingWhoseKeywordsCreatorsAndBoxOpenSearchAndProfiles() {
        tap(startApp().getHomeFragment().getMBind().searchView.findViewById(com.ralritor.widget.R.id.et));
        // The landing fragment is the one placed in the activity's frameLayout container before
        // any search is made.
        SearchFragment landing = landing((SearchCharacterActivity) start(started("SearchCharacterActivity")));
        // In the search answer, hotKeyList holds plain strings and hotUserList holds objects with
        // userName and userId; strings() reads the first with a null field and the second by field
        // name.
        JsonObject hot = api("/api/rush/search/v1/search", null, null).getAsJsonObject();
        waitUntil(() -> labels(landing.getHotTags()).equals(strings(hot, "hotKeyList", null)));
        // The hot-creator list lives in the landing's own child pager, in its first page f0.
        RecyclerView creators = landing.getChildFragmentManager().findFragmentByTag("f0").requireView()
                .findViewById(R.id.rySearchList);
        List<String> names = strings(hot, "hotUserList", "userName");
        // Waiting on the item count rather than on the texts, because visibleTexts only sees rows
        // that are laid out; only the first name is then checked.
        waitUntil(() -> creators.getAdapter().getItemCount() == names.size());
        assertTrue(visibleTexts(creators).contains(names.get(0)));
        tap(row(creators, 0));
        assertEquals(strings(hot, "hotUserList", "userId").get(0), started("OtherUserActivity").getStringExtra("user_id"));
        // Tapping the first hot keyword searches it: SearchActivity gets it as SEARCH_CONTENT, and
        // it becomes the whole recent-search list since the guest setup cleared USER_SEARCH.
        tapTag(landing.getMBind().hotSearchList, 0);
        String keyword = landing.getHotTags().get(0).getLabel();
        assertEquals(keyword, started("SearchActivity").getStringExtra("SEARCH_CONTENT"));
        assertEquals(keyword, KVUtil.INSTANCE.getString("USER_SEARCH", ""));
        // Tapping the landing's own box opens SearchActivity with an empty SEARCH_CONTENT rather
        // than reusing the last keyword.
        tap(landing.getMBind().searchView.findViewById(com.ralritor.widget.R.id.et));
        assertEquals("", started("SearchActivity").getStringExtra("SEARCH_CONTENT"));
    }

    // ---- rules ----

    @Test
    public void clearButtonShowsOnlyAfterTypingPausesAndClearEmptiesTheBox() {
        SearchCharacterActivity a = (SearchCharacterActivity) start(route("/chat/ui/SearchCharacterActivity", ""));
        View clear = a.getMBind().ivDel;
        a.getMBind().searchInput.setText("Yu");
        // Trace: "Yu" then 60 ms, "Yuki" then 60 ms. The button is still hidden 120 ms after the
        // first change, so the second change restarted the wait; another 60 ms later it shows. The
        // delay is therefore over 60 ms and at most 120 ms after the last change.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
        a.getMBind().searchInput.setText("Yuki");
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
        assertEquals(View.GONE, clear.getVisibility());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
        assertEquals(View.VISIBLE, clear.getVisibility());
        tap(clear);
        assertEquals("", a.getMBind().searchInput.getText().toString());
        // After clearing, the button must hide again within 100 ms.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.GONE, clear.getVisibility());
    }

    @Test
    public void recentSearchesPutTheNewestFirstWithoutRepeatsAndClear() {
        // The first hot keyword is stored second in the seeded list, so tapping it later tests
        // reordering of an existing entry, not adding a new one.
        String top = strings(api("/api/rush/search/v1/search", null, null).getAsJsonObject(), "hotKeyList", null).get(0);
        // USER_SEARCH is a comma-separated list, newest first.
        KVUtil.INSTANCE.put("USER_SEARCH", "zeta," + top);
        SearchFragment landing = landing((SearchCharacterActivity) start(route("/chat/ui/SearchCharacterActivity", "")));
        RecyclerView recent = landing.getMBind().recentSearchList;
        assertEquals(List.of("zeta", top), shown(recent));
        // Hot tags arrive from the server, so the test waits for both the data and a laid-out row
        // before tapping.
        waitUntil(() -> !landing.getHotTags().isEmpty() && landing.getMBind().hotSearchList.getChildCount() > 0);
        tapTag(landing.getMBind().hotSearchList, 0);
        // Tapping a keyword already present moves it to the front instead of adding a copy:
        // "zeta,top" becomes "top,zeta".
        assertEquals(List.of(top, "zeta"), shown(recent));
        assertEquals(top + ",zeta", KVUtil.INSTANCE.getString("USER_SEARCH", ""));
        tap(landing.getMBind().clearRecentSearch);
        idle();
        assertEquals(0, recent.getAdapter().getItemCount());
        // Getting the default back shows the clear action removed the key, not just the shown
        // rows.
        assertEquals("none", KVUtil.INSTANCE.getString("USER_SEARCH", "none"));
    }

    @Test
    public void usersPageOnScrollAndAnEmptyResultShowsTheEmptyView() {
        // A prefix unique to this run keeps users made by other tests or runs out of the results.
        String prefix = "pager" + System.nanoTime();
        // Each login makes a user whose name starts with the prefix; the login is then dropped so
        // the search runs as a guest.
        for (int i = 0; i < 25; i++) login(prefix + "-" + i);
        KVUtil.INSTANCE.clearLoginInfo();
        UserFragment users = users(openSearch(prefix));
        // Pages hold 20 users, so 25 matches need two pages: 20 on the first load, and the
        // remaining 5 once a scroll far past the end asks for page two.
        waitUntil(() -> userNames(users).size() == 20);
        users.getMBind().recyclerView.scrollBy(0, 100000);
        waitUntil(() -> userNames(users).size() == 25);
        // changeSearchContent re-queries the same fragment; a keyword nobody matches must swap the
        // list for the empty view.
        users.changeSearchContent("nobody is called this");
        waitUntil(() -> users.getMBind().noContent.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, users.getMBind().recyclerView.getVisibility());
    }

    @Test
    public void followTogglesTheUsersRow() {
        // The session is kept so the follow button is allowed, and the token lets the test read
        // the server's view afterwards.
        String token = login("fan" + System.nanoTime());
        UserFragment users = users(openSearch("Mika"));
        waitUntil(() -> userNames(users).equals(List.of("Mika")));
        View button = row(users.getMBind().recyclerView, 0).findViewById(com.ralritor.widget.R.id.operate);
        tap(button);
        // Polls the adapter's follow flag, which flips only after the server answers.
        waitUntil(() -> users.getUserAdapter().getData().get(0).getFollow());
        assertTrue(visibleTexts(button).contains("Following"));
        // Searching again with the same token must report follow true, proving the change reached
        // the server and not just the row.
        assertTrue(api("/yume/api/user/v1/search/getSearchUser", token, "{\"searchContent\":\"Mika\"}").toString().contains("\"follow\":true"));
        tap(button);
        waitUntil(() -> !users.getUserAdapter().getData().get(0).getFollow());
        // List.contains compares whole strings, so this requires a text exactly equal to "Follow",
        // not "Following".
        assertTrue(visibleTexts(button).contains("Follow"));
    }

    // ---- helpers ----

    private static SearchActivity openSearch(String keyword) {
        // The activity is expected to copy the SEARCH_CONTENT extra into its input.
        SearchActivity a = (SearchActivity) start(route("/chat/ui/SearchActivity", keyword));
        assertEquals(keyword, a.getMBind().searchInput.getText().toString());
        return a;
    }

    private static UserFragment users(SearchActivity a) {
        // Tab index 1 is the users tab; its page fragment is only created after the switch, so the
        // lookup by tag f1 waits for it.
        tap(a.getMBind().tabLayout.getTabAt(1).view);
        waitUntil(() -> a.getSupportFragmentManager().findFragmentByTag("f1") != null);
        return (UserFragment) a.getSupportFragmentManager().findFragmentByTag("f1");
    }

    private static SearchFragment landing(SearchCharacterActivity a) {
        return (SearchFragment) a.getSupportFragmentManager().findFragmentById(com.ralritor.user.R.id.frameLayout);
    }

    /** Navigates by route as the app does and returns the intent ARouter started. */
    private static Intent route(String path, String content) {
        // ARouter records the start with the application instead of launching it; started() finds
        // it by the last path segment, so "/chat/ui/SearchActivity" looks for "SearchActivity".
        ARouter.getInstance().build(path).withString("SEARCH_CONTENT", content).navigation();
        return started(path.substring(path.lastIndexOf('/') + 1));
    }

    private static Intent started(String name) {
        // A one-element array, because the lambda cannot assign a local variable.
        Intent[] hit = new Intent[1];
        waitUntil(() -> {
            // Each poll drains every recorded start, keeping the last one whose class name ends
            // with the name; starts of other screens are consumed and lost to later lookups.
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
                if (i.getComponent() != null && i.getComponent().getClassName().endsWith(name)) hit[0] = i;
            return hit[0] != null;
        });
        return hit[0];
    }

    private static View row(RecyclerView list, int position) {
        // Idling first lets a pending layout bind the holders, since
        // findViewHolderForAdapterPosition returns null for a row that is not laid out.
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void tapTag(RecyclerView tags, int position) {
        // The click target of a tag row is its tagsBg view, not the row itself.
        tap(row(tags, position).findViewById(com.ralritor.widget.R.id.tagsBg));
    }

    private static List<String> shown(RecyclerView tags) {
        // Idling lays out rows after a data change, so the texts read are the current ones.
        idle();
        return visibleTexts(tags);
    }

    private static List<String> labels(List<Tags> tags) {
        List<String> out = new ArrayList<>();
        for (Tags t : tags) out.add(t.getLabel());
        return out;
    }

    private static List<String> names(CharacterItemFragment page) {
        List<String> out = new ArrayList<>();
        // An empty list for a missing or viewless fragment lets waitUntil poll before the result
        // page exists.
        if (page == null || page.getView() == null) return out;
        for (ChatRecordRes.CharacterInfo c : page.getHomeAdapter().getData()) out.add(c.getCharacterName());
        return out;
    }

    private static List<String> names(JsonElement list) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : list.getAsJsonArray()) out.add(e.getAsJsonObject().get("characterName").getAsString());
        return out;
    }

    private static List<String> userNames(UserFragment users) {
        List<String> out = new ArrayList<>();
        for (CommonUserRes u : users.getUserAdapter().getData()) out.add(u.getUserName());
        return out;
    }

    /** The strings of an array in a stand-in answer, or one field of each of its objects. */
    private static List<String> strings(JsonObject data, String array, String field) {
        List<String> out = new ArrayList<>();
        // With a null field the array elements must be JSON primitives, or getAsString throws.
        for (JsonElement e : data.getAsJsonArray(array))
            out.add(field == null ? e.getAsString() : e.getAsJsonObject().get(field).getAsString());
        return out;
    }
}
