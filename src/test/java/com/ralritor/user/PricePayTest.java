/*
 * Exercises the plan price page, paying for a plan, and the upgrade dialogs raised from the chat
 * and album screens. Tests either route to PricePayActivity through open() or build ImActivity and
 * AlbumActivity directly through track(), which keeps their controllers so stop() can tear them
 * down after each test. Each login() makes a fresh user and remembers its email, which the pay
 * paths must copy to the clipboard; api() posts with the token KVUtil holds, and privilege()
 * confirms that the plan stays unpaid with vipType 0. Started intents are read from the
 * application's shadow with waitNext(), after drain() has emptied earlier ones.
 */
package com.ralritor.user;

import static com.ralritor.chat.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.ralritor.chat.AppTestSupport;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralritor.common.bean.ChatRecordRes;
import com.ralritor.common.util.KVUtil;
import com.ralritor.common.widget.ToPayBindDialog;
import com.ralritor.common.widget.ToPayOrderBindDialog;
import com.ralritor.im.ui.AlbumActivity;
import com.ralritor.im.ui.ImActivity;
import com.ralritor.user.ui.PricePayActivity;
import com.ralritor.user.ui.PricePayFragment;
import java.util.List;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The price page, paying for a plan, and the chat's upgrade flow, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PricePayTest {
    static {
        server(); // before the app starts, so its base URL points at the stand-in
    }

    /**
     * The activities this test built itself; stop() pauses, stops and destroys each of them.
     */
    private final List<ActivityController<?>> opened = new java.util.ArrayList<>();

    @After
    public void stop() {
        for (ActivityController<?> c : opened) c.pause().stop().destroy(); // no frame of theirs runs in the next test
        stopApp();
    }

    /**
     * Set by every login(); the pay tests compare it with the clipboard.
     */
    private String email;

    // ---- jobs ----

    @Test
    public void pricePageShowsTheMonthlyPlansAsCardsWithPricesAndPrivileges() {
        PricePayActivity a = open();
        // Three plan cards and three indicator dots, one for each monthly plan.
        assertEquals(3, a.getFragments().size());
        assertEquals(3, a.getIndicatorAdapter().getItemCount());
        assertEquals(List.of("$ 9.99/mo", "$ 9.99/mo", "$ 9.99/mo"), texts(a.getMBind().money, a.getMBind().money1, a.getMBind().money2));
        assertEquals("50", a.getMBind().mTvCoins.getText().toString());
        // The savings label stays hidden while monthly plans are shown.
        assertFalse(a.getMBind().save.isShown());
        assertEquals(4, a.getMBind().lyPrivileges.getChildCount());
        a.getMBind().viewPager.setCurrentItem(1); // a swipe, which the host does not animate
        idle();
        // The top price follows the selected card: after moving to card 1 it shows that card's
        // monthly price.
        assertEquals("$ 19.99/mo", a.getMBind().money.getText().toString());
        PricePayFragment card = (PricePayFragment) a.getFragments().get(1);
        assertEquals("Premium Plan", card.getMBind().memberName.getText().toString());
        // The card at index 1 is the one marked popular.
        assertTrue(card.getMBind().popular.isShown());
    }

    @Test
    public void payingOpensTheOrderPayPageWithTheEmailCopied() {
        PricePayActivity a = open();
        tap(a.getMBind().pay);
        // The pay dialog is looked up by its tag once it has been shown and its views filled.
        ToPayOrderBindDialog d = dialog(a, "payBindDialog");
        assertEquals(List.of("PayPal", "Card"), visibleTexts(d.binding.lyPay));
        // The first pay row starts the web payment.
        tap(d.binding.lyPay.getChildAt(0));
        String link = waitNext().getStringExtra("web_link");
        // The link is the assertion's message; it must be the server's pay page with a trade
        // number.
        assertTrue(link, link.startsWith(server().url() + "/stub/pay?tradeNo="));
        assertEquals(email, clipboard());
        assertEquals("Your email is copied: paste it to pay with PayPal", ShadowToast.getTextOfLatestToast());
        // Opening the pay page does not grant the plan, so the user's vipType stays 0.
        assertEquals(0, privilege().get("vipType").getAsInt());
    }

    @Test
    public void chatQuotaEventOffersPlansAndOrdersThemOnTheWeb() {
        ImActivity chat = chat("c06"); // member-only: a free user's message spends no quota and gets "insufficient"
        chat.getMBind().etSend.setText("hello");
        // Each tap in this test is preceded by pass(), so the click debounce never swallows it.
        pass();
        tap(chat.getMBind().ivSend);
        ToPayBindDialog d = dialog(chat, "toPayBindDialog");
        assertEquals("You have used all text messages of your plan", d.binding.tvTip.getText().toString());
        // The dialog offers three plans here, against two in the album case below.
        assertEquals(3, d.binding.rvPrice.getAdapter().getItemCount());
        // Both pay rows open a web pay page; the first also copies the user's email.
        tap(d.binding.llPay.getChildAt(0));
        assertTrue(waitNext().getStringExtra("web_link").contains("/stub/pay?tradeNo="));
        assertEquals(email, clipboard());
        pass();
        tap(d.binding.llPay.getChildAt(1));
        assertTrue(waitNext().getStringExtra("web_link").contains("/stub/pay?tradeNo="));
        pass();
        tap(d.binding.viewMore);
        // More plans opens the web price page with the user's token in the query.
        assertTrue(waitNext().getStringExtra("web_link").contains("/en/appprice/single?token="));
        assertEquals(0, privilege().get("vipType").getAsInt());
    }

    // ---- rules ----

    @Test
    public void theIntervalToggleLoadsTheYearlyPlans() {
        PricePayActivity a = open();
        tap(a.getMBind().annually);
        // The yearly prices arrive after a separate load, so the test waits for the first one.
        waitUntil(() -> a.getMBind().annuallyMoney.getText().length() > 0);
        // The first card shows a monthly rate on a yearly plan; the third card's $ 71.88/year is
        // 12 × $ 5.99.
        assertEquals(List.of("$ 5.99/mo", "$ 119.88/year", "$ 71.88/year"),
                texts(a.getMBind().annuallyMoney, a.getMBind().annuallyMoney1, a.getMBind().annuallyMoney2));
        assertEquals("Save 40% OFF", a.getMBind().annuallySave.getText().toString());
        // The monthly price text is emptied once yearly plans are shown.
        assertEquals("", a.getMBind().money.getText().toString());
    }

    @Test
    public void withoutNsfwTheOrderGoesToPlayBillingWhichLeavesThePlanUnpaid() {
        // The try and finally put the setting back to 1, so later tests see the usual
        // configuration.
        server().setAppConfig("nsfwEnable", 0);
        try {
            PricePayActivity a = open();
            tap(a.getMBind().pay);
            // billingClient is a private field, read by reflection; it is set only after the pay
            // tap.
            waitUntil(() -> field(a, "billingClient") != null);
            idle();
            // The client exists but is not ready, and neither the pay dialog nor any activity
            // follows, so the plan stays unpaid.
            assertFalse(((com.android.billingclient.api.BillingClient) field(a, "billingClient")).isReady());
            assertNull(a.getSupportFragmentManager().findFragmentByTag("payBindDialog"));
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            assertEquals(0, privilege().get("vipType").getAsInt());
        } finally {
            server().setAppConfig("nsfwEnable", 1);
        }
    }

    @Test
    public void albumUnlockAnsweredWith10010OffersTheTopPlans() {
        login(); // a new user has no coins to unlock with
        KVUtil.INSTANCE.put("REMIND_ME", true);
        JsonObject c = api("/api/rush/chat/v1/startConversation", "{\"characterId\":\"c01\"}").getAsJsonObject();
        routerOnThisApp();
        // The album gets the character info from the conversation just started through the API,
        // passed as CHARACTER_INFO.
        AlbumActivity a = track(Robolectric.buildActivity(AlbumActivity.class, new Intent().putExtra("CHARACTER_INFO",
                new Gson().fromJson(c.get("characterInfo"), ChatRecordRes.CharacterInfo.class)))).get();
        RecyclerView grid = a.findViewById(com.ralritor.home.R.id.ryCharacter);
        // Waits for the album's three items before tapping the second one's show button.
        waitUntil(() -> grid.getChildCount() == 3);
        tap(grid.getChildAt(1).findViewById(com.ralritor.widget.R.id.show));
        ToPayBindDialog d = dialog(a, "toPayBindDialog");
        assertEquals("Upgrade to unlock all spicy album photos", d.binding.tvTip.getText().toString());
        // Here the dialog offers two plans, against three in the chat quota case.
        assertEquals(2, d.binding.rvPrice.getAdapter().getItemCount());
    }

    // ---- helpers ----

    private PricePayActivity open() {
        login();
        // Discarding the intents started during app start-up lets waitNext() return the price page
        // and nothing earlier.
        startApp();
        drain();
        ARouter.getInstance().build("/rush_user/ui/PricePayActivity").navigation();
        PricePayActivity a = (PricePayActivity) start(waitNext());
        // The first monthly price shows that the plans have loaded.
        waitUntil(() -> a.getMBind().money.getText().length() > 0);
        return a;
    }

    private ImActivity chat(String characterId) {
        login();
        // Starting the conversation through the API supplies both the character info and the
        // conversation id that the chat screen needs.
        JsonObject conversation = api("/api/rush/chat/v1/startConversation", "{\"characterId\":\"" + characterId + "\"}").getAsJsonObject();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImActivity.class)
                .putExtra("CHARACTER_INFO", new Gson().fromJson(conversation.get("characterInfo"), ChatRecordRes.CharacterInfo.class))
                .putExtra("CONVERSATION_ID", conversation.get("conversationId").getAsString());
        server();
        routerOnThisApp();
        ImActivity chat = track(Robolectric.buildActivity(ImActivity.class, intent)).get();
        // The chat is ready once its adapter holds two items; drain() then drops any intents its
        // start-up launched.
        waitUntil(() -> chat.chatAdapter.getItemCount() == 2);
        drain();
        return chat;
    }

    private <T extends ActivityController<?>> T track(T c) {
        // The controller is kept before setup, so even a setup that throws still gets torn down in
        // stop().
        opened.add(c);
        c.setup();
        return c;
    }

    private void login() {
        String name = "pay" + System.nanoTime();
        // The email is derived from the unique name and remembered for the clipboard checks.
        email = name + "@example.com";
        AppTestSupport.login(name);
    }

    private static com.google.gson.JsonElement api(String path, String json) {
        // Posts JSON with the token the app has stored, and returns only the answer's data member.
        Request r = new Request.Builder().url(server().url() + path).header("token", KVUtil.INSTANCE.getString("user_cookie", ""))
                .post(RequestBody.create(json, MediaType.get("application/json"))).build();
        try (Response res = new OkHttpClient().newCall(r).execute()) {
            return JsonParser.parseString(res.body().string()).getAsJsonObject().get("data");
        } catch (java.io.IOException e) {
            // IOException is rethrown unchecked so the helper fits in expressions.
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject privilege() {
        return api("/api/rush/user/v1/getUserPrivilege", "{}").getAsJsonObject();
    }

    @SuppressWarnings("unchecked")
    private static <T> T dialog(FragmentActivity a, String tag) {
        waitUntil(() -> a.getSupportFragmentManager().findFragmentByTag(tag) != null);
        // Idling after the dialog appears lets its views be filled before the test reads them.
        idle();
        return (T) a.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static String clipboard() {
        ClipboardManager c = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the first item of the application clipboard's primary clip.
        return c.getPrimaryClip().getItemAt(0).getText().toString();
    }

    private static List<String> texts(TextView... views) {
        return java.util.Arrays.stream(views).map(v -> v.getText().toString()).toList();
    }

    /** Lets the clicks' 500 ms debounce pass. */
    private static void pass() {
        // 600 ms is longer than the 500 ms window, so the next tap counts as a new click.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
    }

    private static Object field(Object o, String name) {
        try {
            // getDeclaredField looks only at the object's own runtime class, not its superclasses;
            // a missing field is rethrown as IllegalStateException.
            java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void drain() {
        // Takes started intents off the queue until it is empty.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { }
    }

    private static Intent waitNext() {
        Intent[] got = new Intent[1];
        // Unlike a filtered search, this returns the first started intent, whatever its target.
        waitUntil(() -> (got[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return got[0];
    }
}
