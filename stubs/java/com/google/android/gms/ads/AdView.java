// Stand-in for the Google Mobile Ads library (not the real one): a banner view. It stays an empty
// FrameLayout; no listener is ever set on a banner, so a load ("no fill") has no one to tell.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    /**
     * A no-op here, where the library requests a banner.
     */
    public void loadAd(AdRequest request) {
    }

    public void destroy() {
    }
}
