package com.alvonex.multiscreenvideoplayer2019;

import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * What the device and the user do to a player in tests: the clip gets prepared, a finger
 * flings, taps or drags.
 */
public class MultiViewGestures {

    /** The video view's clip is ready: its prepared listener runs with a player. */
    public static MediaPlayer prepare(VideoView view, int durationMs) {
        // The duration is set first, so code in the listener that reads it sees durationMs.
        shadowOf(view).setDuration(durationMs);
        MediaPlayer player = new MediaPlayer();
        // The listener gets a new MediaPlayer, which is returned so a test can keep driving it.
        shadowOf(view).getOnPreparedListener().onPrepared(player);
        return player;
    }

    /** A tap on the thumbnail of the picker's row at position. */
    public static void pick(RecyclerView list, int position) {
        // Lays the list out once. Before that there are no view holders, and the lookup below
        // returns null.
        if (list.getWidth() == 0) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
        }
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.picture).performClick();
    }

    public static String path(VideoView view) {
        return shadowOf(view).getVideoPath();
    }

    /** A quick horizontal fling, to the right when direction > 0. */
    public static void fling(View view, int direction) {
        // Covers 300 px in three events, 20 ms from first to last.
        float from = direction > 0 ? 20 : 320;
        float to = direction > 0 ? 320 : 20;
        touch(view, new float[][]{{from, 50}, {(from + to) / 2, 52}, {to, 54}});
    }

    public static void tap(View view) {
        // Down and up at the same point, 10 ms apart.
        touch(view, new float[][]{{40, 40}, {40, 40}});
    }

    /** A slow vertical drag by dy pixels in steps of 20. */
    public static void drag(View view, float dy) {
        // Truncates: dy 50 gives 2 steps, a 40 px drag. A dy under 20 gives 0 steps and a lone
        // DOWN with no UP.
        int steps = (int) Math.abs(dy / 20);
        float[][] points = new float[steps + 1][];
        for (int i = 0; i <= steps; i++) {
            points[i] = new float[]{30, 400 + Math.signum(dy) * 20 * i};
        }
        touch(view, points);
    }

    private static void touch(View view, float[][] points) {
        // All the events share one down time; event i is stamped down + 10·i ms.
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i++) {
            // The first point is DOWN and the last is UP; a single point yields only DOWN.
            int action = i == 0 ? MotionEvent.ACTION_DOWN
                    : i == points.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(down, down + 10L * i, action, points[i][0], points[i][1], 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }
}
