/*
 * Robolectric tests of the hum-recognition screen TgsqActivity. Each runs against a local
 * RecognitionServer started per test on a free port with a catalogue from the test resources. The
 * HTTP proxy properties send the screen's requests to that server. The record helper taps the mic,
 * confirms the dialog and collects every timer text until the status shows the result label. Tests
 * feed a 440 Hz tone, no source, or a stopped server, and check the twelve one-second ticks, the
 * recording size, the matches and the fallback toast; one test covers the permission request.
 */
package com.tellevio.tqsyq.activty;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.text.Editable;
import android.text.TextWatcher;

import com.sun.net.httpserver.HttpServer;
import com.tellevio.tqsyq.App;
import com.tellevio.tqsyq.ScreenTest;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import recognition.RecognitionServer;

public class TgsqActivityTest extends ScreenTest {

    private HttpServer service;

    @Before
    public void startService() throws Exception {
        // Both permissions are granted up front so a tap goes straight to the confirm dialog; the
        // permission test then revokes RECORD_AUDIO itself.
        shadowOf(App.getContext()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        // Port 0 picks a free port, and the catalogue file is resolved from the test classpath to
        // a filesystem path.
        service = RecognitionServer.start(0, "YOUR_APP_ID", "YOUR_API_KEY",
                new File(getClass().getResource("/catalogue.txt").toURI()).getPath());
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + service.getAddress().getPort());
    }

    @After
    public void stopService() {
        service.stop(0);
        // Clearing the audio source keeps one test's tone from feeding the next test's recorder.
        ShadowAudioRecord.clearSource();
    }

    /** Taps the mic and confirms; returns the texts the timer showed until the reply came. */
    private List<String> record(TgsqActivity screen) throws InterruptedException {
        List<String> timer = new ArrayList<>();
        // The watcher is added before the tap so the first tick is captured; every change is
        // appended, including repeats.
        screen.timerText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                timer.add(s.toString());
            }
        });
        screen.imageView.performClick();
        idle();
        // Confirms by clicking the button whose text is "确认" in the most recent dialog.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
        // Waits for the status, not the timer, because the adapter is filled once the result label
        // is shown; contentEquals compares the CharSequence that getText returns.
        waitUntil(() -> "识别结果".contentEquals(screen.statusText.getText()));
        return timer;
    }

    @Test
    public void hummedToneIsRecordedFor12sAndRecognised() throws Exception {
        // The sample counter lives in an array so the anonymous source can advance it, and the
        // tone's phase carries on across reads.
        int[] sample = {0};
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] audio, int offset, int size, boolean blocking) {
                for (int i = 0; i < size; i++) {
                    // A 440 Hz sine at 16000 samples per second with amplitude 8000; sample 10
                    // gives 8000 times sin(1.728), about 7901 after the cast truncates.
                    audio[offset + i] = (short) (8000 * Math.sin(2 * Math.PI * 440 * sample[0]++ / 16000));
                }
                // Returning size reports every read as completely filled.
                return size;
            }
        });
        TgsqActivity screen = start(TgsqActivity.class, null);
        List<String> timer = record(screen);

        List<String> ticks = new ArrayList<>();
        // Exactly thirteen texts are expected, "录音中1s" to "录音中12s" and then the result line, so a
        // skipped or repeated tick fails.
        for (int s = 1; s <= 12; s++) {
            ticks.add("录音中" + s + "s");
        }
        ticks.add("识别结果如下");
        assertEquals(ticks, timer);
        File[] recordings = new File(App.getContext().getRecordDir()).listFiles();
        assertEquals(1, recordings.length);
        // A 44-byte header plus 12 s of 16000 two-byte samples: 44 + 384000 = 384044 bytes.
        assertEquals(44 + 12 * 16000 * 2, recordings[0].length());
        assertEquals(2, screen.adapter.getItemCount());
        // Lets the list lay out its rows before their texts are searched.
        idle();
        assertNotNull(find(screen.recyclerView, "小星星"));
        assertNotNull(find(screen.recyclerView, "民乐团"));
    }

    @Test
    public void micAsksForMissingPermissionsAndGoesOnOnlyOnceGranted() {
        shadowOf(App.getContext()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        TgsqActivity screen = start(TgsqActivity.class, null);
        // The first tap is answered with a denial and must show no dialog; the second is granted
        // and must show one. Each tap asks only for RECORD_AUDIO, since storage stays granted.
        for (int answer : new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED}) {
            screen.imageView.performClick();
            ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
            assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO}, request.requestedPermissions);
            screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{answer});
            idle();
            assertEquals(answer == PackageManager.PERMISSION_GRANTED, ShadowDialog.getLatestDialog() != null);
        }
    }

    @Test
    public void silenceIsNotRecognised() throws Exception {
        // With no audio source set, the screen falls back to the "没有识别到" toast, shows the result
        // line and lists nothing.
        TgsqActivity screen = start(TgsqActivity.class, null);
        record(screen);
        assertEquals("没有识别到", ShadowToast.getTextOfLatestToast());
        assertEquals("识别结果如下", screen.timerText.getText().toString());
        assertEquals(0, screen.adapter.getItemCount());
    }

    @Test
    public void failedRequestIsNotRecognised() throws Exception {
        // Stopping the server before the screen starts makes the request fail, which must end the
        // same way as silence.
        service.stop(0);
        TgsqActivity screen = start(TgsqActivity.class, null);
        record(screen);
        assertEquals("没有识别到", ShadowToast.getTextOfLatestToast());
        assertEquals(0, screen.adapter.getItemCount());
    }
}
