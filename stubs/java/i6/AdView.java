// Stand-in for the Google Mobile Ads library (not the real one), shrunk name of AdView (a second one): a = load.
package i6;

import android.content.Context;
import android.util.AttributeSet;

public class AdView extends com.google.android.gms.ads.AdView {
    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a(f_2 request) {
        loadAd(request);
    }
}
