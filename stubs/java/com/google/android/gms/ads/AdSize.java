// Stand-in for the Google Mobile Ads library (not the real one): a banner size. The adaptive size
// for a width takes the standard banner height that fits it (50, 60 or 90 dp); a(...) and field b
// (the height) are the shrunk names the app also calls on this class.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    public final int b;

    public AdSize(int height) {
        b = height;
    }

    public int getHeight() {
        return b;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(heightForWidth(width));
    }

    public static AdSize a(Context context, int width) {
        return getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, width);
    }

    protected static int heightForWidth(int width) {
        if (width >= 728) {
            return 90;
        }
        return width >= 468 ? 60 : 50;
    }
}
