// Stand-in for the Google Mobile Ads library (not the real one), renamed name of InterstitialAd:
// load always ends in the callback's failure ("no fill"); setShowCallback takes the full-screen
// callback (adcallbacks.AdShowCallback and the app's shared ones are all i6.c_2).
package adinterstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public abstract class AdManager extends InterstitialAd {
    public static void load(Context context, String adUnitId, AdRequest request, final AdLoadCallback callback) {
        p7.cb0.b.post(new Runnable() {
            public void run() {
                callback.onAdFailedToLoad(new adcallbacks.AdLoadError("No fill."));
            }
        });
    }

    public abstract void setShowCallback(i6.c_2 callback);
}
