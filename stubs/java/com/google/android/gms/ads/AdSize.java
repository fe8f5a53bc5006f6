// Stand-in for the Google Mobile Ads library (not the real one): a banner size in dp. The adaptive
// size keeps the asked width and takes the standard banner height that fits it (50, 60 or 90 dp).
// a(...) and field b (height) are the shrunk names the app also calls on this class.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    public final int a;
    public final int b;

    public AdSize(int width, int height) {
        a = width;
        b = height;
    }

    public int getWidth() {
        return a;
    }

    public int getHeight() {
        return b;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, heightForWidth(width));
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
