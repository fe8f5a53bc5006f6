/*
 * Robolectric tests of the volume screen, reached by clicking through from the start screen. The
 * volume buttons use the audio manager's adjustVolume, which the nested shadow passes to the music
 * stream, so the steps can be read back as stream levels. Two more tests cover the back button
 * with its ad and the single banner kept across a resume; tearDown puts back the static ad
 * settings that these tests change.
 */
package com.alvonex.multiscreenvideoplayer2019.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.view.ViewGroup;

import com.alvonex.multiscreenvideoplayer2019.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioManager;

/** The volume screen, reached from the start screen: up, down and back. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = VolumeDestinationsTest.SystemVolume.class)
public class VolumeDestinationsTest {

    /** The system's volume keys, which Robolectric leaves out: with nothing else active they move the music stream. */
    @Implements(AudioManager.class)
    public static class SystemVolume extends ShadowAudioManager {
        @Implementation
        protected void adjustVolume(int direction, int flags) {
            // With nothing else playing, the key goes to the music stream; the shadow moves that
            // stream one step per call, which is how the test reads each button press.
            adjustStreamVolume(AudioManager.STREAM_MUSIC, direction, flags);
        }
    }

    @After
    public void tearDown() {
        // Static loader fields can reach later tests, so the values this class changes are put
        // back after each test.
        PLATROOT_LoaderActivity.volumeControlBackFullId = "11";
        PLATROOT_LoaderActivity.loadingAllAdId = "0";
        PLATROOT_LoaderActivity.extraCountryShow = false;
    }

    private Volume_Activity open() {
        PLATROOT_StartActivity start = Robolectric.buildActivity(PLATROOT_StartActivity.class).setup().get();
        start.findViewById(R.id.volume).performClick();
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(Volume_Activity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(Volume_Activity.class, next).setup().get();
    }

    @Test
    public void upAndDownChangeTheStreamVolume() {
        Volume_Activity volume = open();
        AudioManager audio = (AudioManager) volume.getSystemService(Context.AUDIO_SERVICE);
        // Starts at 5 so that both an up step and a down step stay inside the stream's range: 5 +
        // 2 = 7, then 7 − 1 = 6.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);

        volume.findViewById(R.id.btnUp).performClick();
        volume.findViewById(R.id.btnUp).performClick();
        assertEquals(7, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        volume.findViewById(R.id.btnDown).performClick();
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void backLoadsTheBackAdAndClosesWhenThereIsNoFill() {
        // A public test ad unit id; with no fill, loading it fails and the screen closes.
        PLATROOT_LoaderActivity.volumeControlBackFullId = "ca-app-pub-3940256099942544/1033173712";
        PLATROOT_LoaderActivity.loadingAllAdId = "1";
        Volume_Activity volume = open();

        volume.findViewById(R.id.back).performClick();
        // Back waits for the ad load to finish, so the screen is still open until the looper runs.
        assertFalse(volume.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(volume.isFinishing());
    }

    @Test
    public void eachResumeKeepsOneBanner() {
        PLATROOT_LoaderActivity.extraCountryShow = true;
        // One pause and resume must leave exactly one banner in the container, not add a second.
        Volume_Activity screen = Robolectric.buildActivity(Volume_Activity.class).setup().pause().resume().get();
        assertEquals(1, ((ViewGroup) screen.findViewById(R.id.ad_view_container)).getChildCount());
    }
}
