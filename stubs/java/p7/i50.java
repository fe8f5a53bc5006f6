// Stand-in for the Google Mobile Ads library (not the real one), shrunk internal name: a native
// ad's image; b is its drawable.
package p7;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.nativead.NativeAd;

public class i50 extends NativeAd.Image {
    public Drawable b;

    @Override
    public Drawable getDrawable() {
        return b;
    }
}
