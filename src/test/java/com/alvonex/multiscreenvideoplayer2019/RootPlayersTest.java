/*
 * Robolectric tests that fill two static lists before starting an older multi-panel player
 * activity: PLATROOT_SUtil.videoPath holds the candidate paths and PLATROOT_VUtil.pathPos holds
 * the indices picked into it, one per panel. Through the MultiViewGestures helpers the tests check
 * which path each VideoView was given, that preparing a panel's player starts it, and how the
 * mute, swipe and play controls act. The activities read both lists as they are created, so a test
 * must fill pathPos before setupActivity.
 */
package com.alvonex.multiscreenvideoplayer2019;

import static com.alvonex.multiscreenvideoplayer2019.MultiViewGestures.fling;
import static com.alvonex.multiscreenvideoplayer2019.MultiViewGestures.path;
import static com.alvonex.multiscreenvideoplayer2019.MultiViewGestures.prepare;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.widget.VideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/** The older root players play the videos the root picker hands them. */
@RunWith(RobolectricTestRunner.class)
public class RootPlayersTest {

    @Before
    public void givenVideos() {
        // Five paths, at indices 0 to 4; every value later added to pathPos is an index into this
        // list.
        PLATROOT_SUtil.videoPath = new ArrayList<>(Arrays.asList("/v/a.mp4", "/v/b.mp4", "/v/c.mp4", "/v/d.mp4", "/v/e.mp4"));
        // pathPos is static and each test appends its picks, so it is emptied here to keep one
        // test's indices out of the next.
        PLATROOT_VUtil.pathPos.clear();
    }

    @Test
    public void fourViewPlaysTheFourChosenVideos() {
        // Indices 4, 0, 2 and 1 resolve to e, a, c and b, which is the order the chosen array
        // expects for panels one to four.
        PLATROOT_VUtil.pathPos.addAll(Arrays.asList(4, 0, 2, 1));
        Activity four = Robolectric.setupActivity(PLATROOT_FourViewActivity.class);
        int[] ids = {R.id.videoview, R.id.videoview2, R.id.videoview3, R.id.videoview4};
        String[] chosen = {"/v/e.mp4", "/v/a.mp4", "/v/c.mp4", "/v/b.mp4"};
        for (int i = 0; i < 4; i++) {
            VideoView view = four.findViewById(ids[i]);
            assertEquals(chosen[i], path(view));
            // The panel is only asserted to play after its player is prepared; no tap is needed,
            // so each panel starts itself once ready.
            prepare(view, 60000);
            assertTrue(view.isPlaying());
        }
    }

    @Test
    public void fourViewMuteTappedBeforePrepareMutesThePanelOnceReady() {
        PLATROOT_VUtil.pathPos.addAll(Arrays.asList(0, 1, 2, 3));
        Activity four = Robolectric.setupActivity(PLATROOT_FourViewActivity.class);
        int[] mutes = {R.id.mute_btn, R.id.mute_btn2, R.id.mute_btn3, R.id.mute_btn4};
        int[] ids = {R.id.videoview, R.id.videoview2, R.id.videoview3, R.id.videoview4};
        for (int i = 0; i < 4; i++) {
            // Mute is tapped before the panel's player exists, so the zero volume asserted below
            // shows the mute choice is kept and applied once preparation finishes.
            four.findViewById(mutes[i]).performClick();
            MediaPlayer player = prepare(four.findViewById(ids[i]), 60000);
            assertEquals(0f, shadowOf(player).getLeftVolume(), 0f);
        }
    }

    @Test
    public void doubleViewSwipesWrapAroundAndPlayButtonPauses() {
        // The second panel gets index 1, so it shows b while the first starts on e at index 4.
        PLATROOT_VUtil.pathPos.addAll(Arrays.asList(4, 1));
        Activity two = Robolectric.setupActivity(PLATROOT_DoubleVideoActivity.class);
        VideoView first = two.findViewById(R.id.videoview);
        VideoView second = two.findViewById(R.id.videoview2);
        assertEquals("/v/b.mp4", path(second));

        // A fling of 1 from index 4 wraps to index 0 (a), and the fling of -1 that follows wraps
        // back from 0 to 4 (e).
        fling(first, 1);
        assertEquals("/v/a.mp4", path(first));
        fling(first, -1);
        assertEquals("/v/e.mp4", path(first));

        prepare(first, 60000);
        // The panel is playing after prepare, so this first press of the play button pauses it.
        two.findViewById(R.id.play_btn).performClick();
        assertFalse(first.isPlaying());
    }
}
