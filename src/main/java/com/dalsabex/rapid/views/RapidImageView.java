/*
 * An image view that reads three styleable values and the current orientation when inflated, then
 * passes them to ImageViewStyler after the first layout pass. The layout listener removes itself
 * on its first call, so styling runs once per view. When no attributes are given, no listener is
 * added and no styling is applied.
 */
package com.dalsabex.rapid.views;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.AppCompatImageView;

import attrs.RapidStyleable;

import imaging.ImageViewStyler;

public class RapidImageView extends AppCompatImageView implements ViewTreeObserver.OnGlobalLayoutListener {

    public int mode;

    public boolean optionA;

    public boolean optionB;

    public boolean landscape;

    public RapidImageView(Context context, AttributeSet attrs) {

        super(context, attrs);

        if(attrs != null){

            TypedArray attributes = context.obtainStyledAttributes(attrs, RapidStyleable.rapidImageView, 0, 0);

            // Values are read by position in RapidStyleable.rapidImageView: position 2 is mode
            // with default 0, and positions 0 and 1 are the two options with default false.
            mode = attributes.getInt(2, 0);

            optionA = attributes.getBoolean(0, false);

            optionB = attributes.getBoolean(1, false);

            // Orientation is captured once here and copied to the styler with the other values.
            landscape = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

            // Styling is applied once the view has been laid out
            getViewTreeObserver().addOnGlobalLayoutListener(this);

            attributes.recycle();
        }


    }


    @Override
    public void onGlobalLayout() {
        getViewTreeObserver().removeOnGlobalLayoutListener(this);
        ImageViewStyler styler = new ImageViewStyler();


        styler.view = this;
        styler.mode = mode;
        styler.optionA = optionA;
        styler.optionB = optionB;
        styler.landscape = landscape;


        styler.apply(getContext());

    }
}
