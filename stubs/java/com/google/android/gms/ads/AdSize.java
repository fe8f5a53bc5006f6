// Stand-in for the Google Mobile Ads library (not the real one): a banner size. The adaptive size
// for a width takes the standard banner height that fits it (50, 60 or 90 dp).
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    private final int height;

    public AdSize(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(heightForWidth(width));
    }

    private static int heightForWidth(int width) {
        if (width >= 728) {
            return 90;
        }
        return width >= 468 ? 60 : 50;
    }
}
