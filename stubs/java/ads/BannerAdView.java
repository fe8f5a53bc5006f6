// Stand-in for the Google Mobile Ads library (not the real one), renamed name of AdView (an empty
// view).
package ads;

import android.content.Context;

import com.google.android.gms.ads.AdView;

public class BannerAdView extends AdView {
    public BannerAdView(Context context) {
        super(context);
    }
}
