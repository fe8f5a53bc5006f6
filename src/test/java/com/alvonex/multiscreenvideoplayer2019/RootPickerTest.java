package com.alvonex.multiscreenvideoplayer2019;

import static com.alvonex.multiscreenvideoplayer2019.MultiViewGestures.path;
import static com.alvonex.multiscreenvideoplayer2019.MultiViewGestures.pick;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alvonex.multiscreenvideoplayer2019.Activity.PLATROOT_PlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The older root picker hands its choice to the players. */
@RunWith(RobolectricTestRunner.class)
public class RootPickerTest {

    @Test
    public void oneChosenVideoOpensTheSingleVideoPlayerOnIt() {
        MultiViewMediaStore.install("/v/a.mp4", "/v/b.mp4", "/v/c.mp4");
        PLATROOT_VUtil.videos = 1;
        PLATROOT_AllVideosActivity picker = Robolectric.setupActivity(PLATROOT_AllVideosActivity.class);
        pick((RecyclerView) picker.findViewById(R.id.recyclerView), 1);
        picker.findViewById(R.id.go).performClick();

        Intent toPlayer = shadowOf(picker).getNextStartedActivity();
        assertEquals(PLATROOT_PlayerActivity.class.getName(), toPlayer.getComponent().getClassName());
        PLATROOT_PlayerActivity player = Robolectric.buildActivity(PLATROOT_PlayerActivity.class, toPlayer).setup().get();
        assertEquals("/v/b.mp4", path(player.videoView));
    }
}
