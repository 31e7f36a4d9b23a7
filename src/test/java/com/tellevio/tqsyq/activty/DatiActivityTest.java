/*
 * Robolectric tests of the quiz screen DatiActivity. Each test starts it with a question type,
 * reads its private current question and index by reflection, and clicks the four option images
 * and the previous and next buttons. They check the answer marks, the right and wrong counters,
 * the toasts at both ends, and that revisiting a question neither unlocks nor recounts it. The
 * audio case points the JVM's HTTP proxy at a local server that serves four bytes. That way the
 * clip download lands in the app's download directory, and playback and pausing can be checked
 * without a network.
 */
package com.tellevio.tqsyq.activty;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;
import com.tellevio.tqsyq.App;
import com.tellevio.tqsyq.ScreenTest;
import com.tellevio.tqsyq.entity.QueEntity;

import huanle.tgsq.shuashua.R;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class DatiActivityTest extends ScreenTest {

    /**
     * Passes the question type in the "type" extra; type 1 gives the text questions used below and
     * type 5 the question with the ivbf play button.
     */
    private DatiActivity quiz(int type) {
        return start(DatiActivity.class, new Intent().putExtra("type", type));
    }

    /**
     * Reads the private currentQuestion field by reflection, so renaming that field breaks these
     * tests at run time rather than at compile time.
     */
    private static QueEntity question(DatiActivity screen) {
        return ReflectionHelpers.getField(screen, "currentQuestion");
    }

    /**
     * Maps an answer letter to its option image, for example "C" gives index 2 and so cbC; any
     * other letter gives index -1 and an ArrayIndexOutOfBoundsException.
     */
    private static ImageView option(DatiActivity screen, String letter) {
        return new ImageView[]{screen.cbA, screen.cbB, screen.cbC, screen.cbD}["ABCD".indexOf(letter)];
    }

    /**
     * Compares marks by the resource id the drawable was created from, taken from its Robolectric
     * shadow, rather than by pixels.
     */
    private static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void answersAreMarkedCountedAndKept() {
        DatiActivity screen = quiz(1);
        QueEntity first = question(screen);
        assertEquals(first.Question, screen.tvQuestion.getText().toString());
        assertEquals("D : " + first.An4, screen.optionD.getText().toString());

        // A right answer turns that option to the selected icon, raises the right counter to 1 and
        // disables all four options, so a question cannot be answered twice.
        option(screen, first.AnswerTrue).performClick();
        assertEquals(R.mipmap.subject_item_double_sel, icon(option(screen, first.AnswerTrue)));
        assertEquals("1", screen.update_right.getText().toString());
        assertFalse(screen.cbA.isEnabled() || screen.cbB.isEnabled() || screen.cbC.isEnabled() || screen.cbD.isEnabled());

        screen.tvNext.performClick();
        QueEntity second = question(screen);
        assertTrue(screen.cbA.isEnabled());
        // Picks a letter that is never the right one: "B" when the answer is "A", otherwise "A".
        String wrong = second.AnswerTrue.equals("A") ? "B" : "A";
        option(screen, wrong).performClick();
        assertEquals(R.mipmap.subject_item_double_nor, icon(option(screen, wrong)));
        // After a wrong pick, the wrong option shows the plain icon while the right one is still
        // revealed with the selected icon.
        assertEquals(R.mipmap.subject_item_double_sel, icon(option(screen, second.AnswerTrue)));
        assertEquals("1", screen.update_wrong.getText().toString());

        // Going back shows the first question still marked and locked with both counters
        // unchanged, and going forward again leaves them at 1 too, so revisiting never recounts.
        screen.tvPre.performClick();
        assertEquals(first, question(screen));
        assertEquals(R.mipmap.subject_item_double_sel, icon(option(screen, first.AnswerTrue)));
        assertFalse(option(screen, first.AnswerTrue).isEnabled());
        assertEquals("1", screen.update_right.getText().toString());
        assertEquals("1", screen.update_wrong.getText().toString());
        screen.tvNext.performClick();
        assertEquals(second, question(screen));
        assertEquals("1", screen.update_right.getText().toString());
        assertEquals("1", screen.update_wrong.getText().toString());
    }

    @Test
    public void navigationStopsAtBothEndsAndPassesTheAdAtTheFifth() {
        DatiActivity screen = quiz(1);
        screen.tvPre.performClick();
        assertEquals("已经是第一题了", ShadowToast.getTextOfLatestToast());
        int count = QueEntity.getData().size();
        // questionIndex is zero-based, so after the i-th click it must equal i; with 10 questions
        // the loop makes 9 clicks and ends on index 9.
        for (int index = 1; index < count; index++) {
            QueEntity before = question(screen);
            screen.tvNext.performClick();
            assertNotEquals(before, question(screen));
            assertEquals(index, (int) ReflectionHelpers.getField(screen, "questionIndex"));
        }
        // One more click past the last question only shows the end toast.
        screen.tvNext.performClick();
        assertEquals("已经是最后一题了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void audioQuestionDownloadsPlaysAndPausesOnLeave() throws Exception {
        // Every path on the local server answers with these four bytes, which must arrive
        // unchanged in the download.
        byte[] mp3 = {1, 2, 3, 4};
        // Port 0 lets the system choose a free port.
        HttpServer server = HttpServer.create(new InetSocketAddress(0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, mp3.length);
            exchange.getResponseBody().write(mp3);
            exchange.close();
        });
        server.start();
        // These properties route plain HTTP requests made through the JVM's proxy support to the
        // local server, whatever host the question's URL names.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
        // Every data source reports a 3000 ms duration and no preparation delay, so the shadow
        // player can prepare and play the four-byte file.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        try {
            DatiActivity screen = quiz(5);
            assertEquals("曲中乐器是什么", screen.tvQuestion.getText().toString());
            assertEquals(View.VISIBLE, screen.ivbf.getVisibility());

            // The initial player is kept so the test can check it was released (END) once the
            // screen swapped in a new player for the downloaded clip.
            MediaPlayer first = ReflectionHelpers.getField(screen, "mediaPlayer");
            screen.ivbf.performClick();
            // The field is read again on each poll because the screen replaces the player object,
            // and playback starts only after an asynchronous step.
            waitUntil(() -> ((MediaPlayer) ReflectionHelpers.getField(screen, "mediaPlayer")).isPlaying());
            assertEquals(R.mipmap.ic_stop, icon(screen.ivbf));
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
            File[] downloads = new File(App.getContext().getDownloadDir()).listFiles();
            assertEquals(1, downloads.length);
            assertArrayEquals(mp3, Files.readAllBytes(downloads[0].toPath()));

            // Pausing the screen's controller must stop playback and restore the start icon; it is
            // resumed afterwards so the lifecycle stays consistent.
            screens.get(0).pause();
            assertFalse(((MediaPlayer) ReflectionHelpers.getField(screen, "mediaPlayer")).isPlaying());
            assertEquals(R.mipmap.ic_start, icon(screen.ivbf));
            screens.get(0).resume();
        } finally {
            // The server is stopped in finally so a failed assertion does not leave its port
            // bound.
            server.stop(0);
        }
    }
}
