package com.zenlara.mentor.dvcr;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zenlara.mentor.dvcr.cache.CachePolicyManager;
import com.zenlara.mentor.dvcr.ui.activity.LoginActivity;
import com.zenlara.mentor.dvcr.util.DataCollectorLogger;

import androidx.core.content.FileProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubs.server.BackendServer;

/**
 * Runs the app in Robolectric as Android would: the stand-in server on loopback with the app pointed at
 * it, the started activities followed, the main looper idled while background tasks finish.
 */
public final class AppDriver {
    /** A user of the stand-in server's users.json. */
    public static final String EMAIL = "driver.one@fleet.example";
    public static final String PASSWORD = "Ride-Safe-1";
    private static BackendServer server;

    private AppDriver() {}

    /**
     * One server for the whole run: the app's Retrofit services outlive a single test. Each
     * Robolectric sandbox (e.g. native graphics) has its own driver and server, so the app is pointed
     * at this one on every call, not only when it starts.
     */
    public static synchronized BackendServer server() {
        if (server == null) {
            server = BackendServer.start();
        }
        System.setProperty("dvcr.api.url", server.baseUrl());
        forgetFileProviderRoots();
        return server;
    }

    /**
     * FileProvider keeps the folders it shares in a static cache, while each test has its own files
     * folder: without this, a test would share the folders of the first test that took a photo.
     */
    private static void forgetFileProviderRoots() {
        try {
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Signs in through the sign-in screen and returns the screen it opens (the main screen). */
    public static Activity signIn(String email, String password) {
        server();
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.email_input)).setText(email);
        ((EditText) login.findViewById(R.id.password_input)).setText(password);
        login.findViewById(R.id.sign_in_button).performClick();
        return follow();
    }

    /**
     * Signs in with no background refresh on the way, and waits until the form is kept twice: at sign-in,
     * and for the main screen's first locale. A test that changes the kept form starts here, so that no
     * late download undoes the change.
     */
    public static Activity signInAndKeepTheForm() {
        int from = log().length();
        CachePolicyManager.Companion.setLastRefreshCacheInActivityStartTimeStamp(Long.MAX_VALUE);
        Activity main = signIn(EMAIL, PASSWORD);
        idleUntil(() -> log().substring(from).split("Dynamic DVCR downloaded", -1).length >= 3);
        CachePolicyManager.Companion.setLastRefreshCacheInActivityStartTimeStamp(System.currentTimeMillis());
        return main;
    }

    /** Idles the main looper until the condition holds, failing after ten seconds. */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** Waits for the next activity the app starts, then starts it and brings it to the front. */
    public static Activity follow() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = app.getNextStartedActivity()) != null);
        return start(next[0]);
    }

    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The app's log file as written so far. */
    public static String log() {
        try {
            return new String(Files.readAllBytes(new File(DataCollectorLogger.getPathName(), "mentor_log.log").toPath()),
                    StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The texts of the visible views of an activity, in layout order, one a line. */
    public static String screenText(Activity activity) {
        StringBuilder text = new StringBuilder();
        collect(activity.getWindow().getDecorView(), text);
        return text.toString();
    }

    private static void collect(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence shown = ((TextView) view).getText();
            if (shown.length() == 0) {
                shown = ((TextView) view).getHint();
            }
            if (shown != null && shown.length() > 0) {
                text.append(shown).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), text);
            }
        }
    }
}
