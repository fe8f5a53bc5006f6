// Stand-in for the Google Mobile Ads library (not the real one), renamed name of AdView (an empty
// view; loads fail with "no fill").
package ads;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.gms.ads.AdView;

public class BannerAdView extends AdView {
    public BannerAdView(Context context) {
        super(context);
    }

    public BannerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
