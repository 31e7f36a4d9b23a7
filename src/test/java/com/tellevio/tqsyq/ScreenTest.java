/*
 * Base of the screen tests under Robolectric. start takes a screen through its lifecycle up to
 * visible and records its controller. closeScreens destroys every recorded screen after each test.
 * Before each test the static ad state of AdActivity and AdConfig is reset. The helpers idle the
 * main looper, poll until a condition holds while background work runs, and find or click a view
 * by its text.
 */
package com.tellevio.tqsyq;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tellevio.tqsyq.ad.AdActivity;
import com.tellevio.tqsyq.ad.AdConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts screens as Android does and closes them after each test, so none stays on the EventBus.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {

    protected final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void resetAds() {
        // These fields are static, so they are reset here to keep one test's ad time, unlock state
        // or mode out of the next.
        AdActivity.lastAdShownTime = 0;
        AdActivity.unlockDialogAllowed = true;
        AdActivity.pendingAdClass = null;
        AdConfig.adSwitchMode = 0;
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> screen : screens) {
            // Each screen goes through pause, stop and destroy in order, which runs its teardown.
            screen.pause().stop().destroy();
        }
        // Proxy properties belong to the whole JVM; clearing them keeps one test's setting out of
        // the next.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    protected <T extends Activity> T start(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        screens.add(controller);
        // setup() runs create, start, resume and visible, so initView has run when the screen is
        // returned.
        return controller.setup().get();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds, while workers run. */
    protected static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // At most 1000 rounds with 20 ms sleeps, about twenty seconds, before the test fails.
        for (int i = 0; i < 1000; i++) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }

    /** The view under root that shows text, or null. */
    protected static View find(View root, String text) {
        // Depth-first: a match on root wins, then the children are searched in order and the first
        // match is returned.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    protected static void click(View root, String text) {
        // Throws NullPointerException when no view shows the text. The idle afterwards lets work
        // posted by the click run.
        find(root, text).performClick();
        idle();
    }
}
