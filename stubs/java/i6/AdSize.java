// Stand-in for the Google Mobile Ads library (not the real one), shrunk name of AdSize (a second
// one): a = the anchored adaptive size for a width, b = height in dp.
package i6;

import android.content.Context;

public class AdSize extends com.google.android.gms.ads.AdSize {
    public AdSize(int height) {
        super(height);
    }

    public static AdSize a(Context context, int width) {
        return new AdSize(heightForWidth(width));
    }
}
