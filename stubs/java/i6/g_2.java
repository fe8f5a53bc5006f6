// Stand-in for the Google Mobile Ads library (not the real one), shrunk name of AdSize: a = the
// anchored adaptive size for a width, b = height in dp.
package i6;

import android.content.Context;

public class g_2 extends com.google.android.gms.ads.AdSize {
    public final int b;

    public g_2(int height) {
        super(height);
        b = height;
    }

    public static g_2 a(Context context, int width) {
        return new g_2(heightForWidth(width));
    }
}
