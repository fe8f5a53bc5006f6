// Stand-in for the Google Mobile Ads library (not the real one), renamed name of InterstitialAd:
// load always ends in the callback's failure ("no fill"). Show and setShowCallback come from
// adinterstitial.AdManager (the same class under another name).
package adloading;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public abstract class AdManager extends adinterstitial.AdManager {
    public static void load(Context context, String adUnitId, AdRequest request, final AdLoadCallback callback) {
        p7.cb0.b.post(new Runnable() {
            public void run() {
                callback.onAdFailedToLoad(new adevents.AdLoadError("No fill."));
            }
        });
    }
}
