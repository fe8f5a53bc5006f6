/*
 * Robolectric tests of the single video player, with ShadowMediaPlayer in place of real playback.
 * setUp registers a 60-second clip for a fixed path and captures the shadow of each player
 * created, so the tests can read its state, volume and position after each click and each
 * lifecycle step. The pop-up counters in ServiceCounter are static and are reset before each test;
 * the pop-out and back tests check them.
 */
package com.alvonex.multiscreenvideoplayer2019.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import com.alvonex.multiscreenvideoplayer2019.R;
import com.alvonex.service.VideoFirstService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

import service.ServiceCounter;

/** The single player: plays the path it is given, play/pause, mute, add, pop-out and back. */
@RunWith(RobolectricTestRunner.class)
public class SinglePlayerDestinationsTest {
    /**
     * No file is read at this path; the shadow player only needs media info registered for it.
     */
    private static final String PATH = "/storage/emulated/0/Movies/clip.mp4";
    private final Application app = RuntimeEnvironment.getApplication();
    private ShadowMediaPlayer media;

    @Before
    public void setUp() {
        // MediaInfo(60000, 0) gives a duration of 60,000 ms and no preparation delay, so the clip
        // is ready on the first looper idle.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(PATH)), new ShadowMediaPlayer.MediaInfo(60000, 0));
        // Keeps the shadow of the most recently created player, which is the activity's player.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> media = shadow);
        ServiceCounter.primaryCount = ServiceCounter.secondaryCount = ServiceCounter.tertiaryCount = 0;
    }

    private ActivityController<SinglePlayerActivity> open(String path) {
        Intent intent = new Intent(app, SinglePlayerActivity.class).putExtra("videoPath", path);
        ActivityController<SinglePlayerActivity> controller = Robolectric.buildActivity(SinglePlayerActivity.class, intent).setup();
        // Idling runs the player's prepared callback, so playback has started by the time open
        // returns.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static int icon(SinglePlayerActivity activity, int id) {
        // The resource id the drawable was created from, so icons can be compared by id.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void playsPausesMutesAndPopsOut() {
        SinglePlayerActivity activity = open(PATH).get();
        assertEquals(State.STARTED, media.getState());
        assertEquals(DataSource.toDataSource(app, Uri.parse(PATH)), media.getDataSource());

        activity.findViewById(R.id.exo_play).performClick();
        assertEquals(State.PAUSED, media.getState());
        assertEquals(R.drawable.play, icon(activity, R.id.exo_play));
        activity.findViewById(R.id.exo_play).performClick();
        assertEquals(State.STARTED, media.getState());
        assertEquals(R.drawable.exomedia_ic_pause, icon(activity, R.id.exo_play));

        activity.findViewById(R.id.ib_mute_double_1).performClick();
        // Mute sets the player's volume to 0, and unmuting sets it back to 1; only the left
        // channel is checked.
        assertEquals(0f, media.getLeftVolume(), 0f);
        assertEquals(R.drawable.volume_off, icon(activity, R.id.ib_mute_double_1));
        activity.findViewById(R.id.ib_mute_double_1).performClick();
        assertEquals(1f, media.getLeftVolume(), 0f);
        assertEquals(R.drawable.volume_on, icon(activity, R.id.ib_mute_double_1));

        // add opens the video list, where a tapped video joins as a pop-up
        activity.findViewById(R.id.ib_add_double_1).performClick();
        assertEquals(VideoListPageActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.ivPopup).performClick();
        // Pop-out starts the first pop-up service with the same path and counts it in
        // primaryCount.
        Intent popup = shadowOf(app).getNextStartedService();
        assertEquals(VideoFirstService.class.getName(), popup.getComponent().getClassName());
        assertEquals(PATH, popup.getStringExtra("path"));
        assertEquals(1, ServiceCounter.primaryCount);
        assertTrue(activity.isFinishing());
        assertEquals(State.PAUSED, media.getState());
    }

    @Test
    public void keepsThePositionOverAPauseOfTheScreen() {
        ActivityController<SinglePlayerActivity> controller = open(PATH);
        // The shadow player moves its position with the looper clock, so 5 seconds of clock should
        // leave the position at 5000 ms or more.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        controller.pause();
        assertEquals(State.PAUSED, media.getState());
        int position = media.getCurrentPositionRaw();
        assertTrue(position >= 5000);
        controller.resume();
        assertEquals(State.STARTED, media.getState());
        // After resume, playback starts again from the position saved at pause, not from 0.
        assertEquals(position, media.getCurrentPositionRaw());

        // a video the user paused stays paused where it is
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        controller.get().findViewById(R.id.exo_play).performClick();
        position = media.getCurrentPositionRaw();
        // Pausing the screen while the user has paused the video must neither start playback nor
        // move the position.
        controller.pause().resume();
        assertEquals(State.PAUSED, media.getState());
        assertEquals(position, media.getCurrentPositionRaw());
    }

    @Test
    public void backReleasesThePlayerAndKeepsThePopupCounters() {
        ServiceCounter.primaryCount = ServiceCounter.secondaryCount = ServiceCounter.tertiaryCount = 1;
        ActivityController<SinglePlayerActivity> controller = open(PATH);
        // Back releases the player, which the shadow shows as the END state.
        controller.get().onBackPressed();
        assertTrue(controller.get().isFinishing());
        assertEquals(State.END, media.getState());
        // the running pop-ups stay counted
        assertEquals(3, ServiceCounter.primaryCount + ServiceCounter.secondaryCount + ServiceCounter.tertiaryCount);
        // Runs the rest of the lifecycle after the release; an exception in pause, stop or destroy
        // fails the test.
        controller.pause().stop().destroy();
    }

}
