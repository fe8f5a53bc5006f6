// Stand-in for the Google Mobile Ads library (not the real one), shrunk name of
// InterstitialAdLoadCallback: b(error) failed, d(ad) loaded; no-ops to override.
package s6;

public abstract class b_2 {
    public void b(i6.l_2 loadAdError) {
    }

    public void d(Object interstitialAd) {
    }
}
