// Stand-in for the Google Mobile Ads library (not the real one), shrunk name of
// FullScreenContentCallback: a() dismissed, c(error) failed to show, e() shown; no-ops to override.
// The public callbacks hand on to them, so a subclass set through either name is told.
package i6;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public abstract class c_2 extends FullScreenContentCallback {
    public void a() {
    }

    public void c(a_2 adError) {
    }

    public void e() {
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        a();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        c(new a_2(adError.getMessage()));
    }

    @Override
    public void onAdShowedFullScreenContent() {
        e();
    }
}
