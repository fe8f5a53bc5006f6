/*
 * Hides the player's control bar when an animation ends, by setting
 * PLATROOT_PlayerActivity.controlsLayout to GONE; the start and repeat events do nothing. Hiding
 * only at the end lets the slide-out play visibly first.
 */
package com.alvonex.multiscreenvideoplayer2019.Activity;

import android.view.View;
import android.view.animation.Animation;

/**
 * End of the player's slide-out animation: the control bar is taken away.
 */
public class HideControlsAnimationListener implements Animation.AnimationListener {

    private final PLATROOT_PlayerActivity activity;

    public HideControlsAnimationListener(PLATROOT_PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.controlsLayout.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
