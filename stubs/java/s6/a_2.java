// Stand-in for the Google Mobile Ads library (not the real one), shrunk name of InterstitialAd:
// a = load (always ends in the callback's failure, "no fill"), b = set the full-screen callback,
// d = show. It extends the public class so one holder field takes both names.
package s6;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public abstract class a_2 extends InterstitialAd {
    public static void a(Context context, String adUnitId, i6.f_2 request, final b_2 callback) {
        p7.cb0.b.post(new Runnable() {
            public void run() {
                callback.b(new i6.l_2("No fill."));
            }
        });
    }

    public abstract void b(com.google.android.gms.ads.FullScreenContentCallback callback);

    public abstract void d(Activity activity);
}
