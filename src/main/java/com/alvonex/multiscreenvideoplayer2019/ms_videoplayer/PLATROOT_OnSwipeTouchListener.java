/*
 * Passes every touch event on the view to a GestureDetector and turns its callbacks into three
 * hooks: a horizontal fling calls onSwipeRight or onSwipeLeft, and a single tap calls onTouch().
 * The hooks are empty here, so they act only when a subclass overrides them.
 */
package com.alvonex.multiscreenvideoplayer2019.ms_videoplayer;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener for a video: a horizontal fling calls onSwipeRight (finger moved right) or
 * onSwipeLeft, a single tap calls onTouch(). The players override these.
 */
public class PLATROOT_OnSwipeTouchListener implements View.OnTouchListener {

    private static final int SWIPE_DISTANCE = 100;
    private static final int SWIPE_VELOCITY = 100;

    private final GestureDetector gestureDetector;

    public PLATROOT_OnSwipeTouchListener(Context context) {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on the down event makes onTouch report the gesture as handled.
                // The view then keeps sending the rest of the gesture, so the detector can report
                // a fling or a tap.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                onTouch();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The start event can be null; there is then no distance to measure, so nothing is
                // handled.
                if (e1 == null) {
                    return false;
                }
                float diffX = e2.getX() - e1.getX();
                float diffY = e2.getY() - e1.getY();
                // The horizontal distance must exceed the vertical one and 100 px, and the speed
                // must exceed 100 px/s. A move of 150 px right and 40 px down at 500 px/s calls
                // onSwipeRight.
                if (Math.abs(diffX) > Math.abs(diffY) && Math.abs(diffX) > SWIPE_DISTANCE
                        && Math.abs(velocityX) > SWIPE_VELOCITY) {
                    if (diffX > 0) {
                        onSwipeRight();
                    } else {
                        onSwipeLeft();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    public void onSwipeRight() {
    }

    public void onSwipeLeft() {
    }

    public void onTouch() {
    }
}
