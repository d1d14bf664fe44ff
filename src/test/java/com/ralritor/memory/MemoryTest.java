/*
 * Checks the memory list and memory detail screens under Robolectric and compares results with
 * what the server from AppTestSupport.server() answers. Every test starts as a guest with login
 * info cleared. Tests that need an owner log in a fresh user and add memories of c01 through a raw
 * HTTP post() before opening the list. The helpers chain: openList returns the fragment once it
 * has refreshed, tapCard taps a card and returns the intent Robolectric recorded, and openDetail
 * starts that intent and waits for the detail to load. After each test, chats opened through
 * ChatTestSupport are closed and the app is stopped.
 */
package com.ralritor.memory;

import static com.ralritor.chat.AppTestSupport.server;
import static com.ralritor.chat.AppTestSupport.start;
import static com.ralritor.chat.AppTestSupport.tap;
import static com.ralritor.chat.AppTestSupport.visibleTexts;
import static com.ralritor.chat.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralritor.chat.AppTestSupport;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.ralritor.common.bean.MemoryListRes;
import com.ralritor.common.util.KVUtil;
import com.ralritor.common.widget.ChangeMemoryBindDialog;
import com.ralritor.common.widget.LoadMemoryBindDialog;
import com.ralritor.common.widget.ShareMemoryDetailBindDialog;
import com.ralritor.im.ChatTestSupport;
import com.ralritor.im.ui.ImActivity;
import com.ralritor.im.ui.MemoryDetailActivity;
import com.ralritor.memory.ui.MemoryFragment;
import com.ralritor.memory.ui.MoreMemoryActivity;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** A character's memory list (MoreMemoryActivity) and the memory detail screen. */
@RunWith(RobolectricTestRunner.class)
public class MemoryTest {
    @BeforeClass
    public static void startServer() {
        // Calls server() once before the class runs, so its setup is done before any test's first
        // request.
        server();
    }

    @Before
    public void guest() {
        AppTestSupport.bindApp();
        // Binds the app and clears login info, so a login from an earlier test does not carry
        // over.
        KVUtil.INSTANCE.clearLoginInfo();
    }

    @After
    public void stop() {
        // Closes chats before stopping the app, so a chat opened by the load-memory test is torn
        // down.
        ChatTestSupport.closeChats();
        AppTestSupport.stopApp();
    }

    // ---- jobs ----

    @Test
    public void listOpensByRouteShowsCardsAndACardOpensTheDetail() {
        MemoryFragment f = openList("c03");
        String texts = String.join("|", visibleTexts(f.requireView()));
        // The joined visible texts are the assertion message, so a failure shows what was on
        // screen.
        assertTrue(texts, texts.contains("First snow at the café") && texts.contains("Mika"));
        assertTrue(texts, texts.contains("Only when Mika visits."));
        // The guest likes no card, so each like tag has its plain style.
        View like = row(f.getMBind().recyclerView, 0).findViewById(com.ralritor.widget.R.id.collect);
        assertEquals(Color.WHITE, ((TextView) like.findViewById(com.ralritor.widget.R.id.title)).getCurrentTextColor());
        Intent detail = tapCard(f, "mem01");
        assertEquals("mem01", detail.getStringExtra("MEMORY_ID"));
        assertEquals("c03", detail.getStringExtra("CHARACTER_ID"));
        assertEquals("First snow at the café", detail.getStringExtra("MEMORY_NAME"));
        // For a guest, ACCESS_SHOW is false. The default of true makes a missing extra fail as
        // well.
        assertFalse(detail.getBooleanExtra("ACCESS_SHOW", true));
        MemoryDetailActivity a = openDetail(detail);
        // setAccess is INVISIBLE, not GONE, when ACCESS_SHOW is false.
        assertEquals(View.INVISIBLE, a.getMBind().setAccess.getVisibility());
    }

    @Test
    public void detailShowsTheTranscriptAndLikeAndFavouriteReloadIt() {
        String token = login();
        String id = addMemory(token, 2);
        MemoryDetailActivity a = openDetail(tapCard(openList("c01"), id));
        RecyclerView rv = a.getMBind().rYChat;
        // Two contents were posted but three rows show: the first is a left bubble greeting the
        // user by name. The {{char}} and {{user}} placeholders come out as Aiko and the stored
        // user name.
        assertEquals(3, rv.getAdapter().getItemCount());
        String me = KVUtil.INSTANCE.getUserName();
        assertTrue(text(rv, 0, com.ralritor.im.R.id.leftChat).contains("Hey " + me + "!"));
        assertEquals("Hello Aiko", text(rv, 1, com.ralritor.im.R.id.rightChat));
        assertEquals("Welcome back, " + me, text(rv, 2, com.ralritor.im.R.id.leftChat));
        tap(a.getMBind().zan);
        // Each toggle waits for the reloaded detail to report true, then its counter reads 1 on
        // this fresh memory.
        waitUntil(() -> a.getMemoryDetail().getLike());
        assertEquals("1", a.getMBind().zan.getTitle());
        tap(a.getMBind().collect);
        waitUntil(() -> a.getMemoryDetail().getFavorite());
        assertEquals("1", a.getMBind().collect.getTitle());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h800dp") // a phone's height: the share card is taller than the default 470dp screen
    public void shareSavesTheMemoryAsAnImageInTheGallery() {
        MemoryDetailActivity a = openDetail(tapCard(openList("c03"), "mem01"));
        tap(a.getMBind().share);
        ShareMemoryDetailBindDialog d = dialog(a, "shareMemoryDetailBindDialog");
        tap(d.binding.save);
        // The save shows up as a media scanner broadcast; the file named by its data URI must not
        // be empty.
        waitUntil(() -> !shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().isEmpty());
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertTrue(new File(scan.getData().getPath()).length() > 0);
    }

    @Test
    public void theOwnerSetsWhoSeesIt() {
        String token = login();
        String id = addMemory(token, 0);
        Intent detail = tapCard(openList("c01"), id);
        // The memory was added by the logged-in user with visibility 0, so ACCESS_SHOW is true and
        // setAccess is visible.
        assertTrue(detail.getBooleanExtra("ACCESS_SHOW", false));
        MemoryDetailActivity a = openDetail(detail);
        assertEquals(View.VISIBLE, a.getMBind().setAccess.getVisibility());
        tap(a.getMBind().setAccess);
        ChangeMemoryBindDialog d = dialog(a, "memoryNameBindDialog");
        tap(d.binding.rbOption3);
        tap(d.binding.save);
        // rbOption3 saves visibility 3, read back with the owner's token. Read with no token, the
        // same detail names its user Anonymous.
        waitUntil(() -> post("/yume/api/user/v1/memory/getMemoryDetail", "{\"memoryId\":\"" + id + "\"}", token)
                .contains("\"visibility\":3"));
        assertTrue(post("/yume/api/user/v1/memory/getMemoryDetail", "{\"memoryId\":\"" + id + "\"}", null)
                .contains("\"userName\":\"Anonymous\""));
    }

    @Test
    public void loadMemoryOpensTheChatWithTheCharacterShowingIt() {
        String token = login();
        String id = addMemory(token, 1);
        MemoryDetailActivity a = openDetail(tapCard(openList("c01"), id));
        tap(a.getMBind().loadMemory);
        LoadMemoryBindDialog d = dialog(a, "memoryNameBindDialog");
        // textSecondary starts ImActivity. Opening the recorded intent through
        // ChatTestSupport.openChat lets closeChats tear it down later.
        tap(d.binding.textSecondary);
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        ImActivity chat = ChatTestSupport.openChat(nextStarted());
        assertEquals("c01", chat.getCharacterInfo().getCharacterId());
        String me = KVUtil.INSTANCE.getUserName();
        // The chat shows the memory's two messages with their placeholders filled in.
        waitUntil(() -> visibleTexts(chat.getMBind().rYChat).containsAll(List.of("Hello Aiko", "Welcome back, " + me)));
    }

    // ---- rules ----

    @Test
    public void sortAndGenderChipsAskForThatListAndAnEmptyOneShowsTheEmptyView() {
        MemoryFragment f = openList("c03");
        tap(f.getMBind().tvNew);
        waitUntil(() -> !f.getRefreshing());
        // The "new" chip's list must match, by name and in order, what the server answers a guest
        // for the same sort, page and size.
        assertEquals(names(post("/yume/api/user/v1/memory/getMemoryList",
                "{\"pageNo\":1,\"pageSize\":20,\"sortName\":\"new\",\"characterId\":\"c03\"}", null)), names(f));
        tap(f.getMBind().tvMale);
        waitUntil(() -> !f.getRefreshing());
        // The male chip sets gender 1, and c03 then has no memory, so the empty view replaces the
        // list; the female chip (0) brings the list back.
        assertEquals(Integer.valueOf(1), f.getGender());
        assertEquals(View.VISIBLE, f.getMBind().emptyState.emptyView.getVisibility());
        assertEquals(View.GONE, f.getMBind().recyclerView.getVisibility());
        tap(f.getMBind().tvFemale);
        waitUntil(() -> !f.getRefreshing());
        assertEquals(Integer.valueOf(0), f.getGender());
        assertEquals(View.VISIBLE, f.getMBind().recyclerView.getVisibility());
    }

    @Test
    public void theNextPageIsAskedForOnlyAtTheEndOfTheList() {
        String token = login();
        // Twenty-one memories are one more than the page size of 20, so the first page fills up
        // and a second page exists.
        for (int i = 0; i < 21; i++) addMemory(token, 0);
        MemoryFragment f = openList("c01");
        RecyclerView rv = f.getMBind().recyclerView;
        assertEquals(20, rv.getAdapter().getItemCount());
        rv.scrollToPosition(12);
        ShadowLooper.idleMainLooper();
        rv.scrollBy(0, 10);
        // A small scroll mid-list does not ask for more, so the page stays 1.
        assertEquals(1, f.getPage());
        rv.scrollToPosition(17);
        ShadowLooper.idleMainLooper();
        // Scrolling far past position 17 reaches the end, loads more items and moves the page to
        // 2.
        rv.scrollBy(0, 5000);
        waitUntil(() -> rv.getAdapter().getItemCount() > 20);
        assertEquals(2, f.getPage());
    }

    // ---- helpers ----

    /** Opens the list as the character detail screen does: by its route with CHARACTER_ID. */
    private static MemoryFragment openList(String characterId) {
        // Robolectric records the activity that ARouter starts; nextStarted() takes that intent
        // and start() builds the activity, whose first fragment is the list.
        ARouter.getInstance().build("/rush_memory/ui/MoreMemoryActivity").withString("CHARACTER_ID", characterId).navigation();
        MoreMemoryActivity a = (MoreMemoryActivity) start(nextStarted());
        MemoryFragment f = (MemoryFragment) a.getSupportFragmentManager().getFragments().get(0);
        waitUntil(() -> !f.getRefreshing());
        return f;
    }

    private static Intent tapCard(MemoryFragment f, String memoryId) {
        List<MemoryListRes> data = f.getMemoryListAdapter().getData();
        int pos = 0;
        while (!data.get(pos).getMemoryId().equals(memoryId)) pos++;
        tap(row(f.getMBind().recyclerView, pos).findViewById(com.ralritor.widget.R.id.clLayout));
        return nextStarted();
    }

    private static MemoryDetailActivity openDetail(Intent intent) {
        MemoryDetailActivity a = (MemoryDetailActivity) start(intent);
        // Returns once getMemoryDetail is non-null, that is, once the detail request has answered.
        waitUntil(() -> a.getMemoryDetail() != null);
        return a;
    }

    private static View row(RecyclerView rv, int pos) {
        // Scrolls and idles so that a holder is bound; a position never laid out would give a null
        // holder.
        rv.scrollToPosition(pos);
        ShadowLooper.idleMainLooper();
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** The bubble text of a transcript row; the id says on which side the row is. */
    private static String text(RecyclerView rv, int pos, int bubble) {
        return ((TextView) row(rv, pos).findViewById(bubble)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T dialog(MemoryDetailActivity a, String tag) {
        waitUntil(() -> a.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return (T) a.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static Intent nextStarted() {
        // getNextStartedActivity removes the intent it returns, so each call yields the next one,
        // or null when none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static List<String> names(MemoryFragment f) {
        List<String> out = new ArrayList<>();
        for (MemoryListRes m : f.getMemoryListAdapter().getData()) out.add(m.getMemoryName());
        return out;
    }

    /**
     * Builds the same list shape from a raw answer's data array, so it can be compared in order
     * with names(MemoryFragment).
     */
    private static List<String> names(String answer) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : data(answer).getAsJsonArray()) out.add(e.getAsJsonObject().get("memoryName").getAsString());
        return out;
    }

    /** Logs a fresh user in through the stand-in's API and stores what the app's login stores. */
    private static String login() {
        // System.nanoTime keeps each account name unique within the run.
        return AppTestSupport.login("memory" + System.nanoTime());
    }

    /** A memory of Aiko (c01) saved by the user, with both placeholders. */
    private static String addMemory(String token, int visibility) {
        // Visibility is passed as given, and a nanoTime suffix keeps each name distinct. The
        // answer's data is the new memory's id as a string.
        return data(post("/yume/api/user/v1/memory/addMemory", "{\"characterId\":\"c01\",\"memoryName\":\"Back at school "
                + System.nanoTime() + "\",\"visibility\":" + visibility + ",\"memoryContents\":[{\"sendType\":\"user\","
                + "\"content\":\"Hello {{char}}\"},{\"sendType\":\"agent\",\"content\":\"Welcome back, {{user}}\"}]}", token)).getAsString();
    }

    private static JsonElement data(String answer) {
        // Every answer is an object whose data field carries the result; only that field is read.
        return JsonParser.parseString(answer).getAsJsonObject().get("data");
    }

    /**
     * Posts JSON straight to the server, outside the app's own client. The token header is set
     * only when a token is given, so null acts as a guest.
     */
    private static String post(String path, String json, String token) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server().url() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            if (token != null) c.setRequestProperty("token", token);
            c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
            return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            // IOExceptions, including the one getInputStream throws on an error status, become
            // IllegalStateException, so callers inside waitUntil lambdas need no throws clause.
            throw new IllegalStateException(e);
        }
    }
}
