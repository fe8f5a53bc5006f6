/*
 * Runs the same checks on each of three pop-up services, each paired with the static int field of
 * ServiceCounter it uses as its slot count. The first test registers media info for one path, sets
 * the counter to 1, and starts the service with a path extra. It then checks the overlay window's
 * type, size and corner position, the play, repeat and volume controls, the auto-hide, drag and
 * resize, and that removal frees the slot and stops only that service. The second test makes the
 * file unreadable and expects no window, a freed slot and a self-stop.
 */
package com.alvonex.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.alvonex.multiscreenvideoplayer2019.R;

import java.io.FileNotFoundException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import service.ServiceCounter;

/** Each pop-up service, started as its starter does, driven through its overlay's controls. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class PopupServicesTest {
    private static final String PATH = "/storage/emulated/0/Movies/clip.mp4";
    /**
     * These controls hide together after 2 s and all come back on a drag.
     */
    private static final int[] CONTROLS = {R.id.pauseplay, R.id.remove_button, R.id.resize_button, R.id.volume, R.id.bg_img};

    /**
     * The name pattern {0} labels each run with its service class.
     */
    @Parameters(name = "{0}")
    public static List<Object[]> services() {
        return Arrays.asList(new Object[][]{
                {VideoFirstService.class, "primaryCount"},
                {VideoSecondService.class, "secondaryCount"},
                {VideothreeService.class, "tertiaryCount"}});
    }

    private final Class<? extends Service> type;
    private final Field counter;

    public PopupServicesTest(Class<? extends Service> type, String counter) throws Exception {
        this.type = type;
        // getField resolves a public field by name and throws NoSuchFieldException if none exists;
        // the field is static, so it is later read and set with a null target.
        this.counter = ServiceCounter.class.getField(counter);
    }

    @Test
    public void playsTheVideoInAnOverlayWindowUntilRemoved() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // MediaInfo(60000, 0) gives the clip a 60 s duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(PATH)), new ShadowMediaPlayer.MediaInfo(60000, 0));
        // the frame size the real player would read from the file: 1920x1080
        List<MediaPlayer> created = new ArrayList<>();
        // Runs for every MediaPlayer the service creates, recording each one and giving its shadow
        // the 1920x1080 frame size a real player would read from the file.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            created.add(player);
            ReflectionHelpers.setField(shadow, "videoWidth", 1920);
            ReflectionHelpers.setField(shadow, "videoHeight", 1080);
        });
        Intent intent = new Intent(app, type).putExtra("path", PATH);
        // The counter is set to 1 before start, and the test expects removal to bring it back to
        // 0.
        counter.setInt(null, 1);
        Service svc = Robolectric.buildService(type, intent).create().startCommand(0, 1).get();
        // Runs the work the service posted while starting, such as adding its window, before the
        // window manager is inspected.
        shadowOf(Looper.getMainLooper()).idle();

        ShadowWindowManagerImpl wm = Shadow.extract(svc.getSystemService(Context.WINDOW_SERVICE));
        List<View> windows = wm.getViews();
        assertEquals(1, windows.size());
        View root = windows.get(0);
        assertTrue(root.isAttachedToWindow());
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) root.getLayoutParams();
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, lp.type);
        // fitted to half the screen width at 16:9, in the bottom-right corner
        int sw = svc.getResources().getDisplayMetrics().widthPixels;
        int sh = svc.getResources().getDisplayMetrics().heightPixels;
        // Width is half the screen and height keeps 1920:1080 with integer division; a
        // 1080-pixel-wide screen gives width 540 and height 1080 * 540 / 1920 = 303.
        assertEquals(sw / 2, lp.width);
        assertEquals(1080 * (sw / 2) / 1920, lp.height);
        // x and y place the window's right and bottom edges on the screen's edges.
        assertEquals(sw - lp.width, lp.x);
        assertEquals(sh - lp.height, lp.y);

        // the system hands the texture's surface over: playback starts
        ((TextureView) root.findViewById(R.id.video_view)).getSurfaceTextureListener()
                .onSurfaceTextureAvailable(new SurfaceTexture(0), lp.width, lp.height);
        // The playing player is read through the service's public mediaPlayer field, looked up on
        // the concrete class.
        MediaPlayer player = (MediaPlayer) type.getField("mediaPlayer").get(svc);
        assertTrue(player.isPlaying());
        // the player that only read the size is released, not left behind
        assertEquals(2, created.size());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(created.get(0)).getState());

        ImageView play = root.findViewById(R.id.pauseplay);
        // Each press toggles playback, and the icon shows the action the next press takes.
        play.performClick();
        assertFalse(player.isPlaying());
        assertIcon(R.drawable.play, play);
        play.performClick();
        assertTrue(player.isPlaying());
        assertIcon(R.drawable.pause, play);

        ImageView repeat = root.findViewById(R.id.repeat);
        // The repeat button toggles looping and switches its icon.
        repeat.performClick();
        assertTrue(player.isLooping());
        assertIcon(R.drawable.ic_loop_black_24dp, repeat);
        repeat.performClick();
        assertFalse(player.isLooping());

        ImageView volume = root.findViewById(R.id.volume);
        // The volume button switches between volume 0 and 1.
        volume.performClick();
        assertEquals(0f, shadowOf(player).getLeftVolume(), 0f);
        assertIcon(R.drawable.volume_off, volume);
        volume.performClick();
        assertEquals(1f, shadowOf(player).getLeftVolume(), 0f);
        assertIcon(R.drawable.volume_on, volume);

        // the controls hide after 2 s; a drag brings them back and moves the window
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        for (int id : CONTROLS) {
            assertEquals(View.INVISIBLE, root.findViewById(id).getVisibility());
        }
        int x = lp.x, y = lp.y, w = lp.width, h = lp.height;
        // Down at (50, 60) then move to (20, 40) shifts the window by 20 - 50 = -30 and 40 - 60 =
        // -20.
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 60, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 20, 40, 0));
        for (int id : CONTROLS) {
            assertEquals(View.VISIBLE, root.findViewById(id).getVisibility());
        }
        assertEquals(x - 30, lp.x);
        assertEquals(y - 20, lp.y);
        // dragging the resize button right by half the width makes the window 1.5 times as big
        View resize = root.findViewById(R.id.resize_button);
        resize.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // Dragging right by w / 2 grows the width to w * 1.5, and the height grows by the same
        // factor; with w = 540 and h = 303 that is 810 and Math.round(454.5) = 455.
        resize.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, w / 2, 0, 0));
        assertEquals(Math.round(w * 1.5f), lp.width);
        assertEquals(Math.round(h * 1.5f), lp.height);

        root.findViewById(R.id.remove_button).performClick();
        // Runs the removal's posted work before checking that the window is gone.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(wm.getViews().isEmpty());
        assertFalse(root.isAttachedToWindow());
        assertEquals(0, counter.getInt(null));
        // it stops itself, and no other pop-up's service
        assertNull(shadowOf(app).getNextStoppedService());
        assertTrue(shadowOf(svc).isStoppedBySelf());
    }

    @Test
    public void aVideoWhoseSizeCannotBeReadOpensNoWindowAndFreesItsSlot() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Registering an exception for this data source makes the player fail to open the path, so
        // the frame size is never read.
        ShadowMediaPlayer.addException(DataSource.toDataSource(app, Uri.parse(PATH)), new FileNotFoundException(PATH));
        counter.setInt(null, 1);
        Service svc = Robolectric.buildService(type, new Intent(app, type).putExtra("path", PATH)).create().startCommand(0, 1).get();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowWindowManagerImpl wm = Shadow.extract(svc.getSystemService(Context.WINDOW_SERVICE));
        assertTrue(wm.getViews().isEmpty());
        assertEquals(0, counter.getInt(null));
        assertTrue(shadowOf(svc).isStoppedBySelf());
    }

    private static void assertIcon(int res, ImageView view) {
        // Drawables from the same resource share a constant state, so this checks which icon is
        // shown.
        assertSame(view.getContext().getDrawable(res).getConstantState(), view.getDrawable().getConstantState());
    }
}
