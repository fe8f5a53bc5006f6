/*
 * A RelativeLayout that, when inflated from XML, passes its context, itself and its attributes to
 * LayoutAttributeApplier with 0 as the last argument.
 */
package com.dalsabex.rapid.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import helpers.LayoutAttributeApplier;

public class RapidRelativeLayout extends RelativeLayout {

    public RapidRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        new LayoutAttributeApplier(context, this, attrs, 0);
    }

}
