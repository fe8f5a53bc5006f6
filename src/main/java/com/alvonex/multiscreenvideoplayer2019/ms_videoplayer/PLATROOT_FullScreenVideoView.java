package com.alvonex.multiscreenvideoplayer2019.ms_videoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * A VideoView that takes the whole space its parent offers instead of keeping the clip's aspect
 * ratio; the players hand it the clip size once prepared.
 */
public class PLATROOT_FullScreenVideoView extends VideoView {

    private int videoWidth;
    private int videoHeight;

    public PLATROOT_FullScreenVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize uses the spec's size under AT_MOST and EXACTLY, so the view fills its
        // parent. The clip size counts only under UNSPECIFIED, and it is 0 until the setters run.
        int width = getDefaultSize(videoWidth, widthMeasureSpec);
        int height = getDefaultSize(videoHeight, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }
}
