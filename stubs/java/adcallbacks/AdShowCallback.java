// Stand-in for the Google Mobile Ads library (not the real one), renamed name of
// FullScreenContentCallback; the shrunk calls a/c/e arrive here under their renamed names.
package adcallbacks;

public abstract class AdShowCallback extends i6.c_2 {
    public void onAdDismissed() {
    }

    public void onAdFailedToShow(AdError adError) {
    }

    public void onAdShown() {
    }

    public final void a() {
        onAdDismissed();
    }

    public final void c(i6.a_2 adError) {
        onAdFailedToShow(new AdError(adError.b));
    }

    public final void e() {
        onAdShown();
    }
}
