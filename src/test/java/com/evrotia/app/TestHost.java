package com.evrotia.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evrotia.app.activities.MainActivity;
import com.evrotia.app.activities.WelcomeActivity;
import com.evrotia.app.bgz.BaoApplication;
import com.evrotia.app.utils.LocationHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

/**
 * The host's part of a run under Robolectric: the API server stand-in on this machine (the port that
 * the api.server setting in pom.xml names), the main looper, and the screens the program starts.
 */
public final class TestHost {
    private static ApiServer server;

    /**
     * What a device gives every app: its ANDROID_ID; and, as in a new process, no location fix kept
     * from an earlier run (Robolectric keeps the app's static fields between tests).
     */
    public static void bootDevice() {
        ReflectionHelpers.setStaticField(LocationHelper.class, "lastLocation", null);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "5f3c9a1e7b2d4608");
    }

    /** Not a first run: the launcher skips the guide pages, as for a user who has seen them. */
    public static void guidesSeen() {
        RuntimeEnvironment.getApplication().getSharedPreferences("welcome", Context.MODE_PRIVATE)
                .edit().putString("version", BaoApplication.getMajorVersion()).commit();
    }

    /** The program's start, guide pages seen before: the launcher reaches the main screen. */
    public static MainActivity launch() {
        guidesSeen();
        return (MainActivity) waitForNext(
                Robolectric.buildActivity(WelcomeActivity.class).setup().get(), 10000);
    }

    /** Starts the API stand-in afresh, with its own data and nothing the app sent before. */
    public static ApiServer startServer() {
        if (server != null) {
            server.stop();
        }
        try {
            server = new ApiServer().start(Integer.getInteger("api.port", 18080));
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        return server;
    }

    /** Takes the API stand-in off the network, as when the server can't be reached. */
    public static void stopServer() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /**
     * Runs the main looper, its clock going on as time passes, until the condition holds: network
     * answers and background tasks arrive from other threads.
     */
    public static void waitFor(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out after " + timeoutMs + " ms");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The screen that the given one started, created as Android would, or null if it started none. */
    public static Activity follow(Activity from) {
        Intent intent = shadowOf(from.getApplication()).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null) {
            return null;
        }
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits until the given screen starts another one, then creates that one. */
    public static Activity waitForNext(Activity from, long timeoutMs) {
        waitFor(() -> shadowOf(from.getApplication()).peekNextStartedActivity() != null, timeoutMs);
        return follow(from);
    }

    /** The texts a person sees on a screen, in view order. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static boolean covers(View child, ViewGroup parent) {
        View content = child instanceof ViewGroup && ((ViewGroup) child).getChildCount() == 1
                && child.getBackground() == null ? ((ViewGroup) child).getChildAt(0) : child;
        return child.getWidth() == parent.getWidth() && child.getHeight() == parent.getHeight()
                && content.getBackground() != null
                && content.getBackground().getOpacity() == PixelFormat.OPAQUE;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            int first = 0;
            if (group instanceof FrameLayout) {
                // A child that fills the frame with an opaque background hides those below it.
                for (int i = group.getChildCount() - 1; i > 0 && first == 0; i--) {
                    View child = group.getChildAt(i);
                    if (child.getVisibility() == View.VISIBLE && covers(child, group)) {
                        first = i;
                    }
                }
            }
            for (int i = first; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
