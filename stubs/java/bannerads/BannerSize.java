// Stand-in for the Google Mobile Ads library (not the real one), renamed name of AdSize: adaptive =
// the anchored adaptive size for a width, height in dp.
package bannerads;

import android.content.Context;

import com.google.android.gms.ads.AdSize;

public class BannerSize extends AdSize {
    public final int height;

    public BannerSize(int height) {
        super(height);
        this.height = height;
    }

    public static BannerSize adaptive(Context context, int width) {
        return new BannerSize(heightForWidth(width));
    }
}
