/*
 * Robolectric tests for sign-in by emailed code, Google and Discord, the login gate for guests,
 * sign-out and account deletion. The backend is started once per class; each test binds a fresh
 * app and stops it afterwards. Tests fill inputs and tap through view bindings, take codes and
 * tokens from the test server's accessors, and wait for KVUtil's stored login to change. Outcomes
 * are checked in KVUtil keys, in the intents the application recorded, and in the server's own
 * answers read with get(). The instance joins EventBus only around the steps whose events it
 * checks.
 */
package com.ralritor.user;

import static com.ralritor.chat.AppTestSupport.server;
import static com.ralritor.chat.AppTestSupport.start;
import static com.ralritor.chat.AppTestSupport.startApp;
import static com.ralritor.chat.AppTestSupport.tap;
import static com.ralritor.chat.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.ralritor.chat.AppTestSupport;
import com.ralritor.chat.HomeActivity;
import com.ralritor.common.bean.EventEntity;
import com.ralritor.common.util.KVUtil;
import com.ralritor.common.dialog.RequireLoginBindDialog;
import com.ralritor.common.widget.ChooseSexBindDialog;
import com.ralritor.common.widget.DelAccountBindDialog;
import app.databinding.BasicNormalDialogBinding;
import dialog.ConfigurableDialog;
import kotlin.Unit;
import com.ralritor.user.ui.EmailVerificationActivity;
import com.ralritor.user.ui.LoginActivity;
import com.ralritor.user.ui.SettingsActivity;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationResponse;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Email, Google and Discord login, the login gate, sign-out and account deletion. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Filled by on() while this instance is registered; tests read index 0, so they register just
     * before the action whose event they expect first.
     */
    private final List<EventEntity> events = new ArrayList<>();

    /**
     * EventBus calls this for each posted EventEntity while the instance is registered.
     */
    @Subscribe
    public void on(EventEntity e) {
        events.add(e);
    }

    @BeforeClass
    public static void backend() {
        server();   // before any application of this class starts, so the app's base URL points at it
    }

    @Before
    public void guest() {
        AppTestSupport.bindApp();
    }

    @After
    public void stop() {
        AppTestSupport.stopApp();
    }

    // ---- jobs ----

    @Test
    public void emailCodeLoginStoresTheUserAsksForInterestsAndOpensHome() throws Exception {
        // A new address per test, so each test signs up a new account.
        String email = fresh();
        EmailVerificationActivity v = openVerification(email);
        // Registered after the code was sent, so only events from the login onward are collected.
        EventBus.getDefault().register(this);
        enterCode(v, server().lastAuthCode(email));
        waitUntil(KVUtil.INSTANCE::isUserLogin);
        String token = KVUtil.INSTANCE.getString("user_cookie", "");
        assertEquals(email, KVUtil.INSTANCE.getString("user_email", ""));
        // The new account's interestStyle is still empty on the server, and the gender-interest
        // dialog is then expected on the verification screen.
        assertTrue(get("/api/rush/user/v1/getUserInfo", token).contains("\"interestStyle\":\"\""));
        ChooseSexBindDialog sex = dialog(v, "chooseSexBindDialog");
        tap(sex.binding.rbMale);
        // Confirming "male" must finish the screen, start HomeActivity, post an event with
        // interested 1 and store interestGender 1 on the server.
        tap(sex.binding.sure);
        waitUntil(v::isFinishing);
        Intent home = nextStarted();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(1, events.get(0).getInterested());
        assertTrue(get("/api/rush/user/v1/getUserInfo", token).contains("\"interestGender\":1"));
        EventBus.getDefault().unregister(this);
        HomeActivity h = (HomeActivity) start(home);
        tap(h.findViewById(com.ralritor.chat.R.id.rbMe));
        // Signed in, the Me tab becomes the current index 3; for a guest the same tap keeps index
        // 0.
        assertEquals(3, h.getCurrentIndex());
    }

    @Test
    public void googleSignInHandsTheIdTokenToTheServer() {
        LoginActivity a = (LoginActivity) start(new Intent(getApplication(), LoginActivity.class));
        tap(a.getMBind().googleLogin);
        IntentForResult req = shadowOf(a).getNextStartedActivityForResult();
        // The Google sign-in screen is started for result with request code 1001.
        assertEquals(1001, req.requestCode);
        String email = fresh();
        // What Google's account service hands back on a device: the account with its ID token.
        GoogleSignInAccount account = GoogleSignInAccount.zaa("g1", server().googleIdToken(email), email,
                null, null, null, null, Long.MAX_VALUE / 2000, "g1", new HashSet<>());
        // The account is delivered to the pending request as an OK result; the app must send its
        // ID token to the server, which then logs the matching email in.
        shadowOf(a).receiveResult(req.intent, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
        waitUntil(KVUtil.INSTANCE::isUserLogin);
        assertEquals(email, KVUtil.INSTANCE.getString("user_email", ""));
    }

    @Test
    public void discordSignInExchangesTheCodeWithItsVerifier() {
        // Must precede the login screen so AppAuth finds a browser when the request is made.
        installBrowser();
        LoginActivity a = (LoginActivity) start(new Intent(getApplication(), LoginActivity.class));
        tap(a.getMBind().disCordLogin);
        IntentForResult req = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(1002, req.requestCode);
        AuthorizationRequest r = a.getAuthRequest();
        String email = fresh();
        // The server authorizes with the redirect URI and PKCE challenge taken from the app's own
        // request, so only the app's matching code verifier can exchange the returned code.
        String code = server().discordAuthorize(email, r.redirectUri.toString(), r.codeVerifierChallenge);
        // The response is built from the same request and carries its state, which AppAuth
        // compares before handing the code on.
        Intent answer = new AuthorizationResponse.Builder(r).setAuthorizationCode(code).setState(r.state).build().toIntent();
        shadowOf(a).receiveResult(req.intent, Activity.RESULT_OK, answer);
        waitUntil(KVUtil.INSTANCE::isUserLogin);
        assertEquals(email, KVUtil.INSTANCE.getString("user_email", ""));
    }

    @Test
    public void guestIsSentToLoginFromTheGatedTabsTheJoinDialogAndA501() {
        HomeActivity home = startApp();
        tap(home.findViewById(com.ralritor.chat.R.id.rbMe));
        assertLoginOpened();
        // The gated tab opens login and leaves the current tab unchanged at index 0.
        assertEquals(0, home.getCurrentIndex());
        KVUtil.INSTANCE.loginActionDialog(home, 1234L, () -> Unit.INSTANCE);
        RequireLoginBindDialog join = dialog(home, "requireLoginBindDialog");
        // The registered-user count passed in is shown in the dialog's subtitle.
        assertEquals("Join 1234 registered users.", join.binding.subTitle.getText().toString());
        tap(join.binding.login);
        assertLoginOpened();
        // A fake login whose cookie the server does not know; the delete request then fails, and
        // the app must drop the login, toast that login is required and open login.
        KVUtil.INSTANCE.put("user_login", true);
        KVUtil.INSTANCE.put("user_cookie", "stale");
        deleteAccountInSettings();
        waitUntil(() -> !KVUtil.INSTANCE.isUserLogin());
        assertEquals(home.getString(com.ralritor.common.R.string.common_login_required), ShadowToast.getTextOfLatestToast());
        assertLoginOpened();
    }

    @Test
    public void signOutClearsTheLoginAndGatesTheTabsAgain() {
        loginByEmail(fresh());
        SettingsActivity s = (SettingsActivity) start(new Intent(getApplication(), SettingsActivity.class));
        EventBus.getDefault().register(this);
        // This settings row asks to sign out; its question has no tag, so dialog(s, null) takes
        // the first DialogFragment shown.
        tap(s.getMBind().settingRow9Layout);
        ConfigurableDialog<BasicNormalDialogBinding> confirm = dialog(s, null);
        tap(confirm.binding.textTwo);
        waitUntil(s::isFinishing);
        assertTrue(KVUtil.INSTANCE.getString("user_cookie", "").isEmpty());
        // Sign-out posts an event of type 1 and reopens home at position 0, where the Chat tab is
        // gated again.
        assertEquals(1, events.get(0).getType());
        Intent home = nextStarted();
        assertEquals(0, home.getIntExtra("home_pos", -1));
        HomeActivity h = (HomeActivity) start(home);
        tap(h.findViewById(com.ralritor.chat.R.id.rbChat));
        assertLoginOpened();
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void aRecreatedSettingsScreenDropsTheSignOutQuestion() {
        loginByEmail(fresh());
        // A controller is used so the screen can be recreated in place.
        ActivityController<SettingsActivity> c =
                Robolectric.buildActivity(SettingsActivity.class, new Intent(getApplication(), SettingsActivity.class)).setup();
        tap(c.get().getMBind().settingRow9Layout);
        // Asserts the sign-out question is open before the recreate.
        dialog(c.get(), null);
        c.recreate(); // as on rotation: the system restores the open question without its callbacks
        ShadowLooper.idleMainLooper();
        // After recreation no dialog may remain, and the login stays as it was.
        assertTrue(c.get().getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof DialogFragment));
        assertTrue(KVUtil.INSTANCE.isUserLogin());
    }

    @Test
    public void deleteAccountRemovesTheUserAndOpensLogin() throws Exception {
        loginByEmail(fresh());
        // The token is kept before deleting, since the deletion clears it; afterwards the server
        // answers code 501 for it.
        String token = KVUtil.INSTANCE.getString("user_cookie", "");
        deleteAccountInSettings();
        waitUntil(() -> !KVUtil.INSTANCE.isUserLogin());
        assertLoginOpened();
        assertTrue(get("/api/rush/user/v1/getUserInfo", token).contains("\"code\":501"));
    }

    // ---- rules ----

    @Test
    public void blankAndInvalidEmailsAndChinaDevicesAreRefused() {
        LoginActivity a = (LoginActivity) start(new Intent(getApplication(), LoginActivity.class));
        tap(a.getMBind().email);
        // A blank address is refused with a toast before any check on the text.
        assertEquals(a.getString(R.string.user_please_input_email_address), ShadowToast.getTextOfLatestToast());
        a.getMBind().emailInput.setText("no-at-sign.example.com");
        pass(1);
        tap(a.getMBind().email);
        assertEquals(a.getString(R.string.user_email_address_is_not_valid), ShadowToast.getTextOfLatestToast());
        // Refused input must start no screen.
        assertNull(shadowOf(getApplication()).getNextStartedActivity());
        a.getMBind().emailInput.setText("mika@example.com");
        // A SIM country of "cn" refuses even a valid address, both from the button and from the
        // keyboard's Done action.
        shadowOf((android.telephony.TelephonyManager) a.getSystemService(android.content.Context.TELEPHONY_SERVICE)).setSimCountryIso("cn");
        pass(1);
        tap(a.getMBind().email);
        assertEquals(a.getString(R.string.user_email_login_failed), ShadowToast.getTextOfLatestToast());
        // Cleared so the next assertion can only pass on a new toast, not the one before.
        ShadowToast.reset();
        a.getMBind().emailInput.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        assertEquals(a.getString(R.string.user_email_login_failed), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(getApplication()).getNextStartedActivity());
    }

    @Test
    public void aWrongCodeFailsWithTheServersMessage() {
        String email = fresh();
        EmailVerificationActivity v = openVerification(email);
        // Any code other than the one sent is wrong; choosing between two fixed values makes sure
        // they differ.
        enterCode(v, server().lastAuthCode(email).equals("123456") ? "654321" : "123456");
        waitUntil(() -> "Incorrect verification code".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!KVUtil.INSTANCE.isUserLogin());
    }

    @Test
    public void resendWaitsSixtySeconds() {
        String email = fresh();
        EmailVerificationActivity v = openVerification(email);
        assertEquals(View.GONE, v.getMBind().resend.getVisibility());
        // Right after sending, the countdown shows 59 seconds and resend is hidden; after 61
        // seconds it shows.
        assertEquals(v.getString(R.string.user_seconds, 59), v.getMBind().hintText.getText().toString());
        pass(61);
        assertEquals(View.VISIBLE, v.getMBind().resend.getVisibility());
        // The first code is kept before resending; once the second mail is in the outbox, the
        // first code must be rejected.
        String first = server().lastAuthCode(email);
        tap(v.getMBind().resend);
        waitUntil(() -> server().outbox(email).size() == 2);
        enterCode(v, first);
        waitUntil(() -> "Incorrect verification code".equals(ShadowToast.getTextOfLatestToast()));
    }

    // ---- helpers ----

    private static void pass(int seconds) {
        // Advances the main looper's clock by the given time, running every task that falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static String fresh() {
        // nanoTime makes each address unique within the run.
        return "u" + System.nanoTime() + "@example.com";
    }

    private static EmailVerificationActivity openVerification(String email) {
        LoginActivity a = (LoginActivity) start(new Intent(getApplication(), LoginActivity.class));
        a.getMBind().emailInput.setText(email);
        tap(a.getMBind().email);
        EmailVerificationActivity v = (EmailVerificationActivity) start(nextStarted());
        // Waits until the server holds a code for the address and the countdown hint is shown, so
        // the caller can read and enter it.
        waitUntil(() -> server().lastAuthCode(email) != null && v.getMBind().hintText.getVisibility() == View.VISIBLE);
        return v;
    }

    private static void enterCode(EmailVerificationActivity v, String code) {
        v.getMBind().codeEdit.setText(code);
        // One second passes after typing before the tap, as in the other input steps.
        pass(1);
        tap(v.getMBind().login);
    }

    private static void loginByEmail(String email) {
        EmailVerificationActivity v = openVerification(email);
        enterCode(v, server().lastAuthCode(email));
        waitUntil(KVUtil.INSTANCE::isUserLogin);
        // Consumes the HomeActivity start that follows login, so the next nextStarted() sees only
        // later starts.
        nextStarted();
    }

    private static void deleteAccountInSettings() {
        SettingsActivity s = (SettingsActivity) start(new Intent(getApplication(), SettingsActivity.class));
        // This row opens the account-deletion dialog, found by its tag.
        tap(s.getMBind().rootLayout);
        DelAccountBindDialog del = dialog(s, "delAccountBindDialog");
        tap(del.binding.confirm);
    }

    private static Intent nextStarted() {
        // Removes and returns the oldest recorded start, or null when none is left; each call
        // consumes one.
        return shadowOf(getApplication()).getNextStartedActivity();
    }

    private static void assertLoginOpened() {
        Intent next = nextStarted();
        // Throws a NullPointerException rather than failing cleanly if nothing was started.
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @SuppressWarnings("unchecked")
    private static <T extends DialogFragment> T dialog(FragmentActivity a, String tag) {
        // Dialog fragments are added by a transaction that runs on the looper, so it is idled
        // before the fragment list is read.
        ShadowLooper.idleMainLooper();
        for (androidx.fragment.app.Fragment f : a.getSupportFragmentManager().getFragments())
            if (f instanceof DialogFragment && (tag == null || tag.equals(f.getTag()))) return (T) f;
        throw new AssertionError("no dialog " + tag);
    }

    /** A browser on the device, for AppAuth to open Discord's authorization page in. */
    private static void installBrowser() {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "org.example.browser";
        info.filter = new IntentFilter(Intent.ACTION_VIEW);
        info.filter.addCategory(Intent.CATEGORY_BROWSABLE);
        info.filter.addDataScheme("http");
        info.filter.addDataScheme("https");
        // The resolve info is registered for the probing intent AppAuth uses to find browsers: a
        // browsable view of an http URI.
        Intent view = new Intent(Intent.ACTION_VIEW).addCategory(Intent.CATEGORY_BROWSABLE).setData(Uri.fromParts("http", "", null));
        shadowOf(getApplication().getPackageManager()).addResolveInfoForIntent(view, info);
        PackageInfo pkg = new PackageInfo();
        pkg.packageName = info.activityInfo.packageName;
        // AppAuth describes a browser by its package signatures, so the package is installed with
        // one.
        pkg.signatures = new Signature[] {new Signature("0102")};
        shadowOf(getApplication().getPackageManager()).installPackage(pkg);
    }

    private static String get(String path, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server().url() + path).openConnection();
        c.setRequestProperty("token", token);
        // getInputStream throws on an error HTTP status, so a 501 answer must come as a body code
        // under a success status to be read here.
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), "UTF-8");
        }
    }
}
