/*
 * Draws an ImageView clipped to a rounded rectangle with an 8 dp corner radius. onDraw rebuilds
 * the clip path from the current size before the image draws.
 */
package com.alvonex.multiscreenvideoplayer2019;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Video thumbnail of the picker's grid, drawn with rounded corners.
 */
public class PLATROOT_RoundcornerIV extends ImageView {

    private final Path clip = new Path();
    private final RectF bounds = new RectF();
    private final float radius;

    public PLATROOT_RoundcornerIV(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8 dp in pixels; at density 2.0 this gives 16 px.
        radius = 8 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Rebuilt on each draw so a size change is picked up. The path and rect are reused fields,
        // so no objects are made per draw.
        bounds.set(0, 0, getWidth(), getHeight());
        clip.reset();
        clip.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        canvas.clipPath(clip);
        super.onDraw(canvas);
    }
}
