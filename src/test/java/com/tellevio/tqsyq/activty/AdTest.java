/*
 * Checks the ad flow through real screens. The quiz screen must fill both banner slots, and the
 * dislike dialog must remove a banner. Ads must come at most once per interval. Unlock mode
 * (adSwitchMode 2) puts a dialog in front of an action. confirmDialogs counts dialogs that show 确认
 * to tell how often the recognition screen's onAdFinished ran. UnlockFragment counts the same for
 * AdFragment.
 */
package com.tellevio.tqsyq.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.tellevio.tqsyq.App;
import com.tellevio.tqsyq.ScreenTest;
import com.tellevio.tqsyq.ad.AdConfig;
import com.tellevio.tqsyq.ad.AdFragment;
import com.tellevio.tqsyq.ad.DislikeDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class AdTest extends ScreenTest {

    private DatiActivity quiz() {
        return start(DatiActivity.class, new Intent().putExtra("type", 1));
    }

    /** The recognition screen in unlock mode, its mic tapped: the unlock dialog is up. */
    private TgsqActivity tapMicInUnlockMode() {
        // Both permissions are granted up front so the mic tap gets past PermissionUtils at once
        // and reaches the ad check.
        shadowOf(App.getContext()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        AdConfig.adSwitchMode = 2;
        TgsqActivity screen = start(TgsqActivity.class, null);
        screen.imageView.performClick();
        idle();
        return screen;
    }

    /**
     * Presses a button of the newest alert dialog, then idles so work posted by its handler runs.
     */
    private static void press(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    /** How many times the recognition screen's confirm dialog came up, i.e. onAdFinished ran. */
    private static long confirmDialogs() {
        // Counts every dialog shown during the test, so the count only grows.
        return ShadowDialog.getShownDialogs().stream()
                .filter(dialog -> find(dialog.getWindow().getDecorView(), "确认") != null).count();
    }

    @Test
    public void bannerFillsTheScreenAndItsDislikeWordRemovesIt() {
        DatiActivity screen = quiz();
        // Exactly one child in each slot: the due ad's banners went into both.
        assertEquals(1, screen.bannerView.getChildCount());
        assertEquals(1, screen.bannerView2.getChildCount());
        screen.bannerView.getChildAt(0).performClick();
        Dialog dislike = ShadowDialog.getLatestDialog();
        assertTrue(dislike instanceof DislikeDialog);
        // Picking the word closes the dialog, and the banner is taken out of its slot.
        click(dislike.getWindow().getDecorView(), "不感兴趣");
        assertEquals(0, screen.bannerView.getChildCount());
    }

    @Test
    public void adsComeAtMostOncePerInterval() {
        assertEquals(1, quiz().bannerView.getChildCount());
        // The second screen opens within the interval of the first screen's ad, so it gets no
        // banner.
        assertEquals(0, quiz().bannerView.getChildCount());
    }

    @Test
    public void watchingTheUnlockAdRunsTheScreenOnceThenUnlocksForGood() {
        TgsqActivity screen = tapMicInUnlockMode();
        AlertDialog unlock = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(0, confirmDialogs());
        press(DialogInterface.BUTTON_POSITIVE);
        // Accepting plays the unlock ad, and its end runs the action once.
        assertEquals(1, confirmDialogs());

        screen.imageView.performClick();
        idle();
        // The latest alert is still the first one, so no new unlock dialog came up, yet the action
        // ran again.
        assertSame(unlock, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(2, confirmDialogs());
    }

    @Test
    public void cancellingTheUnlockRunsNothing() {
        tapMicInUnlockMode();
        press(DialogInterface.BUTTON_NEGATIVE);
        // Declining closes the dialog without running the action.
        assertEquals(0, confirmDialogs());
    }

    /**
     * Public and static so the FragmentManager can re-create it through its no-argument
     * constructor.
     */
    public static class UnlockFragment extends AdFragment {
        int finished;

        @Override
        protected void onAdFinished() {
            finished++;
        }

        /**
         * Exposes the protected showAdThenRun to the test.
         */
        void unlock() {
            showAdThenRun();
        }
    }

    @Test
    public void fragmentRunsOnAdFinishedAfterTheUnlockAd() {
        AdConfig.adSwitchMode = 2;
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        screens.add(host);
        UnlockFragment fragment = new UnlockFragment();
        // commitNow attaches the fragment at once, so it has a host before the unlock starts.
        host.get().getSupportFragmentManager().beginTransaction().add(fragment, "unlock").commitNow();
        fragment.unlock();
        idle();
        press(DialogInterface.BUTTON_POSITIVE);
        // onAdFinished ran exactly once after the ad.
        assertEquals(1, fragment.finished);
    }
}
