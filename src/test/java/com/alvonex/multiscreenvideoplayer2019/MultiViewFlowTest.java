/*
 * Walks the multi-view path with device videos served by MultiViewMediaStore: the chooser screen,
 * the picker that collects tapped positions into the static PLATROOT_VUtil.pathPos, and the player
 * that opens with them. Static lists outlive a test, so each test first installs three rows and
 * clears pathPos. The order of taps decides which pane gets which clip. A 3 s idle lets pending
 * picker work run before go is pressed. Players are checked by each view's video path and by
 * firing its prepared listener.
 */
package com.alvonex.multiscreenvideoplayer2019;

import static com.alvonex.multiscreenvideoplayer2019.MultiViewGestures.path;
import static com.alvonex.multiscreenvideoplayer2019.MultiViewGestures.pick;
import static com.alvonex.multiscreenvideoplayer2019.MultiViewGestures.prepare;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvonex.multiscreenvideoplayer2019.Activity.PLATROOT_AllVideosActivity;
import com.alvonex.multiscreenvideoplayer2019.Activity.PLATROOT_DoubleVideoActivity;
import com.alvonex.multiscreenvideoplayer2019.Activity.PLATROOT_FourViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/** The multi-view flow: chooser, picker, and the players it opens. */
@RunWith(RobolectricTestRunner.class)
public class MultiViewFlowTest {

    @Before
    public void deviceVideos() {
        // install gives a.mp4 DATE_TAKEN 3, b.mp4 2 and c.mp4 1. The store sorts descending, so
        // the picker rows are a, b, c at positions 0, 1, 2.
        MultiViewMediaStore.install("/v/a.mp4", "/v/b.mp4", "/v/c.mp4");
        PLATROOT_VUtil.pathPos.clear();
    }

    @Test
    public void pickingTwoVideosOpensTheTwoVideoPlayerWithThem() {
        Context app = RuntimeEnvironment.getApplication();
        // With WRITE_SETTINGS refused, the chooser's first started activity is the system settings
        // screen. It has to be taken off the queue before the button's intent can be read.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        PLATROOT_MainActivity chooser = Robolectric.setupActivity(PLATROOT_MainActivity.class);
        Intent permission = shadowOf(chooser).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, permission.getAction());

        chooser.findViewById(R.id.doubleViewsBtn).performClick();
        Intent toPicker = shadowOf(chooser).getNextStartedActivity();
        assertEquals(PLATROOT_AllVideosActivity.class.getName(), toPicker.getComponent().getClassName());
        PLATROOT_AllVideosActivity picker = Robolectric.buildActivity(PLATROOT_AllVideosActivity.class, toPicker).setup().get();
        RecyclerView list = picker.findViewById(R.id.recyclerView);
        // Position 2 (c) is tapped before 0 (a). The player's first view then gets c and the
        // second gets a, so selection order, not list order, fills the panes.
        pick(list, 2);
        pick(list, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        picker.findViewById(R.id.go).performClick();

        Intent toPlayer = shadowOf(picker).getNextStartedActivity();
        assertEquals(PLATROOT_DoubleVideoActivity.class.getName(), toPlayer.getComponent().getClassName());
        PLATROOT_DoubleVideoActivity player = Robolectric.buildActivity(PLATROOT_DoubleVideoActivity.class, toPlayer).setup().get();
        assertEquals("/v/c.mp4", path(player.firstVideoView));
        assertEquals("/v/a.mp4", path(player.secondVideoView));
        // prepare sets a 60 s duration and fires the prepared listener. Both views playing
        // afterwards shows that the listener itself starts playback.
        prepare(player.firstVideoView, 60000);
        prepare(player.secondVideoView, 60000);
        assertTrue(player.firstVideoView.isPlaying() && player.secondVideoView.isPlaying());
    }

    @Test
    public void pickerRefusesGoWithTheWrongCountAndCapsTheSelection() {
        // The required count is a static that the picker reads when it is created, so it must be
        // set before setupActivity.
        PLATROOT_VUtil.videos = 2;
        PLATROOT_AllVideosActivity picker = Robolectric.setupActivity(PLATROOT_AllVideosActivity.class);
        RecyclerView list = picker.findViewById(R.id.recyclerView);
        pick(list, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // With one of the two videos chosen, go only toasts and starts no activity.
        picker.findViewById(R.id.go).performClick();
        assertEquals("Select Any 2 Video", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(picker).getNextStartedActivity());

        // pathPos is [1] here. Tapping 0 makes it [1, 0], tapping 2 is refused with the cap toast,
        // and tapping 1 again removes it, which leaves [0]: a second tap on a chosen row deselects
        // it.
        pick(list, 0);
        pick(list, 2);
        assertEquals("Select only 2 Videos", ShadowToast.getTextOfLatestToast());
        pick(list, 1);
        assertEquals(Arrays.asList(0), PLATROOT_VUtil.pathPos);
    }

    @Test
    public void fourVideoPlayerPlaysFour() {
        // The paths and order are set directly. View i plays videoPath[pathPos[i]]; for example,
        // the first view gets index 3, which is d.mp4.
        PLATROOT_SUtil.videoPath = new ArrayList<>(Arrays.asList("/v/a.mp4", "/v/b.mp4", "/v/c.mp4", "/v/d.mp4"));
        PLATROOT_VUtil.pathPos.addAll(Arrays.asList(3, 1, 0, 2));
        PLATROOT_FourViewActivity four = Robolectric.setupActivity(PLATROOT_FourViewActivity.class);
        VideoView[] views = {four.videoView1, four.videoView2, four.videoView3, four.videoView4};
        String[] chosen = {"/v/d.mp4", "/v/b.mp4", "/v/a.mp4", "/v/c.mp4"};
        for (int i = 0; i < 4; i++) {
            assertEquals(chosen[i], path(views[i]));
            prepare(views[i], 60000);
            assertTrue(views[i].isPlaying());
        }
    }
}
