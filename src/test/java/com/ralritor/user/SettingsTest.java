/*
 * Walks the settings screen and the pages it opens, language, notifications, blocks, account and
 * the follow-us links, as a logged-in user. login() creates a user through the email-code API and
 * writes its details into KVUtil, other() makes extra users for follows and blocks, and api()
 * calls the server with the stored or a given token, failing on any answer code other than 200.
 * Screens are reached by taps, next() reads the next started intent after idling, and page()
 * selects a tab and returns its fragment tagged "f" plus the position. The default locale is
 * captured for each test and restored afterwards, because the language test changes it.
 */
package com.ralritor.user;

import static com.ralritor.chat.AppTestSupport.idle;
import static com.ralritor.chat.AppTestSupport.server;
import static com.ralritor.chat.AppTestSupport.start;
import static com.ralritor.chat.AppTestSupport.startApp;
import static com.ralritor.chat.AppTestSupport.tap;
import static com.ralritor.chat.AppTestSupport.visibleTexts;
import static com.ralritor.chat.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralritor.chat.HomeActivity;
import com.ralritor.common.util.KVUtil;
import com.ralritor.user.ui.AccountActivity;
import com.ralritor.user.ui.BlocksActivity;
import com.ralritor.user.ui.BlocksFragment;
import com.ralritor.user.ui.FollowUsActivity;
import com.ralritor.user.ui.LanguageActivity;
import com.ralritor.user.ui.MineFragment;
import com.ralritor.user.ui.NoticeActivity;
import com.ralritor.user.ui.NoticeFragment;
import com.ralritor.user.ui.SettingsActivity;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Settings, language, notifications, blocks, account, follow us. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    static {
        server(); // before the app starts, so its base URL points at the stand-in
    }

    /**
     * Captured when JUnit builds the test instance, which happens once for each test, and restored
     * in stopApp.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void stopApp() {
        Locale.setDefault(locale);
        com.ralritor.chat.AppTestSupport.stopApp();
    }

    // ---- jobs ----

    @Test
    public void settingsFromTheMeTabShowsTheLanguageAndOpensEveryRow() {
        login();
        SettingsActivity s = settings();
        // The language row's title names the current language.
        assertEquals("Language (English)", s.getMBind().titleText.getText().toString());
        app.databinding2.SettingsBinding b = s.getMBind();
        // rows and opens pair by index: the first five rows start activities, and the last four
        // open web pages whose web_link is the server URL plus the path.
        View[] rows = {b.settingRow6Layout, b.settingRow7Layout, b.settingRow3Layout, b.settingRow2Layout,
                b.settingRow5Layout, b.settingRow1Layout, b.settingRow4Layout, b.settingRow10Layout, b.settingRow8Layout};
        String[] opens = {"LanguageActivity", "NoticeActivity", "BlocksActivity", "AccountActivity", "FollowUsActivity",
                "/web/about", "/web/faq", "/web/terms", "/web/privacy"};
        for (int i = 0; i < rows.length; i++) {
            tap(rows[i]);
            Intent to = next();
            // The failing index's target is the assertion's message.
            assertTrue(opens[i], i < 5 ? to.getComponent().getClassName().endsWith(opens[i])
                    : to.getStringExtra("web_link").equals(server().url() + opens[i]));
        }
    }

    @Test
    public void languageSaveStoresItOnTheServerSwitchesTheLocaleAndRestartsHome() {
        login();
        SettingsActivity s = settings();
        tap(s.getMBind().settingRow6Layout);
        LanguageActivity l = (LanguageActivity) start(next());
        // The language list has 12 entries.
        assertEquals(12, l.languageAdapter.getItemCount());
        // Row 3 is the language that the checks below expect to be "de".
        tap(row(l.getMBind().recyclerView, 3));
        tap(l.getMBind().save);
        // Saving stores the choice locally; the wait lasts until that value is there.
        waitUntil(() -> "de".equals(KVUtil.INSTANCE.getString("USER_LANGUAGE", "")));
        assertEquals("de", Locale.getDefault().getLanguage());
        Intent home = next();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // Home is started with FLAG_ACTIVITY_CLEAR_TASK set, so it replaces the task.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        LanguageActivity again = (LanguageActivity) start(new Intent(getApplication(), LanguageActivity.class));
        // Reopened, the list marks row 3 with status 1 as the saved choice.
        assertEquals(1, again.languageAdapter.getData().get(3).getStatus());
        // A null body makes api() send a GET; the server has stored the language as well.
        assertEquals("de", api("/api/rush/user/v1/getUserInfo", null).getAsJsonObject().get("userLanguage").getAsString());
    }

    @Test
    public void notificationsFromTheChatListBellPageAndFillTheSendersName() {
        JsonObject me = login();
        JsonObject fan = other();
        for (int i = 0; i < 20; i++) follow(fan, me, true, false); // each new follow notifies: 20 and the welcome
        HomeActivity home = startApp();
        // Child 1 of the bottom radio group is the chat list tab, fragment 1 of home.
        tap(home.getMBind().radioGroup.getChildAt(1));
        com.ralritor.im.ui.ChatListFragment chats = (com.ralritor.im.ui.ChatListFragment) home.getFragmentList().get(1);
        waitUntil(() -> chats.getView() != null);
        tap(chats.getMBind().addButton);
        NoticeActivity n = (NoticeActivity) start(next());
        NoticeFragment all = page(n, 0);
        // The first page holds 20 of the 21 notices.
        waitUntil(() -> all.noticeAdapter.getItemCount() == 20);
        assertTrue(visibleTexts(all.getView()).contains(fan.get("userName").getAsString() + " started following you"));
        all.getMBind().recyclerView.scrollBy(0, 10000);
        // Scrolling to the end loads the 21st notice, and the distinct id count shows that no
        // notice is repeated across pages.
        waitUntil(() -> all.noticeAdapter.getItemCount() == 21);
        assertEquals(21, all.noticeAdapter.getData().stream().map(m -> m.getId()).distinct().count());
    }

    @Test
    public void blocksListTheThreeKindsAndARowOpensTheProfile() {
        login();
        JsonObject bad = other();
        // bizType 1 blocks a user and 2 a character; the tabs below list them on pages 0 and 1.
        block(bad.get("userId").getAsString(), 1);
        block("c02", 2);
        BlocksActivity b = (BlocksActivity) start(fromSettings(s -> s.getMBind().settingRow3Layout));
        BlocksFragment users = page(b, 0);
        waitUntil(() -> users.userAdapter.getItemCount() == 1);
        assertTrue(visibleTexts(users.getView()).containsAll(List.of(bad.get("userName").getAsString(), "Unblock")));
        tap(row(users.getMBind().noticeList, 0));
        Intent profile = next();
        assertTrue(profile.getComponent().getClassName().endsWith("OtherUserActivity"));
        assertEquals(bad.get("userId").getAsString(), profile.getStringExtra("user_id"));
        BlocksFragment characters = page(b, 1);
        waitUntil(() -> characters.userAdapter.getItemCount() == 1);
        // The character's page keeps the blocked id in its userId field.
        assertEquals("c02", characters.userAdapter.getData().get(0).getUserId());
        BlocksFragment memories = page(b, 2);
        // Nothing of the third kind was blocked, so the memories page shows its empty view.
        waitUntil(() -> memories.getMBind().noContent.emptyView.isShown());
    }

    @Test
    public void accountShowsNameAndEmail() {
        JsonObject me = login();
        AccountActivity a = (AccountActivity) start(fromSettings(s -> s.getMBind().settingRow2Layout));
        waitUntil(() -> a.getMBind().email.getText().length() > 0);
        assertEquals(me.get("userName").getAsString(), a.getMBind().userName.getText().toString());
        // The email shown equals what login() stored under user_email.
        assertEquals(KVUtil.INSTANCE.getString("user_email", ""), a.getMBind().email.getText().toString());
    }

    @Test
    public void followUsOpensTwitterAndDiscordPages() {
        login();
        FollowUsActivity f = (FollowUsActivity) start(fromSettings(s -> s.getMBind().settingRow5Layout));
        tap(f.getMBind().twitterLayout);
        assertEquals(server().url() + "/web/twitter", next().getStringExtra("web_link"));
        tap(f.getMBind().discordLayout);
        assertEquals(server().url() + "/web/discord", next().getStringExtra("web_link"));
        tap(f.getMBind().tikTokLayout);
        // The third link starts no activity, so next() returns null.
        assertEquals(null, next());
    }

    // ---- rules ----

    @Test
    public void unblockRemovesTheRow() {
        login();
        JsonObject a = other(), b = other();
        block(a.get("userId").getAsString(), 1);
        block(b.get("userId").getAsString(), 1);
        BlocksActivity blocks = (BlocksActivity) start(new Intent(getApplication(), BlocksActivity.class));
        BlocksFragment users = page(blocks, 0);
        waitUntil(() -> users.userAdapter.getItemCount() == 2);
        // With two blocked users, each pass unblocks row 0, and the count drops to left: first 1,
        // then 0.
        for (int left = 1; left >= 0; left--) {
            tap(row(users.getMBind().noticeList, 0).findViewById(com.ralritor.widget.R.id.operate));
            // The lambda needs an effectively final copy of the loop counter.
            int n = left;
            waitUntil(() -> users.userAdapter.getItemCount() == n);
        }
        // The server's block list is empty too, not only the screen's.
        assertEquals(0, api("/yume/api/user/v1/block/getUserBlockUserList", "{\"pageNum\":1,\"pageSize\":20}").getAsJsonArray().size());
    }

    @Test
    public void notificationTabsFilterByCategory() {
        JsonObject me = login();
        JsonObject fan = other();
        // A single follow, so the interaction tab holds one notice and the official tab holds the
        // welcome.
        follow(fan, me, true);
        NoticeActivity n = (NoticeActivity) start(new Intent(getApplication(), NoticeActivity.class));
        NoticeFragment official = page(n, 1);
        waitUntil(() -> official.noticeAdapter.getItemCount() == 1);
        // Tab 1 holds official notices and tab 2 interaction notices.
        assertEquals("official", official.noticeAdapter.getData().get(0).getCat());
        NoticeFragment interact = page(n, 2);
        waitUntil(() -> interact.noticeAdapter.getItemCount() == 1);
        assertEquals("interact", interact.noticeAdapter.getData().get(0).getCat());
    }

    // ---- helpers ----

    private static final OkHttpClient HTTP = new OkHttpClient();

    private static com.google.gson.JsonElement api(String path, String json) {
        // Uses the token the app has stored as its login.
        return api(path, json, KVUtil.INSTANCE.getString("user_cookie", ""));
    }

    private static com.google.gson.JsonElement api(String path, String json, String token) {
        // A null token is sent as an empty header.
        Request.Builder r = new Request.Builder().url(server().url() + path).header("token", token == null ? "" : token);
        // Without a body the builder stays a GET request.
        if (json != null) r.post(RequestBody.create(json, MediaType.get("application/json")));
        try (Response response = HTTP.newCall(r.build()).execute()) {
            JsonObject body = JsonParser.parseString(response.body().string()).getAsJsonObject();
            // Any answer code other than 200 fails the test with the path and the whole answer
            // body.
            if (body.get("code").getAsInt() != 200) throw new AssertionError(path + ": " + body);
            return body.get("data");
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A new user, logged in through the stand-in's API; answers the login data (userId, userName, token). */
    private static JsonObject other() {
        // A random UUID keeps every email, and so every user, unique.
        String email = "set-" + UUID.randomUUID() + "@example.com";
        api("/api/rush/auth/v1/sendEmailAuthCode", "{\"email\":\"" + email + "\"}", null);
        // The auth code is whatever the server last issued for this email.
        JsonObject u = api("/api/rush/auth/v1/loginByEmailAuthCode", "{\"email\":\"" + email + "\",\"authCode\":\""
                + server().lastAuthCode(email) + "\"}", null).getAsJsonObject();
        // The email is added to the answer so login() can store it as user_email.
        u.addProperty("email", email);
        return u;
    }

    /** A new user, stored as the app's login stores it. */
    private static JsonObject login() {
        JsonObject u = other();
        // Each pair maps a KVUtil key to the member of the login answer it is filled from.
        KVUtil.INSTANCE.put("user_login", true);
        for (String[] k : new String[][] {{"user_id", "userId"}, {"user_name", "userName"}, {"user_email", "email"}, {"user_cookie", "token"}})
            KVUtil.INSTANCE.put(k[0], u.get(k[1]).getAsString());
        return u;
    }

    private static void follow(JsonObject fan, JsonObject star, boolean... on) {
        // Each flag is one call in order: true follows and false cancels, so true, false follows
        // and then unfollows again.
        for (boolean f : on) api("/yume/api/user/v1/" + (f ? "userFollowUser" : "cancelFollowUser"),
                "{\"followUserId\":\"" + star.get("userId").getAsString() + "\"}", fan.get("token").getAsString());
    }

    private static void block(String id, int type) {
        // Blocks an id of the given kind for the logged-in user.
        api("/api/rush/block/v1/addBlock", "{\"bizType\":" + type + ",\"bizId\":\"" + id + "\"}");
    }

    /** Settings as the Me tab's setting icon opens it. */
    private static SettingsActivity settings() {
        HomeActivity home = startApp();
        tap(home.findViewById(com.ralritor.chat.R.id.rbMe));
        // The Me tab is fragment 3 of home; its view must exist before the setting icon can be
        // tapped.
        MineFragment me = (MineFragment) home.getFragmentList().get(3);
        waitUntil(() -> me.getView() != null);
        tap(me.getMBind().roleLayout.settingIcon);
        return (SettingsActivity) start(next());
    }

    private static Intent fromSettings(java.util.function.Function<SettingsActivity, View> row) {
        // Opens settings, taps the row chosen by the function, and returns the intent that tap
        // started.
        tap(row.apply(settings()));
        return next();
    }

    /** The page fragment of a tabbed screen at a position, once its tab is tapped and it has its view. */
    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T page(FragmentActivity a, int position) {
        // Tapping the tab makes its page exist; the page is then found by its "f" plus position
        // tag once its view is there.
        tap(((TabLayout) a.findViewById(com.ralritor.user.R.id.tabLayout)).getTabAt(position).view);
        Object[] found = new Object[1];
        waitUntil(() -> {
            found[0] = a.getSupportFragmentManager().findFragmentByTag("f" + position);
            return found[0] != null && ((Fragment) found[0]).getView() != null;
        });
        return (T) found[0];
    }

    private static View row(RecyclerView list, int position) {
        // Waits until the row is laid out, so the returned view is never missing.
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static Intent next() {
        idle();
        // Returns the next started intent, or null when the tap started nothing.
        return shadowOf(getApplication()).getNextStartedActivity();
    }
}
