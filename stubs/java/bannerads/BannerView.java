// Stand-in for the Google Mobile Ads library (not the real one), renamed name of AdView (an empty
// view; loads fail with "no fill").
package bannerads;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.gms.ads.AdView;

public class BannerView extends AdView {
    public BannerView(Context context) {
        super(context);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
