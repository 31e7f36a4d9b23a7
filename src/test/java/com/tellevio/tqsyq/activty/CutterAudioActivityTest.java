/*
 * Drives the audio cutter end to end. A real file made by ffmpeg is opened, played and paused,
 * narrowed by dragging both handles, and saved. The saved file is then measured with ffprobe.
 * Other tests cover a file that is not audio and a start without the "model" extra. These tests
 * need ffmpeg and ffprobe on the path.
 */
package com.tellevio.tqsyq.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quexin.pickmedialib.MediaModel;
import com.tellevio.tqsyq.App;
import com.tellevio.tqsyq.ScreenTest;

import huanle.tgsq.shuashua.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class CutterAudioActivityTest extends ScreenTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void sixSecondMedia() {
        // Every source reports a 6000 ms duration with no preparation delay, matching the
        // six-second tone.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(6000, 0));
    }

    private static String ffmpeg(String... args) throws Exception {
        // stderr is merged into stdout so one read drains the process and any error text shows in
        // the assertion message.
        Process process = new ProcessBuilder(args).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes()).trim();
        // A non-zero exit fails the test, with the tool's output as the message.
        assertEquals(output, 0, process.waitFor());
        return output;
    }

    private CutterAudioActivity open(File file) {
        return start(CutterAudioActivity.class,
                new Intent().putExtra("model", new MediaModel(file.getPath(), file.getName())));
    }

    private static void drag(View handle, float by) {
        // Coordinates are relative to the handle: down at x 0, then a move to x by, so the handle
        // should shift by that amount.
        handle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        handle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, by, 0, 0));
    }

    @Test
    public void rangeIsCutAtTheChosenSpeedIntoTheAudioFolder() throws Exception {
        File tone = new File(folder.getRoot(), "tone.mp3");
        ffmpeg("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "sine=frequency=440:duration=6", tone.getPath());
        CutterAudioActivity screen = open(tone);
        // The end label starts at the full duration the shadow player reports.
        assertEquals("00:00:06.000", ((TextView) screen.findViewById(R.id.tv_end_time)).getText().toString());

        ImageView play = screen.findViewById(R.id.btn_play);
        // Read by reflection because the screen gives no access to the field.
        MediaPlayer player = ReflectionHelpers.getField(screen, "mediaPlayer");
        play.performClick();
        assertTrue(player.isPlaying());
        assertEquals(R.mipmap.ic_stop, shadowOf(play.getDrawable()).getCreatedFromResId());
        play.performClick();
        assertFalse(player.isPlaying());
        assertEquals(R.mipmap.ic_start, shadowOf(play.getDrawable()).getCreatedFromResId());

        // Lets the first layout run so the right handle has its position.
        idle();
        View right = screen.findViewById(R.id.iv_cutter_right);
        // The right handle's x stands for the full 6000 ms, so a quarter of it is 1500 ms.
        float track = right.getX();
        drag(screen.findViewById(R.id.iv_cutter_left), track / 4);
        // Pulling the right handle back by the same quarter puts the end at 6000 − 1500 = 4500 ms.
        drag(right, -track / 4);
        assertEquals("00:00:01.500", ((TextView) screen.findViewById(R.id.tv_start_time)).getText().toString());
        assertEquals("00:00:04.500", ((TextView) screen.findViewById(R.id.tv_end_time)).getText().toString());
        screen.findViewById(R.id.topbar_right_btn).performClick();
        // The cut runs in the background, and the screen finishes when it is done.
        waitUntil(screen::isFinishing);
        assertEquals("保存成功，可到文件管理-音频查看", ShadowToast.getTextOfLatestToast());
        File[] cuts = new File(App.getContext().audioDir()).listFiles();
        assertEquals(1, cuts.length);
        double seconds = Double.parseDouble(ffmpeg("ffprobe", "-v", "error", "-show_entries", "format=duration",
                "-of", "csv=p=0", cuts[0].getPath()));
        // sb_speed is never touched, so its starting speed of 1.5 turns the 3 s range into about 2
        // s, within 0.1 s.
        assertEquals((4.5 - 1.5) / 1.5, seconds, 0.1);
        // Removed from screens so closeScreens does not destroy it a second time. Destroying it
        // must leave the player released, in the END state.
        screens.remove(0).pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void unreadableFileShowsTheErrorTip() throws Exception {
        File text = folder.newFile("notes.mp3");
        // The name ends in .mp3, but the content is text.
        Files.writeString(text.toPath(), "not audio");
        CutterAudioActivity screen = open(text);
        screen.findViewById(R.id.topbar_right_btn).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("音频有误或已被处理过！", ShadowToast.getTextOfLatestToast());
        // After the error the screen stays open.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void missingModelClosesTheScreen() {
        // No extras are given, and only create() runs: the toast and the finish must already have
        // happened by then.
        CutterAudioActivity screen = Robolectric.buildActivity(CutterAudioActivity.class).create().get();
        assertEquals("音频文件有误！", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }
}
