// Stand-in for ExoPlayer's StyledPlayerView (not the real library): a frame holding the surface
// the player draws the video on; once the surface exists it goes to the player stand-in g4.i2_2.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import g4.i2_2;
import g4.y1_2;

public class StyledPlayerView extends FrameLayout implements SurfaceHolder.Callback {
    private final SurfaceView surfaceView;
    private y1_2 player;

    public StyledPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        surfaceView.getHolder().addCallback(this);
    }

    /**
     * Unlike ExoPlayer's, this only stores the player; the surface reaches it only in
     * surfaceCreated.
     */
    public void setPlayer(y1_2 player) {
        this.player = player;
    }

    public y1_2 getPlayer() {
        return player;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (player instanceof i2_2) {
            ((i2_2) player).setVideoSurfaceHolder(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (player instanceof i2_2) {
            ((i2_2) player).setVideoSurfaceHolder(null);
        }
    }
}
