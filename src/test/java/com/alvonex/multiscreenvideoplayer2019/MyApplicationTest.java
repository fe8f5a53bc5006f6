/*
 * Checks two app-level behaviours. onCreate, called again here by hand, rebuilds FileStore's files
 * list from its folder. onMoveToForeground starts loading an app-open ad only while the static
 * showingFullScreenAd flag is false.
 */
package com.alvonex.multiscreenvideoplayer2019;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import storage.FileStore;

/** The app itself (MyApplication, APP=1). */
@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {
    private final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();

    @Test
    public void theSavedFilesListIsRebuiltFromItsFolderNewestFirst() throws Exception {
        File folder = new File(FileStore.getInstance().getFolderPath());
        folder.mkdirs();
        // Two one-byte files and one empty file are written. The expected list holds video_2 then
        // video_1 and leaves out the zero-length video_3.
        File older = write(new File(folder, "video_1.mp4"), 1);
        File newer = write(new File(folder, "video_2.mp4"), 1);
        write(new File(folder, "video_3.mp4"), 0);

        app.onCreate();
        // the empty file is left out
        assertEquals(Arrays.asList(newer.getAbsolutePath(), older.getAbsolutePath()), FileStore.getInstance().files);
    }

    @Test
    public void backInTheForegroundAnAppOpenAdIsOfferedUnlessAnotherAdIsUp() {
        MyApplication.AppOpenAdManager ads = app.appOpenAdManager;
        Robolectric.buildActivity(Exit_Activity.class).setup();
        // While the flag is set, returning to the foreground starts no load.
        MyApplication.showingFullScreenAd = true;
        app.onMoveToForeground();
        assertFalse(ads.isLoading);

        MyApplication.showingFullScreenAd = false;
        app.onMoveToForeground();
        assertTrue(ads.isLoading);
        // no fill: nothing is shown and the screen stays as it was
        shadowOf(Looper.getMainLooper()).idle();
        // With no fill, one idle marks the load as failed and nothing is shown.
        assertTrue(ads.loadFailed);
        assertFalse(ads.isShowing);
    }

    private static File write(File file, int length) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[length]);
        }
        return file;
    }
}
