// Stand-in for the Google Mobile Ads library (not the real one): the old interstitial API of the
// root-package screens. A load always fails ("no fill", posted on the main looper), so it is
// never loaded and never shown.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Always reports no fill, unlike the library, which requests an ad.
     */
    public void loadAd(AdRequest request) {
        p7.cb0.b.post(new Runnable() {
            public void run() {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(new LoadAdError("No fill."));
                }
            }
        });
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
