// Stand-in for the Google Mobile Ads library (not the real one): a native ad, with the shrunk
// member names the app calls: a advertiser, b body, c call to action, d headline, e icon,
// f media content, g star rating. A load always fails here, so no instance ever exists.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {
    public abstract String a();

    public abstract String b();

    public abstract String c();

    public abstract String d();

    public abstract Image e();

    public abstract Object f();

    public abstract Double g();

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
