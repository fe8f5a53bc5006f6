/*
 * Robolectric tests of the pop player's video list, reached from the start screen, and of the
 * pop-ups it starts. Each test makes sized temp files, gives the readable ones shadow metadata,
 * and inserts a MediaStore row for each. The background scan then fills a RecyclerView, which the
 * tests measure and lay out so the rows exist. setUp makes AsyncTask background work run inline by
 * default; one test instead holds the jobs to control when they run. Pop-ups are handed out in
 * order by the static ServiceCounter counts, and the ad settings are static loader fields that
 * tearDown restores.
 */
package com.alvonex.multiscreenvideoplayer2019.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvonex.multiscreenvideoplayer2019.MultiViewMediaStore;
import com.alvonex.multiscreenvideoplayer2019.R;
import com.alvonex.service.VideoFirstService;
import com.alvonex.service.VideoSecondService;
import com.alvonex.service.VideothreeService;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.util.DataSource;

import service.ServiceCounter;

/** The pop player's video list, reached from the start screen, and the pop-ups it starts. */
@RunWith(RobolectricTestRunner.class)
public class VideoListDestinationsTest {
    /**
     * Gives each test a fresh folder that is deleted after the test, so files do not build up
     * across tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        MultiViewMediaStore.install();
        // Runs each AsyncTask background job on the calling thread, so the scan is done by the
        // time the activity setup returns; its result still arrives through the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The counters are static and decide which pop-up comes next, so each test starts from
        // zero.
        ServiceCounter.primaryCount = ServiceCounter.secondaryCount = ServiceCounter.tertiaryCount = 0;
    }

    @After
    public void tearDown() {
        PLATROOT_LoaderActivity.allVideoBackFullId = "11";
        PLATROOT_LoaderActivity.loadingAllAdId = "0";
        PLATROOT_LoaderActivity.extraCountryShow = false;
    }

    /**
     * Makes a file of the given size, adds metadata for it only when readable is true, and inserts
     * a row with its path and date taken; returns the path. For a readable file the duration is
     * 125,000 ms, which the list shows as "02:05", and the size is 1920x1080.
     */
    private String video(String name, int bytes, long taken, boolean readable) throws Exception {
        File file = folder.newFile(name);
        try (RandomAccessFile f = new RandomAccessFile(file, "rw")) {
            // setLength sets the file size without writing any content; the size alone is what the
            // tests vary.
            f.setLength(bytes);
        }
        if (readable) {
            DataSource source = DataSource.toDataSource(app, Uri.fromFile(file));
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "125000");
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1920");
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1080");
        }
        ContentValues row = new ContentValues();
        row.put(MediaStore.Video.Media.DATA, file.getPath());
        row.put(MediaStore.Video.Media.DATE_TAKEN, taken);
        app.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, row);
        return file.getPath();
    }

    private RecyclerView openList() {
        PLATROOT_StartActivity start = Robolectric.buildActivity(PLATROOT_StartActivity.class).setup().get();
        // The overlay permission is granted before the tap, so the start screen goes on to open
        // the list.
        ShadowSettings.setCanDrawOverlays(true);
        start.findViewById(R.id.pop_player).performClick();
        Intent next = shadowOf(start).getNextStartedActivity();
        VideoListPageActivity list = Robolectric.buildActivity(VideoListPageActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = list.findViewById(R.id.video_gridview);
        // A RecyclerView creates no child views until it is measured and laid out, and without
        // this getChildAt would return null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        return grid;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheVideosNewestFirstAndATapPlaysOneInAPopup() throws Exception {
        String old = video("old.mp4", 200_000, 1000, true);
        String newest = video("new.mp4", 300_000, 3000, true);
        // too small, or no metadata: left out
        video("small.mp4", 90_000, 4000, true);
        // "small" has the newest date (4000) and "broken" is newer than "old", so if either were
        // kept the first row and the row count would change.
        video("broken.mp4", 200_000, 2000, false);
        RecyclerView grid = openList();

        // Only the 200,000-byte and 300,000-byte files with metadata are kept: the 90,000-byte
        // file and the file without metadata are left out.
        assertEquals(2, grid.getAdapter().getItemCount());
        View first = grid.getChildAt(0);
        // Rows are sorted by date taken, newest first: "new" (3000) comes before "old" (1000).
        assertEquals("new.mp4", text(first, R.id.video_name));
        assertEquals("02:05", text(first, R.id.video_duration));
        assertEquals("1920x1080", text(first, R.id.video_size));
        assertEquals("old.mp4", text(grid.getChildAt(1), R.id.video_name));

        // A tap on a row starts a pop-up for that video and counts it in primaryCount.
        first.performClick();
        Intent popup = shadowOf(app).getNextStartedService();
        assertEquals(VideoFirstService.class.getName(), popup.getComponent().getClassName());
        assertEquals(newest, popup.getStringExtra("path"));
        assertEquals(1, ServiceCounter.primaryCount);

        // the row's play button opens the single player with the video instead
        grid.getChildAt(1).findViewById(R.id.video_play).performClick();
        Intent single = shadowOf(app).getNextStartedActivity();
        assertEquals(SinglePlayerActivity.class.getName(), single.getComponent().getClassName());
        assertEquals(old, single.getStringExtra("videoPath"));
    }

    @Test
    public void eachTapTakesTheNextFreePopupUntilAllThreeRun() throws Exception {
        String path = video("clip.mp4", 200_000, 1000, true);
        View row = openList().getChildAt(0);
        Class<?>[] expected = {VideoFirstService.class, VideoSecondService.class, VideothreeService.class};
        // The first three taps on the same row start the first, second and third pop-up services
        // in that order, each with the same path.
        for (Class<?> service : expected) {
            row.performClick();
            Intent started = shadowOf(app).getNextStartedService();
            assertEquals(service.getName(), started.getComponent().getClassName());
            assertEquals(path, started.getStringExtra("path"));
        }
        assertEquals(1, ServiceCounter.secondaryCount);
        assertEquals(1, ServiceCounter.tertiaryCount);

        row.performClick();
        // With all three counts at 1, a fourth tap starts nothing.
        assertNull(shadowOf(app).getNextStartedService());

        // a closed first pop-up frees its slot again
        ServiceCounter.primaryCount = 0;
        row.performClick();
        assertEquals(VideoFirstService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void theScanHandsItsRowsOverOnTheUiThreadAndNotToAClosedScreen() throws Exception {
        video("clip.mp4", 200_000, 1000, true);
        List<Runnable> scans = new ArrayList<>();
        // Holds the scan jobs in a list instead of running them, so the test decides when each
        // scan runs: job 0 belongs to the first screen and job 1 to the second.
        ShadowPausedAsyncTask.overrideExecutor(scans::add);
        // left before the scan ends: the dialog goes with the screen, the late result is dropped
        ActivityController<VideoListPageActivity> left = Robolectric.buildActivity(VideoListPageActivity.class).setup();
        RecyclerView leftGrid = left.get().findViewById(R.id.video_gridview);
        RecyclerView.Adapter<?> bound = leftGrid.getAdapter();
        // The screen is destroyed before its scan runs, and the loading dialog must be closed
        // along with it.
        left.pause().stop().destroy();
        assertFalse(left.get().loadingDialog.isShowing());
        scans.get(0).run();
        shadowOf(Looper.getMainLooper()).idle();
        // The grid keeps the same adapter instance, which proves the late result from the scan was
        // not applied to the closed screen.
        assertSame(bound, leftGrid.getAdapter());

        // the rows shown change only when the result reaches the UI thread
        RecyclerView grid = Robolectric.buildActivity(VideoListPageActivity.class).setup().get().findViewById(R.id.video_gridview);
        // Running the job does the background part only; the rows arrive through a message posted
        // to the main looper, so the count is still 0 until the looper is idled.
        scans.get(1).run();
        assertEquals(0, grid.getAdapter().getItemCount());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, grid.getAdapter().getItemCount());
    }

    @Test
    public void eachResumeKeepsOneBannerInEachSlot() {
        PLATROOT_LoaderActivity.extraCountryShow = true;
        ActivityController<PLATROOT_StartActivity> start = Robolectric.buildActivity(PLATROOT_StartActivity.class).setup();
        // Two pause and resume cycles must each leave exactly one banner per container, not add a
        // new one each time.
        start.pause().resume().pause().resume();
        assertEquals(1, ((ViewGroup) start.get().findViewById(R.id.ad_view_container)).getChildCount());

        ActivityController<VideoListPageActivity> list = Robolectric.buildActivity(VideoListPageActivity.class).setup();
        list.pause().resume().pause().resume();
        assertEquals(1, ((ViewGroup) list.get().findViewById(R.id.ad_view_container)).getChildCount());
        assertEquals(1, ((ViewGroup) list.get().findViewById(R.id.ad_view_container1)).getChildCount());
    }

    @Test
    public void backLoadsTheBackAdAndClosesWhenThereIsNoFill() throws Exception {
        // A public test ad unit id; loading it fails with no fill in the test, and the list then
        // closes.
        PLATROOT_LoaderActivity.allVideoBackFullId = "ca-app-pub-3940256099942544/1033173712";
        PLATROOT_LoaderActivity.loadingAllAdId = "1";
        VideoListPageActivity list = Robolectric.buildActivity(VideoListPageActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        list.findViewById(R.id.back).performClick();
        // Back waits for the ad load to finish, so the list is still open until the looper runs.
        assertFalse(list.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list.isFinishing());
    }
}
