/*
 * Robolectric tests cover the app's web page screens, the JavaScript bridge object registered as
 * "Android", the photo clip screen, the image viewer and the rich text helpers. setUp reads the
 * web base URL, builds an image URL on the local server and stores "tok1" as the login token, so
 * web links end with token=tok1 unless a test logs in. Each test calls a ViewExtensionKt entry
 * point or the bridge, takes the next started intent after idling the main looper, and starts it
 * as a WebActivity. That screen's WebView shadow then exposes the last loaded URL, the page
 * history, the clients and the bridge.
 */
package com.ralritor.web;

import static com.ralritor.chat.AppTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Looper;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import com.ralritor.chat.AppTestSupport;
import com.ralritor.chat.HomeActivity;
import com.ralritor.common.extension.ViewExtensionKt;
import com.ralritor.common.markdown.MarkDownKt;
import com.ralritor.common.ui.ClipImageActivity;
import com.ralritor.common.ui.DoubleInfoActivity;
import com.ralritor.common.util.Constants;
import com.ralritor.common.util.KVUtil;
import com.ralritor.web.bean.Android;
import com.ralritor.web.ui.TranslateWebActivity;
import com.ralritor.web.ui.WebActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Map;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Web pages as the app opens them, their bridge, the image viewer and rich text. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WebPagesTest {
    @org.junit.After
    public void stopApp() {
        com.ralritor.chat.AppTestSupport.stopApp();
    }

    private String web;
    private String img;

    /**
     * The server is started once per class, before any test runs.
     */
    @BeforeClass
    public static void server() {
        AppTestSupport.server();
    }

    @Before
    public void setUp() {
        web = Constants.INSTANCE.getWEB_BASE_URL();
        img = AppTestSupport.server().url() + "/stub/img/c01.png";
        // Each test begins with the same token, whatever the previous test stored.
        KVUtil.INSTANCE.put("user_cookie", "tok1");
    }

    private static Intent next() {
        // Idling first runs any activity start that was posted to the main looper.
        idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static WebActivity opened() {
        // The cast fails the test if the started activity is not a WebActivity.
        return (WebActivity) AppTestSupport.start(next());
    }

    private static String loaded(WebActivity page) {
        return shadowOf(page.web).getLastLoadedUrl();
    }

    private static Android bridge(WebActivity page) {
        return (Android) shadowOf(page.web).getJavascriptInterface("Android");
    }

    private static WebActivity about() {
        ViewExtensionKt.openWebPage(Constants.INSTANCE.getAboutUs(), "About");
        return opened();
    }

    @Test
    public void webPagesOpenFromTheirCallers() throws Exception {
        ViewExtensionKt.openSinglePriceWeb();
        WebActivity price = opened();
        assertEquals(web + "/en/appprice/single?token=tok1", loaded(price));
        // Reporting 100% progress hides the progress bar.
        shadowOf(price.web).getWebChromeClient().onProgressChanged(price.web, 100);
        assertEquals(View.GONE, price.mBind.progressBar.getVisibility());
        ViewExtensionKt.openAppBonusWeb();
        assertEquals(web + "/en/appbonus?token=tok1", loaded(opened()));
        WebActivity about = about();
        assertTrue(AppTestSupport.visibleTexts(about.mBind.titleBar).contains("About"));
        // With both flags true, the page opens as a TranslateWebActivity without a title bar.
        ViewExtensionKt.openWebWithOptions(about, web + "/event", true, true);
        WebActivity full = opened();
        assertTrue(full instanceof TranslateWebActivity);
        assertEquals(View.GONE, full.mBind.titleBar.getVisibility());
        // After a real login the new token replaces tok1 on the create link.
        String token = login();
        HomeActivity home = AppTestSupport.startApp();
        AppTestSupport.tap(home.findViewById(com.ralritor.chat.R.id.rbCreate));
        assertEquals(web + "/en/app/create?token=" + token, loaded(opened()));
    }

    @Test
    public void backGoesBackInPageHistoryFirst() {
        WebActivity page = about();
        shadowOf(page.web).pushEntryToHistory(Constants.INSTANCE.getAboutUs());
        shadowOf(page.web).pushEntryToHistory(web + "/faq");
        // With two history entries, the first back press moves the WebView back one page instead
        // of closing the screen.
        page.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(Constants.INSTANCE.getAboutUs(), page.web.getUrl());
        assertFalse(page.isFinishing());
        page.getOnBackPressedDispatcher().onBackPressed();
        // With no history left, back finishes the activity.
        assertTrue(page.isFinishing());
    }

    @Test
    public void bridgePayActionOpensPaypalAndCopiesEmail() throws Exception {
        Android bridge = bridge(about());
        // The bridge call is made from a separate thread, and join waits for it before the started
        // intent is read.
        Thread bridgeThread = new Thread(() -> bridge.payAction("{\"email\":\"pay@example.com\",\"paypalUrl\":\"" + web + "/paypal\"}"));
        bridgeThread.start();
        bridgeThread.join();
        assertEquals(web + "/paypal", loaded(opened()));
        Context app = RuntimeEnvironment.getApplication();
        assertEquals("pay@example.com", ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(app.getString(com.ralritor.common.R.string.common_paste_your_email_pay_with_paypal), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fileInputGetsThePickedPhotoCropped() throws Exception {
        WebActivity page = about();
        Uri[][] got = new Uri[1][];
        // The callback records the URIs that the page's file input receives.
        shadowOf(page.web).getWebChromeClient().onShowFileChooser(page.web, v -> got[0] = v, null);
        AppTestSupport.pickAndCropPhoto(page);
        // The file returned to the input must be a cropped photo that is not empty.
        assertTrue(new File(got[0][0].getPath()).length() > 0);
    }

    @Test
    public void aPinchEndedByTheFirstFingerLeavesThePictureWhereItWas() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "wide.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 400 by 300 bitmap is written as a real PNG file for the clip screen to load.
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Activity clip = AppTestSupport.start(new Intent(RuntimeEnvironment.getApplication(), ClipImageActivity.class)
                .setData(Uri.fromFile(photo)).putExtra("type", 3));
        ViewGroup layout = clip.findViewById(com.ralritor.common.R.id.clipViewLayout3);
        ImageView picture = (ImageView) layout.getChildAt(0);
        float[] before = new float[9];
        picture.getImageMatrix().getValues(before);
        layout.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 0, 100));
        // Pointer index 1 is packed into the action, so a second finger goes down at x 160 beside
        // the first at x 100.
        layout.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 0, 100, 160));
        layout.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP, 0, 100, 160)); // the first finger lifts
        // The remaining finger moves to the x where it already was, so a correct pinch end leaves
        // the horizontal translation unchanged, within half a pixel.
        layout.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 1, 160));
        float[] after = new float[9];
        picture.getImageMatrix().getValues(after);
        assertEquals(before[Matrix.MTRANS_X], after[Matrix.MTRANS_X], 0.5f);
    }

    /** A touch event at y 200 whose pointers, ids from firstId on, are at xs. */
    private static MotionEvent touch(int action, int firstId, float... xs) {
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[xs.length];
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[xs.length];
        for (int i = 0; i < xs.length; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = firstId + i;
            at[i] = new MotionEvent.PointerCoords();
            at[i].x = xs[i];
            at[i].y = 200;
        }
        // Down and event times are 0, precision is 1, and the meta state, buttons, device, edges,
        // source and flags are all 0.
        return MotionEvent.obtain(0, 0, action, xs.length, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void imageInRichTextOpensViewerAndTapCloses() {
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        TextView text = new TextView(host);
        // The final true turns the image markup into a clickable span that opens the viewer with
        // the image URL.
        SpannableStringBuilder s = ViewExtensionKt.matcherStrToSpannable(text, host, "![](" + img + ")Look", true);
        // A tap on a link span: this text is on no screen, so the span is called as LinkMovementMethod would.
        s.getSpans(0, s.length(), ClickableSpan.class)[0].onClick(text);
        Intent intent = next();
        assertEquals(img, intent.getStringExtra("url"));
        DoubleInfoActivity viewer = (DoubleInfoActivity) AppTestSupport.start(intent);
        View photo = viewer.mBind.tvCard;
        photo.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5, 5, 0));
        // Advancing the main looper by 500 ms runs the delayed work posted by the tap before the
        // check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void richTextStylesMarkdownAndLinks() {
        SpannableStringBuilder s = ViewExtensionKt.matcherStrToSpannable(null, null, "Hi ***wow*** *smile*", false);
        // The markers are removed, and each styled run is put on a line of its own.
        assertEquals("Hi \nwow\n \nsmile", s.toString());
        StyleSpan[] styles = s.getSpans(0, s.length(), StyleSpan.class);
        assertEquals(Typeface.BOLD_ITALIC, styles[0].getStyle());
        // The bold italic span starts at index 4, right after "Hi " and the inserted line break.
        assertEquals(4, s.getSpanStart(styles[0]));
        assertEquals(Typeface.ITALIC, styles[1].getStyle());
        // Plain words before an image: the image markup is a token of its own, dropped when images are off.
        assertEquals("Look ", ViewExtensionKt.matcherStrToSpannable(null, null, "Look ![](" + img + ")", false).toString());
        // 1500 is shortened to one decimal with a k suffix.
        assertEquals("1.5k", ViewExtensionKt.formatCount(1500));

        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        TextView text = new TextView(host);
        MarkDownKt.builderMarkDown(host, text, "**Bold** `said` [pic](" + img + ")", "#FF0000", "#00FF00");
        Spanned md = (Spanned) text.getText();
        // \W+ accepts whatever separators the markdown renderer puts between the three parts.
        assertTrue(md.toString().matches("Bold\\W+said\\W+pic"));
        // The first color argument is applied to the bold text.
        assertEquals(0xFFFF0000, md.getSpans(0, 4, ForegroundColorSpan.class)[0].getForegroundColor());

        SpannableString terms = new SpannableString("Read the Terms");
        // The span is attached to the word "Terms" and opens the given URL in a web page.
        ViewExtensionKt.setClickableSpan(terms, "Terms", web + "/terms", host, 0xFF00FF00, null);
        terms.getSpans(0, terms.length(), ClickableSpan.class)[0].onClick(text); // a link-span tap, as above
        assertEquals(web + "/terms", loaded(opened()));
    }

    @Test
    public void bridgeToRouterOpensEachPageThenFinishes() {
        // Each pair is a router type and its expected target; type 1 is checked by class name and
        // the others by their "web_link" extra.
        String[][] pages = {{"1", HomeActivity.class.getName()}, {"2", web + "/en/appprice/single?token=tok1"},
                {"3", Constants.INSTANCE.getDiscordUrl()}, {"5", web + "/en/appprice/single?token=tok1"},
                {"6", web + "/en/app/create?token=tok1"}};
        for (String[] p : pages) {
            // A new page is opened on every pass because each router call finishes the page it
            // came from.
            WebActivity page = about();
            bridge(page).toRouter("{\"type\":" + p[0] + "}");
            Intent intent = next();
            assertEquals(p[1], p[0].equals("1") ? intent.getComponent().getClassName() : intent.getStringExtra("web_link"));
            assertTrue(page.isFinishing());
        }
    }

    @Test
    public void bridgeLoginExpireClearsLoginAndOpensLogin() {
        bridge(about()).loginExpire();
        assertTrue(next().getComponent().getClassName().endsWith("LoginActivity"));
        // loginExpire also clears the stored token.
        assertEquals("", KVUtil.INSTANCE.getString("user_cookie", ""));
    }

    @Test
    public void bridgeToRouterStartsConversationThenOpensChat() throws Exception {
        login();
        WebActivity page = about();
        bridge(page).toRouter("{\"type\":4,\"characterId\":\"c01\",\"characterInfo\":{\"characterId\":\"c01\",\"characterName\":\"Aiko\"}}");
        // Type 4 first creates a conversation on the server, so the page does not finish at once.
        assertFalse(page.isFinishing());
        AppTestSupport.waitUntil(page::isFinishing);
        Intent chat = next();
        assertTrue(chat.getComponent().getClassName().endsWith("ImActivity"));
        // The chat screen receives the id of the newly created conversation.
        assertFalse(chat.getStringExtra("CONVERSATION_ID").isEmpty());
    }

    /** A new user logs in at the stand-in with the mailed code; the KV keys are those the login screens store. */
    private static String login() {
        return AppTestSupport.login("web-" + System.nanoTime());
    }

    private static WebResourceRequest request(String url) {
        // The request reports only a URL that matters; the other answers describe a plain
        // top-level GET with no headers.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }

    @Test
    public void urlRulesSendNamedHostsToBrowserAndKeepTheRest() {
        WebActivity page = about();
        WebViewClient client = shadowOf(page.web).getWebViewClient();
        String[] outside = {"https://link.dana.id/p", "https://paylink.51qbiz.id/p", "mailto:help@example.com",
                "https://discordapp.com/invite/x", web + "/app.apk", "https://kr9bp.app.link/a", "http://paylink-test.51qbiz.id/p"};
        for (String url : outside) {
            // Each listed URL is refused by the WebView and handed to an ACTION_VIEW intent
            // instead.
            assertTrue(url, client.shouldOverrideUrlLoading(page.web, request(url)));
            Intent view = next();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(url, view.getDataString());
        }
        // Other payment and app URLs stay in the WebView without any outside intent.
        assertFalse(client.shouldOverrideUrlLoading(page.web, request("https://www.paypal.com/checkoutnow?token=1")));
        assertFalse(client.shouldOverrideUrlLoading(page.web, request(web + "/en/appprice/single")));
        // This URL is intercepted yet loaded in the same WebView, and no intent is started for it.
        assertTrue(client.shouldOverrideUrlLoading(page.web, request("https://payments.example/paymentFwd?o=1")));
        assertEquals("https://payments.example/paymentFwd?o=1", loaded(page));
        assertNull(next());
        // payQBiz sends its URL out through an intent as well.
        bridge(page).payQBiz("https://paylink.51qbiz.id/q");
        assertEquals("https://paylink.51qbiz.id/q", next().getDataString());
    }
}
