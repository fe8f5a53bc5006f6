// Stand-in for the Google Mobile Ads library (not the real one), renamed name of InterstitialAd:
// load always ends in the callback's failure ("no fill"). Show and setShowCallback come from
// adinterstitial.AdManager (the same class under another name).
package adloading;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdServer;

public abstract class AdManager extends adinterstitial.AdManager {
    public static void load(Context context, String adUnitId, AdRequest request, final AdLoadCallback callback) {
        AdServer.postNoFill(new Runnable() {
            public void run() {
                callback.onAdFailedToLoad(adevents.AdLoadError.noFill());
            }
        });
    }
}
