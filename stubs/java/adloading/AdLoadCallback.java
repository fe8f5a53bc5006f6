// Stand-in for the Google Mobile Ads library (not the real one), renamed: load callback of an
// interstitial; no-ops to override.
package adloading;

public abstract class AdLoadCallback {
    public void onAdFailedToLoad(adevents.AdLoadError adLoadError) {
    }

    public void onAdLoaded(Object interstitialAd) {
    }
}
