/*
 * Groups the main screen's root layout with its four buttons. Unlike the bindings that inflate,
 * here the caller finds the views and passes them in, and nothing here checks them.
 */
package databinding;

import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

/** View binding of activity_main. */
public final class ActivityMainBinding {
    public final ConstraintLayout rootView;
    public final Button letsstart;
    public final Button privacyPolicy;
    public final Button rateus;
    public final Button shareApp;

    public ActivityMainBinding(ConstraintLayout rootView, Button letsstart, Button privacyPolicy, Button rateus, Button shareApp) {
        this.rootView = rootView;
        this.letsstart = letsstart;
        this.privacyPolicy = privacyPolicy;
        this.rateus = rateus;
        this.shareApp = shareApp;
    }
}
