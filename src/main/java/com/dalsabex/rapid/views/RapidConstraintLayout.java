/*
 * A ConstraintLayout that, when inflated from XML, passes its context, itself and its attributes
 * to LayoutAttributeApplier with 0 as the last argument.
 */
package com.dalsabex.rapid.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import helpers.LayoutAttributeApplier;

public class RapidConstraintLayout extends ConstraintLayout {

    public RapidConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        new LayoutAttributeApplier(context, this, attrs, 0);
    }

}
