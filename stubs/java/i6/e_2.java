// Stand-in for the Google Mobile Ads library (not the real one), shrunk name of AdLoader: b = load
// (ends in "no fill" on the listener).
package i6;

import android.content.Context;

import com.google.android.gms.ads.AdLoader;

public class e_2 extends AdLoader {
    public e_2(Context context, p7.cs loader, p7.jo requestConverter) {
        super(loader);
    }

    public void b(f_2 request) {
        loadAd(request);
    }
}
