/*
 * Inflates activity_splash and wraps its root FrameLayout, which getRoot returns.
 */
package com.alvonex.multiscreenvideoplayer2019.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.alvonex.multiscreenvideoplayer2019.R;

/** View binding of activity_splash. */
public final class ActivitySplashBinding {
    private final FrameLayout rootView;

    private ActivitySplashBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    public View getRoot() {
        return rootView;
    }

    public static ActivitySplashBinding inflate(LayoutInflater inflater) {
        // With no parent passed, the root's layout_ attributes are not applied at inflation. The
        // cast fails if the layout's root is not a FrameLayout.
        return new ActivitySplashBinding((FrameLayout) inflater.inflate(R.layout.activity_splash, null, false));
    }
}
