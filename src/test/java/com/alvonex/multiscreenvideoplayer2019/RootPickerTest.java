/*
 * Covers two picker activities with the same simple name, one in the base package and one in the
 * Activity subpackage. The base one, asked for one video, opens the single player on the tapped
 * row. Both leave their static lists empty when the MediaStore query returns null. The subpackage
 * one keeps a single banner in each container after a pause and resume. extraCountryShow is
 * static, so it is reset after every test.
 */
package com.alvonex.multiscreenvideoplayer2019;

import static com.alvonex.multiscreenvideoplayer2019.MultiViewGestures.path;
import static com.alvonex.multiscreenvideoplayer2019.MultiViewGestures.pick;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alvonex.multiscreenvideoplayer2019.Activity.PLATROOT_LoaderActivity;
import com.alvonex.multiscreenvideoplayer2019.Activity.PLATROOT_PlayerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;

/** The older root picker hands its choice to the players. */
@RunWith(RobolectricTestRunner.class)
public class RootPickerTest {

    @Test
    public void oneChosenVideoOpensTheSingleVideoPlayerOnIt() {
        MultiViewMediaStore.install("/v/a.mp4", "/v/b.mp4", "/v/c.mp4");
        // With a count of 1 and newest-first rows, tapping position 1 chooses b.mp4, and go opens
        // PLATROOT_PlayerActivity on that path.
        PLATROOT_VUtil.videos = 1;
        PLATROOT_AllVideosActivity picker = Robolectric.setupActivity(PLATROOT_AllVideosActivity.class);
        pick((RecyclerView) picker.findViewById(R.id.recyclerView), 1);
        picker.findViewById(R.id.go).performClick();

        Intent toPlayer = shadowOf(picker).getNextStartedActivity();
        assertEquals(PLATROOT_PlayerActivity.class.getName(), toPlayer.getComponent().getClassName());
        PLATROOT_PlayerActivity player = Robolectric.buildActivity(PLATROOT_PlayerActivity.class, toPlayer).setup().get();
        assertEquals("/v/b.mp4", path(player.videoView));
    }

    @After
    public void tearDown() {
        PLATROOT_LoaderActivity.extraCountryShow = false;
    }

    @Test
    public void aMediaStoreAnsweringNullLeavesBothPickersEmpty() {
        // A provider whose query returns null instead of a cursor is registered, so both pickers
        // meet a missing result and must end with empty lists.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new MultiViewMediaStore() {
            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
                return null;
            }
        });
        Robolectric.setupActivity(PLATROOT_AllVideosActivity.class);
        assertEquals(0, PLATROOT_AllVideosActivity.list_Video.size());
        Robolectric.setupActivity(com.alvonex.multiscreenvideoplayer2019.Activity.PLATROOT_AllVideosActivity.class);
        assertEquals(0, com.alvonex.multiscreenvideoplayer2019.Activity.PLATROOT_AllVideosActivity.videoPaths.size());
    }

    @Test
    public void theNewerPickerKeepsOneOfEachBannerAcrossResumes() {
        MultiViewMediaStore.install("/v/a.mp4");
        // extraCountryShow turns the banners on. After a pause and resume each container still has
        // exactly one child, so resuming does not add a second banner.
        PLATROOT_LoaderActivity.extraCountryShow = true;
        android.app.Activity picker = Robolectric.buildActivity(com.alvonex.multiscreenvideoplayer2019.Activity.PLATROOT_AllVideosActivity.class)
                .setup().pause().resume().get();
        assertEquals(1, ((ViewGroup) picker.findViewById(R.id.ad_view_container)).getChildCount());
        assertEquals(1, ((ViewGroup) picker.findViewById(R.id.ad_view_container1)).getChildCount());
    }
}
