package com.ralritor.chat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralritor.common.ui.ClipImageActivity;
import com.ralritor.common.util.KVUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralritor.stub.server.StubServer;
import com.tencent.mmkv.MMKV;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.function.BooleanSupplier;
import org.koin.core.context.DefaultContextExtKt;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * Shared by the tests and the start command: the backend stand-in on a loopback port (the app's
 * base URL setting points at it), booting the app from its launcher, and reading what a screen shows.
 */
public final class AppTestSupport {
    private static StubServer server;

    private AppTestSupport() {
    }

    /** Starts the backend stand-in once per JVM; the app reads its address from chat.baseUrl. */
    public static synchronized StubServer server() {
        if (server == null) {
            try {
                // The build sets chat.baseUrl before the first application reads it; the stand-in takes its port.
                String base = System.getProperty("chat.baseUrl");
                try {
                    server = new StubServer(base == null ? 0 : java.net.URI.create(base).getPort());
                    server.start();
                    if (base != null) return server;
                } catch (java.net.BindException taken) {
                    // Another Robolectric sandbox of this run holds that port: this one gets its own stand-in.
                    server = new StubServer(0);
                    server.start();
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("chat.baseUrl", server.url());
        }
        return server;
    }

    /**
     * Robolectric makes a new application for each test while static singletons live on: call from
     * a test's @Before to bind the key-value store to this test's application.
     */
    public static void bindApp() {
        KVUtil.INSTANCE.setKv(MMKV.defaultMMKV());
    }

    /** Call from @After: stops what GlobalApplication started (Koin, ARouter) so the next application can. */
    public static void stopApp() {
        DefaultContextExtKt.stopKoin();
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    /** Boots the app as a device does: the launcher activity, then the activity it starts. */
    public static HomeActivity startApp() {
        server();
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        return (HomeActivity) start(next);
    }

    /** Starts the activity that an intent (as recorded by Robolectric) names. */
    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) {
        try {
            // ARouter keeps the application of its first init; each test runs a new one.
            java.lang.reflect.Field router = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            router.setAccessible(true);
            router.set(null, org.robolectric.RuntimeEnvironment.getApplication());
            Class<? extends Activity> type =
                    (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            idle();
            return controller.get();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** ARouter keeps the application of the JVM's first test in a static field: points it at this test's. */
    public static void routerOnThisApp() {
        try {
            Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, RuntimeEnvironment.getApplication());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds (the server answers on other threads). */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Taps a control as a user does: it must be shown, scrolled into view where it sits in a scrolling
     * parent, and have a non-zero size inside its window; then it is clicked.
     */
    public static void tap(View view) {
        String name = view.toString();
        try {
            name = view.getResources().getResourceEntryName(view.getId());
        } catch (android.content.res.Resources.NotFoundException noResourceId) { // no id, or one set in code
        }
        if (!view.isShown()) throw new AssertionError(name + " is not shown");
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        idle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View window = view.getRootView();
        if (view.getWidth() <= 0 || view.getHeight() <= 0
                || at[0] + view.getWidth() <= 0 || at[1] + view.getHeight() <= 0
                || at[0] >= window.getWidth() || at[1] >= window.getHeight()) {
            throw new AssertionError(name + " has no size inside its window: " + view.getWidth() + "x"
                    + view.getHeight() + " at " + at[0] + "," + at[1] + " in " + window.getWidth() + "x" + window.getHeight());
        }
        view.performClick();
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the shown TextViews under a view, in layout order. */
    public static List<String> visibleTexts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) out.add(text.toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    /** The user picks a photo in the gallery that the activity opened, then confirms the crop screen the app opens next. */
    public static void pickAndCropPhoto(Activity activity) throws IOException {
        ShadowActivity shadow = shadowOf(activity);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        File photo = new File(activity.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        if (crop.getIntExtra("type", 0) != 3) throw new AssertionError("crop type " + crop.getIntExtra("type", 0));
        ClipImageActivity clip = (ClipImageActivity) start(crop);
        tap(clip.findViewById(com.ralritor.common.R.id.bt_ok));
        shadow.receiveResult(crop, shadowOf(clip).getResultCode(), shadowOf(clip).getResultIntent());
        idle();
    }

    /** Draws the activity's window into a PNG file. */
    public static void screenshot(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * A new user (the email's local part given) logs in at the stand-in with the mailed code, and the key-value
     * store gets what the email login screen stores; returns the token.
     */
    public static String login(String name) {
        String email = name + "@example.com";
        api("/api/rush/auth/v1/sendEmailAuthCode", null, "{\"email\":\"" + email + "\"}");
        JsonObject u = api("/api/rush/auth/v1/loginByEmailAuthCode", null,
                "{\"email\":\"" + email + "\",\"authCode\":\"" + server().lastAuthCode(email) + "\"}").getAsJsonObject();
        KVUtil kv = KVUtil.INSTANCE;
        kv.put("user_login", true);
        kv.put("user_id", u.get("userId").getAsString());
        kv.put("user_name", u.get("userName").getAsString());
        kv.put("user_email", email);
        kv.put("user_head", u.get("userAvatar").getAsString());
        kv.put("user_cookie", u.get("token").getAsString());
        kv.put("unfiltered", u.get("unfiltered").getAsInt());
        return u.get("token").getAsString();
    }

    /** The data of a stand-in answer (POST with a JSON body, or GET when body is null); the answer must be 200. */
    public static JsonElement api(String path, String token, String body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server().url() + path).openConnection();
            if (token != null) c.setRequestProperty("token", token);
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            try (Scanner in = new Scanner(c.getInputStream(), StandardCharsets.UTF_8).useDelimiter("\\A")) {
                JsonObject answer = JsonParser.parseString(in.next()).getAsJsonObject();
                if (answer.get("code").getAsInt() != 200) throw new AssertionError(path + ": " + answer);
                return answer.get("data");
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
