/*
 * Robolectric tests of the entry screens. StartActivity shows an agreement dialog whose positive
 * button opens LauncherActivity and whose negative button closes with nothing started.
 * LauncherActivity's twelve entries each open a screen that shows the entry's title in its top
 * bar. AboutActivity shows its title and version and closes from the top bar. The second launch in
 * the first test relies on the acceptance being remembered between launches.
 */
package com.tellevio.tqsyq.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.tellevio.tqsyq.ScreenTest;

import huanle.tgsq.shuashua.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class StartAndHomeTest extends ScreenTest {

    @Test
    public void agreementIsAskedOnceThenHomeOpens() {
        StartActivity first = start(StartActivity.class, null);
        AlertDialog agreement = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(agreement.isShowing());
        // While the dialog is open, no screen has been started yet.
        assertNull(shadowOf(first).getNextStartedActivity());
        agreement.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Posted work runs before checking that the screen finished and started the launcher.
        idle();
        assertTrue(first.isFinishing());
        assertEquals(LauncherActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());

        StartActivity second = start(StartActivity.class, null);
        // The latest dialog is still the first one, so the second launch showed none and went
        // straight on.
        assertEquals(agreement, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(second.isFinishing());
        assertEquals(LauncherActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusingTheAgreementClosesTheApp() {
        StartActivity start = start(StartActivity.class, null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(start.isFinishing());
        // Declining finishes the screen without starting any other.
        assertNull(shadowOf(start).getNextStartedActivity());
    }

    @Test
    public void homeOpensEachScreenUnderItsTitle() {
        LauncherActivity home = start(LauncherActivity.class, null);
        String[] titles = {"听歌识曲", "体鸣乐器", "弦鸣乐器", "膜鸣乐器", "气鸣乐器", "轻音乐", "说唱", "国风", "流行", "摇滚",
                "电子", "关于我们"};
        for (String title : titles) {
            click(home.getWindow().getDecorView(), title);
            Intent next = shadowOf(home).getNextStartedActivity();
            Activity screen = start(classOf(next), next);
            assertNotNull(title, find(screen.findViewById(R.id.topbar), title));
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void aboutShowsTitleAndVersionAndGoesBack() {
        AboutActivity about = start(AboutActivity.class, null);
        assertNotNull(find(about.topBar, "关于我们"));
        // The version text must read exactly "V1.1".
        assertEquals("V1.1", about.version.getText().toString());
        about.findViewById(R.id.topbar_right_btn).performClick();
        assertTrue(about.isFinishing());
    }
}
