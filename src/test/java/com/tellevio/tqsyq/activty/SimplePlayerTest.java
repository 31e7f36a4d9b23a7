/*
 * A Robolectric test of SimplePlayer, started with a MediaModel extra for a local path. It checks
 * that the top bar shows the model's name, the private MediaPlayer of videoPlayer is playing that
 * path, and one banner sits in bannerView. It then checks that the back button finishes the screen
 * and that the player is released once the screen is destroyed.
 */
package com.tellevio.tqsyq.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.ViewGroup;

import com.quexin.pickmedialib.MediaModel;
import com.tellevio.tqsyq.ScreenTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

public class SimplePlayerTest extends ScreenTest {

    @Test
    public void playsTheModelsVideoUnderItsNameAndReleasesOnBack() {
        // Any source reports 10 s of media with no delay, so the shadow player can start at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        String path = "/sdcard/Movies/clip.mp4";
        SimplePlayer screen = start(SimplePlayer.class, new Intent().putExtra("model", new MediaModel(path, "clip.mp4")));
        assertNotNull(find(screen.topBar, "clip.mp4"));
        MediaPlayer player = ReflectionHelpers.getField(screen.videoPlayer, "mediaPlayer");
        assertTrue(player.isPlaying());
        // The expected source is built from the same path parsed as a Uri, the form the player was
        // given.
        assertEquals(DataSource.toDataSource(screen, Uri.parse(path), null), shadowOf(player).getDataSource());
        assertEquals(1, screen.bannerView.getChildCount());

        ((ViewGroup) screen.topBar.getChildAt(1)).getChildAt(0).performClick();
        assertTrue(screen.isFinishing());
        // The controller is taken out of screens and driven through pause, stop and destroy here,
        // and only then must the player reach END.
        screens.remove(0).pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }
}
