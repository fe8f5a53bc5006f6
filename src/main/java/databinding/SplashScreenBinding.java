/*
 * Wraps only the splash layout's root, which the caller supplies as an already built
 * ConstraintLayout.
 */
package databinding;

import androidx.constraintlayout.widget.ConstraintLayout;

/** View binding of splash_screen. */
public final class SplashScreenBinding {
    public final ConstraintLayout rootView;

    public SplashScreenBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }
}
