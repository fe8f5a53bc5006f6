// Stand-in for the Google Mobile Ads library (not the real one), renamed name of AdSize: forWidth =
// the anchored adaptive size for a width, height in dp.
package ads;

import android.content.Context;

import com.google.android.gms.ads.AdSize;

public class BannerAdSize extends AdSize {
    public final int height;

    public BannerAdSize(int height) {
        super(height);
        this.height = height;
    }

    public static BannerAdSize forWidth(Context context, int width) {
        return new BannerAdSize(heightForWidth(width));
    }
}
