// Stand-in for the Google Mobile Ads library (not the real one), shrunk name of AdView: a = load.
package i6;

import android.content.Context;

public class i_2 extends com.google.android.gms.ads.AdView {
    public i_2(Context context) {
        super(context);
    }

    public void a(f_2 request) {
        loadAd(request);
    }
}
