// Stand-in for the Google Mobile Ads library (not the real one): listener of native and old
// interstitial loads; every method is a no-op to override.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdClosed() {
    }
}
