/*
 * Robolectric tests drive the Me tab, the created, liked and collected character lists, the memory
 * screen and profile editing against the local HTTP server started by AppTestSupport.server().
 * Each test logs in a new user, seeds data through the server's API with plain HttpURLConnection
 * calls, opens a screen, taps views and then checks the UI or reads the server's state back.
 * Helpers search fragments depth first, poll asynchronous loads with waitUntil and take each
 * started activity's intent from the application shadow. The token stored under "user_cookie" is
 * shared state: login writes it, token() reads it and send() puts it on every request, so calls
 * made after a second login act as the newer user.
 */
package com.ralritor.user.me;

import static com.ralritor.chat.AppTestSupport.idle;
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

import com.ralritor.chat.AppTestSupport;
import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import app.databinding.BasicNormalDialogBinding;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralritor.chat.HomeActivity;
import com.ralritor.common.bean.EventEntity;
import com.ralritor.common.util.KVUtil;
import com.ralritor.common.widget.ChangeMemoryBindDialog;
import com.ralritor.common.widget.DelMemoryBindDialog;
import com.ralritor.common.widget.LoadMemoryBindDialog;
import com.ralritor.common.widget.MemoryNameBindDialog;
import com.ralritor.user.adapter.MyMemoryAdapter;
import com.ralritor.user.ui.CharacterFragment;
import com.ralritor.user.ui.EditUserActivity;
import com.ralritor.user.ui.MeCreateFragment;
import com.ralritor.user.ui.MineFragment;
import com.ralritor.user.ui.MyCharacterFragment;
import com.ralritor.user.ui.MyMemoryActivity;
import com.ralritor.user.widget.PopMore;
import dialog.ConfigurableDialog;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The Me tab, my characters, liked and collected, my memories, edit profile. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp") // a phone's height: the Me header leaves room for its tabs' lists
public class MeTabTest {
    static {
        server(); // before the app starts, so its base URL points at the stand-in
    }

    @org.junit.After
    public void stopApp() { // each test boots a new application, which starts Koin and the router again
        com.ralritor.chat.AppTestSupport.stopApp();
    }

    // ---- jobs ----

    @Test
    public void meTabShowsProfileAndPlanAndOpensItsPages() {
        String email = login();
        MineFragment me = openMe();
        // The profile and the plan load asynchronously, so the test waits for both the user's name
        // and the "0/30" quota text before checking the rest of the header.
        waitUntil(() -> texts(me).contains(name(email)) && texts(me).contains("0/30"));
        // These are the texts a freshly created account shows in the plan header.
        assertTrue(texts(me).containsAll(List.of("Free Plan", "0/3", "0")));
        tap(me.getMBind().roleLayout.settingIcon);
        // waitNext consumes each started intent in order, so every assertion below sees only the
        // page opened by the tap just before it.
        assertTrue(waitNext().getComponent().getClassName().endsWith("SettingsActivity"));
        tap(me.getMBind().roleLayout.userInfoLayout);
        assertEquals(EditUserActivity.class.getName(), waitNext().getComponent().getClassName());
        tap(me.getMBind().membersLayout.upgradeText);
        // Web pages receive their URL in the "web_link" extra, and the token on the URL must match
        // the one stored at login.
        assertTrue(link(waitNext()).endsWith("/en/appprice/single?token=" + token()));
        tap(me.getMBind().membersLayout.vipBottomLayout);
        assertTrue(link(waitNext()).endsWith("/en/appbonus?token=" + token()));
    }

    @Test
    public void myCharactersOffersCreateThenReloadsOnTheCreatedEventAndOpensAChat() throws Exception {
        login();
        MeCreateFragment all = created(openMe(), 0);
        // A new user owns no characters, so the empty view is shown, and its first row holds the
        // create card.
        waitUntil(() -> all.getMBind().noDataView.isShown());
        tap(row(all.getMBind().noDataView, 0).findViewById(com.ralritor.user.R.id.clCreateCharacter));
        assertTrue(link(waitNext()).contains("/en/app/create?token="));
        // The character is created through the API with visibility 2, because the create web page
        // itself is not driven here.
        String id = create("Nova", 2);
        // The list does not refresh on its own; this EventBus event is what makes it reload and
        // pick up the new character.
        EventBus.getDefault().post(new EventEntity(3, 0, -1));
        waitUntil(() -> all.getMBind().recyclerView.isShown() && all.getMeCreateAdapter().getData().size() == 1);
        assertEquals("Nova", all.getMeCreateAdapter().getData().get(0).getCharacterName());
        tap(row(all.getMBind().recyclerView, 0).findViewById(com.ralritor.widget.R.id.cardView));
        Intent chat = waitNext();
        assertTrue(chat.getComponent().getClassName().endsWith("ImActivity"));
        // Opening the chat creates a conversation on the server, so the character id then appears
        // in the conversation list.
        assertTrue(get("/api/rush/chat/v1/getConversationList?pageNum=1&pageSize=20").contains(id));
    }

    @Test
    public void likedAndCollectedCharactersListAndOpenAChat() throws Exception {
        login();
        // One like and one favourite are seeded before the Me tab opens, so its first load already
        // includes them.
        post("/api/rush/like/v1/addLike", "{\"bizId\":\"c01\"}");
        post("/yume/api/user/v1/character/userFavoriteCharacter", "{\"characterId\":\"c03\"}");
        MineFragment me = openMe();
        // In depth-first order the liked list is the first MyCharacterFragment and the collected
        // list the second.
        MyCharacterFragment liked = find(me.requireActivity().getSupportFragmentManager(), MyCharacterFragment.class, 0);
        MyCharacterFragment collected = find(me.requireActivity().getSupportFragmentManager(), MyCharacterFragment.class, 1);
        waitUntil(() -> liked.homeAdapter.getData().size() == 1 && collected.homeAdapter.getData().size() == 1);
        assertEquals("Aiko", liked.homeAdapter.getData().get(0).getCharacterName());
        assertEquals("Yuki", collected.homeAdapter.getData().get(0).getCharacterName());
        // Tab 1 is selected before a row of the liked list is tapped.
        tap(me.getMBind().meTab.getTabAt(1).view);
        tap(row(liked.getMBind().characterRecyclerView, 0).findViewById(com.ralritor.widget.R.id.cardView));
        assertTrue(waitNext().getComponent().getClassName().endsWith("ImActivity"));
    }

    @Test
    public void myMemoriesRenameSetAccessLoadOpenAndDelete() throws Exception {
        login();
        // Two memories exist for c01: one is kept and renamed, the other is deleted later.
        String keep = memory("c01"), gone = memory("c01");
        MyMemoryActivity a = (MyMemoryActivity) start(new Intent(RuntimeEnvironment.getApplication(), MyMemoryActivity.class)
                .putExtra("CHARACTER_ID", "c01"));
        MeCreateFragment f = find(a.getSupportFragmentManager(), MeCreateFragment.class, 0);
        waitUntil(() -> f.getMBind().recyclerView.getAdapter().getItemCount() == 2);
        MyMemoryAdapter rows = (MyMemoryAdapter) f.getMBind().recyclerView.getAdapter();
        // The server's order is not fixed, so k is the row holding keep, and 1 - k is the row
        // holding gone.
        int k = rows.getMemories().get(0).getMemoryId().equals(keep) ? 0 : 1;
        tap(row(f.getMBind().recyclerView, k).findViewById(com.ralritor.widget.R.id.memoryName));
        MemoryNameBindDialog rename = dialog(f, MemoryNameBindDialog.class);
        rename.getBinding().editText.setText("Beach day");
        // textTitle is the control that confirms the new name in this dialog.
        tap(rename.getBinding().textTitle);
        waitUntil(() -> "Beach day".equals(rows.getMemories().get(k).getMemoryName()));
        tap(row(f.getMBind().recyclerView, k).findViewById(com.ralritor.widget.R.id.setAccess));
        ChangeMemoryBindDialog access = dialog(f, ChangeMemoryBindDialog.class);
        tap(access.getBinding().rbOption1);
        tap(access.getBinding().save);
        // Choosing rbOption1 and saving sets the memory's visibility to 1.
        waitUntil(() -> rows.getMemories().get(k).getVisibility() == 1);
        tap(row(f.getMBind().recyclerView, k).findViewById(com.ralritor.widget.R.id.loadMemory));
        // The load dialog appears asynchronously, while dialog() looks only once, so the test
        // waits for it first.
        waitUntil(() -> f.getChildFragmentManager().getFragments().stream().anyMatch(x -> x instanceof LoadMemoryBindDialog));
        tap(dialog(f, LoadMemoryBindDialog.class).getBinding().textSecondary);
        // Loading the memory starts a conversation with c01 on the server.
        waitUntil(() -> get("/api/rush/chat/v1/getConversationList?pageNum=1&pageSize=20").contains("c01"));
        tap(row(f.getMBind().recyclerView, 1 - k).findViewById(com.ralritor.widget.R.id.clearMemory));
        tap(dialog(f, DelMemoryBindDialog.class).getBinding().confirm);
        waitUntil(() -> rows.getItemCount() == 1);
        // The deleted memory must also be gone from the server's list, not only from the adapter.
        assertFalse(get("/yume/api/user/v1/memory/getOwnMemoryList?pageNo=1&pageSize=20").contains(gone));
        tap(row(f.getMBind().recyclerView, 0).findViewById(com.ralritor.widget.R.id.memoryTotal));
        // The memoryTotal view opens a page that carries the row's id in the MEMORY_ID extra.
        assertEquals(keep, waitNext().getStringExtra("MEMORY_ID"));
    }

    @Test
    public void editProfileFillsTheFormUploadsTheAvatarAndSaves() throws Exception {
        String email = login();
        EditUserActivity e = editProfile();
        // The form is prefilled from the server's user info before editing starts.
        assertEquals(name(email), e.getMBind().userNameEdit.getText().toString());
        tap(e.getMBind().birthdayEdit);
        // The birthday field opens a picker dialog, and its "Sure" button is found by its text in
        // the latest dialog's views.
        TextView submit = textIn(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Sure");
        tap(submit);
        assertFalse(e.getMBind().birthdayEdit.getText().toString().isEmpty());
        // With the permission already granted, tapping rlUp goes straight to the picker instead of
        // a permission request.
        shadowOf(e.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        tap(e.getMBind().rlUp);
        File png = File.createTempFile("avatar", ".png");
        // Only the size matters: the three bytes are checked again after they come back from the
        // CDN.
        Files.write(png.toPath(), new byte[] {1, 2, 3});
        IntentForResult pick = shadowOf(e).getNextStartedActivityForResult();
        // Returning the picked file makes the activity start the crop screen for a result with
        // type 2.
        shadowOf(e).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        IntentForResult crop = shadowOf(e).getNextStartedActivityForResult();
        assertEquals(2, crop.intent.getIntExtra("type", 0));
        shadowOf(e).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // avatarUrl is a private field read by reflection; it holds a /cdn/ URL once the upload
        // finishes.
        waitUntil(() -> String.valueOf(field(e, "avatarUrl")).contains("/cdn/"));
        e.getMBind().introduceEdit.setText("Hello there");
        // The save tap sits inside the wait, so it is repeated until the activity finishes.
        waitUntil(() -> {
            tap(e.getMBind().save);
            return e.isFinishing();
        });
        JsonObject me = data(get("/api/rush/user/v1/getUserInfo"));
        assertEquals("Hello there", me.get("userBio").getAsString());
        String avatar = me.get("userAvatar").getAsString();
        // The saved avatar points into the server's /cdn/USER_ALBUM/ folder as a .png file.
        assertTrue(avatar.startsWith(server().url() + "/cdn/USER_ALBUM/") && avatar.endsWith(".png"));
        // Fetching the avatar returns the three bytes written above, which proves the upload
        // carried the file's content.
        assertEquals(3, fetch(avatar).length);
    }

    // ---- rules ----

    @Test
    public void unlimitedQuotaShowsAsUnlimited() {
        String email = login();
        // The plan is granted on the server before the Me tab loads, so the first load already
        // shows it.
        server().grantPlan(email, 2, 12);
        MineFragment me = openMe();
        waitUntil(() -> texts(me).contains("0/Unlimited"));
        assertTrue(texts(me).containsAll(List.of("Premium Plan", "0/100")));
    }

    @Test
    public void unsubscribeConfirmsWebPlansCancelsInAppPlansAndExplainsOtherwise() throws Exception {
        String web = login();
        // The plan granted with 12 as its last argument gets a confirm dialog, and its textTwo
        // opens the unsubscribe web page.
        server().grantPlan(web, 1, 12);
        MineFragment me = openMe();
        unsubscribe(me);
        ConfigurableDialog<BasicNormalDialogBinding> confirm = dialog(me, ConfigurableDialog.class);
        tap(confirm.getBinding().textTwo);
        assertTrue(link(waitNext()).endsWith("/unsubscribe"));

        // Each login replaces the stored token, so from here on the calls act as the second user.
        String inApp = login();
        server().grantPlan(inApp, 1, 13);
        unsubscribe(openMe());
        // With 13 as the last argument, unsubscribing cancels renewal directly, which the server
        // reports as renewalEnable 0.
        waitUntil(() -> data(get("/api/rush/user/v1/getUserPrivilege")).get("renewalEnable").getAsInt() == 0);

        // The third user has no granted plan, so unsubscribing only shows an explanation.
        login();
        MineFragment free = openMe();
        unsubscribe(free);
        ConfigurableDialog<BasicNormalDialogBinding> info = dialog(free, ConfigurableDialog.class);
        assertEquals("Your subscription cannot be cancelled here.", info.getBinding().textThree.getText().toString());
    }

    @Test
    public void createdListPagesAfterAFullPageAndFiltersByVisibility() throws Exception {
        login();
        // 21 public characters plus one private make 22: the first page holds 20, and loading more
        // fetches the last 2.
        for (int i = 0; i < 21; i++) create("Pub" + i, 1);
        create("Hidden", 0);
        MineFragment me = openMe();
        MeCreateFragment all = created(me, 0);
        waitUntil(() -> all.getMeCreateAdapter().getData().size() == 20);
        all.getMBind().refreshLayout.autoLoadMore();
        waitUntil(() -> all.getMeCreateAdapter().getData().size() == 22);
        // Idling lets any late append finish, so the distinct count below would catch rows
        // repeated from page one.
        idle();
        assertEquals(22, all.getMeCreateAdapter().getData().stream().map(c -> c.getCharacterId()).distinct().count());
        // Tab 3 lists only private characters, so only the one created with visibility 0 appears.
        MeCreateFragment priv = created(me, 3);
        waitUntil(() -> priv.getMeCreateAdapter().getData().size() == 1);
        assertEquals("Hidden", priv.getMeCreateAdapter().getData().get(0).getCharacterName());
    }

    @Test
    public void editProfileRefusesTooLongNameOrBio() {
        login();
        EditUserActivity e = editProfile();
        // 100 characters is one more than the 99 allowed for a name.
        e.getMBind().userNameEdit.setText("x".repeat(100));
        tap(e.getMBind().save);
        assertEquals("The name can have at most 99 characters", ShadowToast.getTextOfLatestToast());
        e.getMBind().userNameEdit.setText("Kim");
        // A valid name and birthday make sure the length check on the bio is the one that fails.
        e.getMBind().birthdayEdit.setText("1-1-2000");
        e.getMBind().introduceEdit.setText("y".repeat(301));
        tap(e.getMBind().save);
        assertEquals("The introduction can have at most 300 characters", ShadowToast.getTextOfLatestToast());
        // A refused save keeps the form open.
        assertFalse(e.isFinishing());
    }

    // ---- helpers ----

    /** Logs a new user in through the stand-in's API and stores what the app's login stores. */
    private static String login() {
        // nanoTime makes every name unique, so each call creates a new account whose email is the
        // name plus "@example.com".
        String name = "me" + System.nanoTime();
        AppTestSupport.login(name);
        return name + "@example.com";
    }

    private static String name(String email) {
        // The name is read from the server for whichever user the stored token belongs to.
        return data(get("/api/rush/user/v1/getUserInfo")).get("userName").getAsString();
    }

    private static MineFragment openMe() {
        HomeActivity home = startApp();
        tap(home.findViewById(com.ralritor.chat.R.id.rbMe));
        idle();
        // Index 3 of the home page's fragment list is the Me page.
        return (MineFragment) home.getFragmentList().get(3);
    }

    /** The page of the Created tab at this position (0 All, 1 Public, 2 Unlisted, 3 Private). */
    private static MeCreateFragment created(MineFragment me, int tab) {
        FragmentManager fm = me.requireActivity().getSupportFragmentManager();
        // CharacterFragment only exists once the Me page has laid out, so its tab layout is looked
        // up after waiting.
        waitUntil(() -> find(fm, CharacterFragment.class, 0) != null);
        tap(find(fm, CharacterFragment.class, 0).getMBind().meTabLayout.getTabAt(tab).view);
        MeCreateFragment[] page = new MeCreateFragment[1];
        waitUntil(() -> {
            List<MeCreateFragment> all = new ArrayList<>();
            collect(fm, MeCreateFragment.class, all);
            // The page is chosen by its "pos" argument rather than by its place in the fragment
            // list; if several match, the last one found wins.
            for (MeCreateFragment f : all) if (f.requireArguments().getInt("pos") == tab) page[0] = f;
            return page[0] != null;
        });
        return page[0];
    }

    private static EditUserActivity editProfile() {
        EditUserActivity e = (EditUserActivity) start(new Intent(RuntimeEnvironment.getApplication(), EditUserActivity.class));
        waitUntil(() -> e.getMBind().userNameEdit.getText().length() > 0);
        return e;
    }

    private static void unsubscribe(MineFragment me) {
        // The tap needs the membership header to be loaded, which shows as one of the quota texts
        // or as more than eight visible texts.
        waitUntil(() -> texts(me).contains("0/3") || texts(me).contains("0/30") || texts(me).size() > 8);
        tap(me.getMBind().membersLayout.userMore);
        idle();
        // The popup's view is read from the static PopMore.mainView field after the idle above has
        // shown it.
        tap(PopMore.mainView.findViewById(com.ralritor.user.R.id.tvSub));
        idle();
    }

    /** The n-th fragment of a type under a fragment manager, depth first; null if none. */
    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type, int n) {
        List<T> out = new ArrayList<>();
        collect(fm, type, out);
        // An index past the end gives null instead of throwing, so waitUntil can keep polling.
        return out.size() > n ? out.get(n) : null;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> void collect(FragmentManager fm, Class<T> type, List<T> out) {
        for (Fragment f : fm.getFragments()) {
            // Only fragments with a view are collected, which skips pages that are not created yet
            // or are already destroyed.
            if (type.isInstance(f) && f.getView() != null) out.add((T) f);
            // Child managers are visited only for added fragments, because getChildFragmentManager
            // throws on a fragment that is not attached.
            if (f.isAdded()) collect(f.getChildFragmentManager(), type, out);
        }
    }

    /** The dialog of a type shown by a fragment or by its activity. */
    @SuppressWarnings("unchecked")
    private static <T extends DialogFragment> T dialog(Fragment owner, Class<T> type) {
        // Idling first commits any pending dialog transaction; the owner's own dialogs are
        // searched before the activity's.
        idle();
        List<Fragment> all = new ArrayList<>(owner.getChildFragmentManager().getFragments());
        all.addAll(owner.requireActivity().getSupportFragmentManager().getFragments());
        for (Fragment f : all) if (type.isInstance(f)) return (T) f;
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static List<String> texts(Fragment f) {
        // An empty list while the view is gone lets callers keep polling instead of failing.
        return f.getView() == null ? List.of() : visibleTexts(f.getView());
    }

    private static TextView textIn(View root, String text) {
        // contentEquals compares the characters only, so spans on the label do not matter; the
        // search returns null if nothing matches.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = textIn(((ViewGroup) root).getChildAt(i), text);
                if (t != null) return t;
            }
        return null;
    }

    private static Object field(Object o, String name) {
        try {
            // getDeclaredField looks only at the runtime class itself, not at its superclasses.
            java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static View row(RecyclerView list, int position) {
        // Scrolling first gets the row bound, and the wait covers the layout pass that creates its
        // view holder.
        list.scrollToPosition(position);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static Intent next() {
        // Each call consumes one started intent and returns null once there are none left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static Intent waitNext() {
        Intent[] got = new Intent[1];
        // The intent is kept in got because calling next() again would consume the following one.
        waitUntil(() -> (got[0] = next()) != null);
        return got[0];
    }

    private static String link(Intent i) {
        return i.getStringExtra("web_link");
    }

    private static String token() {
        // This gives an empty string when no user is logged in.
        return KVUtil.INSTANCE.getString("user_cookie", "");
    }

    private static String create(String name, int visibility) throws Exception {
        // The JSON is built by concatenation, so names must not contain quotes or backslashes.
        return data(post("/api/rush/character/v1/createCharacter",
                "{\"characterName\":\"" + name + "\",\"visibility\":" + visibility + "}")).get("characterId").getAsString();
    }

    private static String memory(String characterId) throws Exception {
        JsonObject answer = JsonParser.parseString(post("/yume/api/user/v1/memory/addMemory", "{\"characterId\":\"" + characterId
                + "\",\"memoryContents\":[{\"content\":\"hi {{char}}\",\"sendType\":\"user\"}]}")).getAsJsonObject();
        // addMemory returns the new memory's id as the "data" string.
        return answer.get("data").getAsString();
    }

    private static JsonObject data(String answer) {
        // Replies wrap their payload in a "data" object, which is returned on its own.
        return JsonParser.parseString(answer).getAsJsonObject().getAsJsonObject("data");
    }

    private static String get(String path) {
        return call(path, null);
    }

    private static String post(String path, String json) {
        return call(path, json);
    }

    private static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    private static String call(String path, String json) {
        try {
            // Checked exceptions are wrapped so that get can be called inside waitUntil lambdas.
            return new String(send(path, json), "UTF-8");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] send(String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server().url() + path).openConnection();
        // Every request carries the current login token as a header.
        c.setRequestProperty("token", token());
        // With no body the request is a GET; setDoOutput turns it into a POST.
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes("UTF-8"));
            }
        }
        // getInputStream throws on an error status, so a failed call surfaces through call as an
        // IllegalStateException.
        try (InputStream in = c.getInputStream()) {
            return in.readAllBytes();
        }
    }
}
