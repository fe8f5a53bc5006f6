// Stand-in for the Google Mobile Ads library (not the real one), shrunk internal name: an ad loader
// (IAdLoader). Its load reports "no fill" to the AdListener it was built with, on the main looper.
package p7;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public class cs {
    public final AdListener b;

    public cs(AdListener adListener) {
        b = adListener;
    }

    public void a(AdRequest request) {
        cb0.b.post(new Runnable() {
            public void run() {
                if (b != null) {
                    b.onAdFailedToLoad(new LoadAdError("No fill."));
                }
            }
        });
    }
}
