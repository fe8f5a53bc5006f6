// Stand-in for the Google Mobile Ads library (not the real one), shrunk internal name: wraps the
// app-open load callback for the ad manager.
package p7;

import com.google.android.gms.ads.appopen.AppOpenAd;

public class lj {
    public final AppOpenAd.AppOpenAdLoadCallback a;

    public lj(AppOpenAd.AppOpenAdLoadCallback callback, String adUnitId) {
        a = callback;
    }
}
