package com.ralritor.home;

import static com.ralritor.chat.AppTestSupport.api;
import static com.ralritor.chat.AppTestSupport.idle;
import static com.ralritor.chat.AppTestSupport.bindApp;
import static com.ralritor.chat.AppTestSupport.server;
import static com.ralritor.chat.AppTestSupport.startApp;
import static com.ralritor.chat.AppTestSupport.stopApp;
import static com.ralritor.chat.AppTestSupport.tap;
import static com.ralritor.chat.AppTestSupport.visibleTexts;
import static com.ralritor.chat.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.ralritor.chat.AppTestSupport;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import androidx.fragment.app.FragmentActivity;
import com.ralritor.common.bean.ChatRecordRes;
import com.ralritor.common.bean.EventEntity;
import com.ralritor.common.util.KVUtil;
import com.ralritor.home.ui.CharacterItemFragment;
import com.ralritor.home.ui.HomeFragment;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The Home feed from HomeActivity against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {
    /**
     * The first-page feed query without its page size. Each case appends the size, the style and
     * the sort value, and optionally a gender. For example, ANIME + "1&gender=1" is what the app
     * sends after News and Male are picked.
     */
    private static final String LIST = "/api/rush/character/v1/getCharacterList?pageNum=1&characterTags=&pageSize=";
    private static final String ANIME = LIST + "20&characterStyle=DEFAULT&sortType=";
    /**
     * Ids from the version-check library's dialog, used by dialogWith to find the update dialog
     * among the shown dialogs and then tap its confirm or cancel button.
     */
    private static final int COMMIT = com.allenliu.versionchecklib.R.id.versionchecklib_version_dialog_commit;
    private static final int CANCEL = com.allenliu.versionchecklib.R.id.versionchecklib_version_dialog_cancel;

    @After
    public void stop() {
        stopApp();
    }

    @Before
    public void guest() {
        // Binding first makes clearLoginInfo act on this test's application store rather than on a
        // store left from an earlier test.
        bindApp();
        KVUtil.INSTANCE.clearLoginInfo();
    }

    // ---- one test per job ----

    @Test
    public void feedShowsBothArtStylesFromTheServer() {
        HomeFragment home = home();
        // The guest query passes a null token. Page 0 is the Anime tab, with DEFAULT style and
        // sort 0.
        assertShows(home, 0, names(ANIME + "0", null));
        assertTrue(visibleTexts(home.getView()).containsAll(List.of("Anime", "Realistic", "Trending", "All")));
        // The second tab's page, "f1", must load the REALITY style instead of DEFAULT.
        tap(home.getMBind().tab.getTabAt(1).view);
        assertShows(home, 1, names(LIST + "20&characterStyle=REALITY&sortType=0", null));
    }

    @Test
    public void filtersRequeryTheFeedWithSortAndGender() {
        HomeFragment home = home();
        assertShows(home, 0, names(ANIME + "0", null));
        // Picking News changes sortType from 0 to 1, and picking Male then adds gender=1 to the
        // same query.
        pick(home, home.getMBind().clFilter, "News");
        assertShows(home, 0, names(ANIME + "1", null));
        pick(home, home.getMBind().clSex, "Male");
        assertShows(home, 0, names(ANIME + "1&gender=1", null));
        assertTrue(visibleTexts(home.getView()).containsAll(List.of("News", "Male")));
    }

    @Test
    public void nsfwSwitchStoresTheAnswerAndReloadsTheFeed() {
        String token = login("{}");
        HomeFragment home = home();
        assertShows(home, 0, names(ANIME + "0", token));
        // The NSFW row appears only for a logged-in user once the app has loaded. Tapping it
        // earlier would fail because tap rejects views that are not shown.
        waitUntil(() -> home.getMBind().clNfw.getVisibility() == View.VISIBLE);
        tap(home.getMBind().switchNfw);
        // Lilith appears only after the reload that follows the switch. The feed must then equal
        // the server's answer for this token, and the store must hold unfiltered = 1.
        waitUntil(() -> names(home, 0).contains("Lilith"));
        assertShows(home, 0, names(ANIME + "0", token));
        assertEquals(1, KVUtil.INSTANCE.getInt("unfiltered", 0));
    }

    @Test
    public void loggedInCardTapStartsTheConversationAndOpensIt() {
        String token = login("{}");
        HomeFragment home = home();
        ChatRecordRes.CharacterInfo first = tapFirstCard(home);
        Intent chat = started("ImActivity");
        JsonObject conversation = api("/api/rush/chat/v1/startConversation", token,
                "{\"characterId\":\"" + first.getCharacterId() + "\"}").getAsJsonObject();
        assertEquals(conversation.get("conversationId").getAsString(), chat.getStringExtra("CONVERSATION_ID"));
        assertEquals(first.getCharacterId(), character(chat).getCharacterId());
        // The default of -1 makes a missing extra fail here rather than read as 0.
        assertEquals(0, chat.getIntExtra("CHARACTER_FROM", -1));
    }

    @Test
    public void loginAndLogoutEventsRefreshModeConfigAndFilters() {
        HomeFragment home = home();
        assertShows(home, 0, names(ANIME + "0", null));
        // The app booted as a guest, so it learns of this login, with interest Fantasy and gender
        // 1, only through the event posted next.
        String token = login("{\"userInterest\":[\"Fantasy\"],\"interestGender\":1}");
        // This test treats a last argument of 1 as login and -1 as logout. After login, the feed
        // must switch to recommend sort 2 with the profile's gender 1.
        EventBus.getDefault().post(new EventEntity(1, 0, 1));
        assertShows(home, 0, names(ANIME + "2&gender=1", token));
        assertTrue(visibleTexts(home.getView()).containsAll(List.of("Recommend", "Male", "NSFW")));
        // The stored login is cleared before the logout event, so the app sees a guest. The NSFW
        // row becomes INVISIBLE and sort returns to 0, while gender 1 stays selected.
        KVUtil.INSTANCE.clearLoginInfo();
        EventBus.getDefault().post(new EventEntity(1, 0, -1));
        waitUntil(() -> home.getMBind().clNfw.getVisibility() == View.INVISIBLE);
        assertShows(home, 0, names(ANIME + "0&gender=1", null));
    }

    @Test
    public void newerReleaseShowsTheUpdateDialogAndDownloadsIt() {
        // Version name, version code, notes and a last flag. The flag is 0 here and 1 in the
        // forced-update test, where cancelling finishes home.
        server().publishVersion("1.1.0", 2, "Faster replies.", 0);
        try {
            home();
            Dialog dialog = dialogWith(COMMIT);
            // The dialog's shown texts, in layout order; the version name is prefixed with V.
            assertEquals(List.of("New version", "V1.1.0", "Faster replies.", "Update now"),
                    visibleTexts(dialog.getWindow().getDecorView()));
            tap(dialog.findViewById(COMMIT));
            // A null name accepts the next started activity of any class. Here that is a view
            // intent with the APK MIME type. A dialog holding the pb progress view shows that the
            // download has begun.
            Intent install = started(null);
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertTrue(ShadowDialog.getShownDialogs().stream()
                    .anyMatch(d -> d.findViewById(com.allenliu.versionchecklib.R.id.pb) != null));
        } finally {
            server().publishVersion("1.0.0", 1, "First release.", 0);
        }
    }

    // ---- rules ----

    @Test
    public void recommendModeMapsFeedsAndGendersToTheServerValues() {
        String token = login("{\"userInterest\":[\"Romance\"]}");
        HomeFragment home = home();
        assertShows(home, 0, names(ANIME + "2", token));
        pick(home, home.getMBind().clFilter, "Trending");
        pick(home, home.getMBind().clSex, "Female");
        assertShows(home, 0, names(ANIME + "0&gender=0", token));
        pick(home, home.getMBind().clFilter, "News");
        pick(home, home.getMBind().clSex, "Non-binary");
        assertShows(home, 0, names(ANIME + "1&gender=2", token));
    }

    @Test
    public void scrollingLoadsTheNextPageUntilTheServerHasNoMore() {
        HomeFragment home = home();
        // A standalone results fragment, with an empty search and argument 1, replaces the home
        // fragment in its container. Paging is then driven without the pager.
        CharacterItemFragment results = CharacterItemFragment.Companion.newInstance("", 1);
        home.getParentFragmentManager().beginTransaction()
                .replace(((View) home.requireView().getParent()).getId(), results).commitNow();
        // The 40-item query gives the whole list. More than 20 items is required so that a second
        // page of 20 exists to load.
        List<String> all = names(LIST + "40&sortType=0", null);
        assertTrue(all.size() > 20);
        waitUntil(() -> names(results).equals(all.subList(0, 20)));
        // Scrolling far past the end loads page two. A second scroll must add nothing, because the
        // server has no third page, so the list stays equal to all.
        results.getMBind().ryCharacter.scrollBy(0, 100000);
        waitUntil(() -> names(results).equals(all));
        results.getMBind().ryCharacter.scrollBy(0, 100000);
        idle();
        assertEquals(all, names(results));
        // A search with no match must empty the list and show the empty view.
        results.search("no character is called this");
        waitUntil(() -> names(results).isEmpty());
        assertEquals(View.VISIBLE, results.getMBind().noContent.emptyView.getVisibility());
    }

    @Test
    public void failedLoginCheckClearsTheLogin() {
        KVUtil.INSTANCE.put("user_login", true);
        KVUtil.INSTANCE.put("user_cookie", "stale-token");
        home();
        waitUntil(() -> !KVUtil.INSTANCE.isUserLogin());
    }

    @Test
    public void guestCardTapOpensTheChatWithoutAConversation() {
        HomeFragment home = home();
        ChatRecordRes.CharacterInfo first = tapFirstCard(home);
        Intent chat = started("ImActivity");
        // A guest gets no conversation id, but the character is still passed.
        assertNull(chat.getStringExtra("CONVERSATION_ID"));
        assertEquals(first.getCharacterId(), character(chat).getCharacterId());
    }

    @Test
    public void declinedForcedUpdateFinishesHome() {
        // The last flag is 1, which marks the update as forced: declining it must finish the
        // activity that hosts home.
        server().publishVersion("2.0.0", 3, "Required update.", 1);
        try {
            FragmentActivity activity = home().requireActivity();
            tap(dialogWith(CANCEL).findViewById(CANCEL));
            waitUntil(activity::isFinishing);
        } finally {
            server().publishVersion("1.0.0", 1, "First release.", 0);
        }
    }

    // ---- helpers ----

    private static HomeFragment home() {
        // Each call boots a new HomeActivity from the launcher, so the app reads whatever the
        // store holds at that moment.
        return startApp().getHomeFragment();
    }

    /** Logs a fresh user in through the stand-in, applies the profile given, and stores what the app stores. */
    private static String login(String profile) {
        String token = AppTestSupport.login("home" + System.nanoTime());
        // The profile JSON is posted as given, for example {"userInterest":["Romance"]}.
        api("/api/rush/user/v1/updateUserInfo", token, profile);
        return token;
    }

    private static List<String> names(String query, String token) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : api(query, token, null).getAsJsonArray())
            out.add(e.getAsJsonObject().get("characterName").getAsString());
        return out;
    }

    private static List<String> names(CharacterItemFragment page) {
        List<String> out = new ArrayList<>();
        // A page that is not created yet, or whose view is gone, gives an empty list. The waiting
        // lambdas then keep polling instead of throwing.
        if (page == null || page.getView() == null) return out;
        for (ChatRecordRes.CharacterInfo c : page.getHomeAdapter().getData()) out.add(c.getCharacterName());
        return out;
    }

    private static List<String> names(HomeFragment home, int index) {
        return names((CharacterItemFragment) home.getChildFragmentManager().findFragmentByTag("f" + index));
    }

    private static void assertShows(HomeFragment home, int index, List<String> expected) {
        try {
            // waitUntil throws an AssertionError after 30 seconds. Catching it and comparing once
            // more makes the failure show both lists instead of "timed out waiting".
            waitUntil(() -> expected.equals(names(home, index)));
        } catch (AssertionError timedOut) {
            assertEquals(expected, names(home, index));
        }
    }

    /** Opens a drop-down and taps the row showing text. */
    private static void pick(HomeFragment home, View dropDown, String text) {
        idle();
        tap(dropDown);
        // The text may sit in a child TextView without a listener, so the helper walks up to the
        // nearest parent that has one and taps that.
        View row = find(home.getFilterPopup().getContentView(), text);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        tap(row);
        // Filters are checked on the first page only, so the wait uses the page tagged "f0".
        CharacterItemFragment page = (CharacterItemFragment) home.getChildFragmentManager().findFragmentByTag("f0");
        waitUntil(() -> !page.getRefreshing()); // a user picks the next filter after the list has answered
    }

    private static View find(View view, String text) {
        // contentEquals compares only the characters, whatever CharSequence type the TextView
        // holds.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View hit = find(((ViewGroup) view).getChildAt(i), text);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    private static ChatRecordRes.CharacterInfo tapFirstCard(HomeFragment home) {
        waitUntil(() -> !names(home, 0).isEmpty());
        CharacterItemFragment page = (CharacterItemFragment) home.getChildFragmentManager().findFragmentByTag("f0");
        // The holder at adapter position 0 is bound only after layout; tap also checks that its
        // card is shown and has a size.
        tap(page.getMBind().ryCharacter.findViewHolderForAdapterPosition(0).itemView
                .findViewById(com.ralritor.widget.R.id.cardView));
        // The adapter's first item is the character whose card was tapped.
        return page.getHomeAdapter().getData().get(0);
    }

    /** The next activity started whose class name ends with name (any activity when name is null). */
    private static Intent started(String name) {
        // A one-element array lets the lambda hand the matching intent back.
        Intent[] hit = new Intent[1];
        waitUntil(() -> {
            // Started intents are drained until one matches; the intents that do not match are
            // consumed and dropped.
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (name == null || (i.getComponent() != null && i.getComponent().getClassName().endsWith(name))) {
                    hit[0] = i;
                    return true;
                }
            }
            return false;
        });
        return hit[0];
    }

    private static ChatRecordRes.CharacterInfo character(Intent chat) {
        // Without the test's class loader on the extras, the Parcelable CharacterInfo could not be
        // rebuilt from the intent.
        chat.setExtrasClassLoader(ChatRecordRes.CharacterInfo.class.getClassLoader());
        return chat.getParcelableExtra("CHARACTER_INFO");
    }

    private static Dialog dialogWith(int viewId) {
        Dialog[] hit = new Dialog[1];
        // Dialogs shown earlier stay in ShadowDialog's list. Filtering by isShowing and by the
        // view id picks the dialog open now.
        waitUntil(() -> (hit[0] = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && d.findViewById(viewId) != null).findFirst().orElse(null)) != null);
        return hit[0];
    }
}
