// Stand-in for the Google Mobile Ads library (not the real one), shrunk name of AdView (a second one): a = load.
package i6;

import android.content.Context;

public class AdView extends com.google.android.gms.ads.AdView {
    public AdView(Context context) {
        super(context);
    }

    public void a(f_2 request) {
        loadAd(request);
    }
}
