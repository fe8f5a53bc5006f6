// Stand-in for the Google Mobile Ads library (not the real one), renamed name of AdView (an empty
// view).
package bannerads;

import android.content.Context;

import com.google.android.gms.ads.AdView;

public class BannerView extends AdView {
    public BannerView(Context context) {
        super(context);
    }
}
