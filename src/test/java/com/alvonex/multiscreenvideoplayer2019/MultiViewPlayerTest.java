/*
 * Exercises the one- and two-pane players with paths written straight into
 * PLATROOT_SUtil.videoPath and pathPos [0, 1], so the first pane starts on a.mp4 and the second on
 * b.mp4. A clip becomes ready only when a test fires the view's prepared listener. The MediaPlayer
 * handed over there is what the volume checks read. Gestures come from MultiViewGestures, and
 * timers such as the control auto-hide run only when the main looper is advanced.
 */
package com.alvonex.multiscreenvideoplayer2019;

import static com.alvonex.multiscreenvideoplayer2019.MultiViewGestures.drag;
import static com.alvonex.multiscreenvideoplayer2019.MultiViewGestures.fling;
import static com.alvonex.multiscreenvideoplayer2019.MultiViewGestures.path;
import static com.alvonex.multiscreenvideoplayer2019.MultiViewGestures.prepare;
import static com.alvonex.multiscreenvideoplayer2019.MultiViewGestures.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.VideoView;

import com.alvonex.multiscreenvideoplayer2019.Activity.PLATROOT_DoubleVideoActivity;
import com.alvonex.multiscreenvideoplayer2019.Activity.PLATROOT_LoaderActivity;
import com.alvonex.multiscreenvideoplayer2019.Activity.PLATROOT_PlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/** The current players' controls, gestures and back press. */
@RunWith(RobolectricTestRunner.class)
public class MultiViewPlayerTest {

    @Before
    public void chosenVideos() {
        PLATROOT_SUtil.videoPath = new ArrayList<>(Arrays.asList("/v/a.mp4", "/v/b.mp4", "/v/c.mp4"));
        PLATROOT_VUtil.pathPos.clear();
        PLATROOT_VUtil.pathPos.addAll(Arrays.asList(0, 1));
    }

    @Test
    public void paneControlsPlayMuteSeekHideAndSwipe() {
        PLATROOT_DoubleVideoActivity player = Robolectric.setupActivity(PLATROOT_DoubleVideoActivity.class);
        // 200000 ms is 200 s, which shows as 03:20.
        MediaPlayer media = prepare(player.firstVideoView, 200000);
        assertEquals("03:20", player.totalTime1.getText().toString());

        // The prepared listener has started playback, so the first click pauses and the second
        // resumes.
        player.playButton1.performClick();
        assertFalse(player.firstVideoView.isPlaying());
        player.playButton1.performClick();
        assertTrue(player.firstVideoView.isPlaying());

        // Mute sets the volume of the player passed in prepare to 0 and shows the unmute button;
        // unmute sets it back to 1.
        player.muteButton1.performClick();
        assertEquals(0f, shadowOf(media).getLeftVolume(), 0.001f);
        assertEquals(View.VISIBLE, player.unmuteButton1.getVisibility());
        player.unmuteButton1.performClick();
        assertEquals(1f, shadowOf(media).getLeftVolume(), 0.001f);

        // A progress of 25 seeks to 50000 ms, a quarter of the 200000 ms clip, so the bar works in
        // percent of the duration.
        player.seekListener1.onProgressChanged(player.seekBar1, 25, true);
        assertEquals(50000, player.firstVideoView.getCurrentPosition());

        // After 6 s with no touch the bottom controls hide, and a tap on the video brings them
        // back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(View.GONE, player.bottomLayout1.getVisibility());
        tap(player.firstVideoView);
        assertEquals(View.VISIBLE, player.bottomLayout1.getVisibility());

        // A right fling moves a pane to the next entry of videoPath. The second pane goes b to c,
        // then wraps to a, and a left fling from a wraps back to c, so both ends wrap.
        fling(player.firstVideoView, 1);
        assertEquals("/v/b.mp4", path(player.firstVideoView));
        fling(player.secondVideoView, 1);
        assertEquals("/v/c.mp4", path(player.secondVideoView));
        fling(player.secondVideoView, 1);
        assertEquals("/v/a.mp4", path(player.secondVideoView));
        fling(player.secondVideoView, -1);
        assertEquals("/v/c.mp4", path(player.secondVideoView));
    }

    /** The clip is ready, with a player at full volume as the device hands it over. */
    private static float preparedVolume(VideoView view) {
        // The volume is set to 1 first, so a 0 read afterwards can only come from the activity's
        // listener applying its mute state.
        MediaPlayer player = new MediaPlayer();
        player.setVolume(1f, 1f);
        shadowOf(view).getOnPreparedListener().onPrepared(player);
        return shadowOf(player).getLeftVolume();
    }

    @Test
    public void muteBeforeTheClipIsReadyAndOverASwipeKeepsTheNextClipSilent() {
        PLATROOT_PlayerActivity one = Robolectric.setupActivity(PLATROOT_PlayerActivity.class);
        // Mute is pressed before any clip is ready, so the state must be kept and applied in the
        // prepared listener, and again after a fling loads the next clip.
        one.muteButton.performClick();
        assertEquals(0f, preparedVolume(one.videoView), 0f);
        fling(one.videoView, 1);
        assertEquals(0f, preparedVolume(one.videoView), 0f);

        // Each pane keeps its own mute state, so both buttons are pressed and checked separately.
        PLATROOT_DoubleVideoActivity two = Robolectric.setupActivity(PLATROOT_DoubleVideoActivity.class);
        two.muteButton1.performClick();
        two.muteButton2.performClick();
        assertEquals(0f, preparedVolume(two.firstVideoView), 0f);
        assertEquals(0f, preparedVolume(two.secondVideoView), 0f);
        fling(two.secondVideoView, 1);
        assertEquals(0f, preparedVolume(two.secondVideoView), 0f);
    }

    @Test
    public void brightnessAndVolumeStripsClampAndShowTheirLevels() {
        PLATROOT_PlayerActivity player = Robolectric.setupActivity(PLATROOT_PlayerActivity.class);
        assertEquals("/v/a.mp4", path(player.videoView));
        View brightness = player.findViewById(R.id.brightlay);
        // A drag of -400 is 20 upward steps. Brightness stops at 255 and toasts 100%, and the same
        // drag down stops at 0.
        drag(brightness, -400);
        assertEquals(255, Settings.System.getInt(player.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1));
        assertEquals("Brightness 100%", ShadowToast.getTextOfLatestToast());
        drag(brightness, 400);
        assertEquals(0, Settings.System.getInt(player.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1));
        assertEquals("Brightness 0%", ShadowToast.getTextOfLatestToast());

        AudioManager audio = (AudioManager) player.getSystemService(Context.AUDIO_SERVICE);
        // The music volume starts at 0, so reaching the maximum shows that the drag scales up to
        // the top and clamps there.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        drag(player.findViewById(R.id.vollay), -400);
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals("Volume 100%", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backWaitsForTheOnDemandAdThatNeverFillsThenCloses() {
        // These non-default ids make back load an ad on demand. It never fills in tests, so the
        // wait dialog shows until one looper idle, then it closes and the activity finishes. The
        // finally block puts the statics back for later tests.
        PLATROOT_LoaderActivity.doubleVideoBackFullId = "back-unit";
        PLATROOT_LoaderActivity.loadingAllAdId = "1";
        try {
            PLATROOT_DoubleVideoActivity player = Robolectric.setupActivity(PLATROOT_DoubleVideoActivity.class);
            player.onBackPressed();
            ProgressDialog wait = (ProgressDialog) ShadowDialog.getLatestDialog();
            assertTrue(wait.isShowing());
            assertFalse(player.isFinishing());
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(wait.isShowing());
            assertTrue(player.isFinishing());
        } finally {
            PLATROOT_LoaderActivity.doubleVideoBackFullId = "11";
            PLATROOT_LoaderActivity.loadingAllAdId = "0";
        }
    }
}
