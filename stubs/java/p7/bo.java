// Stand-in for the Google Mobile Ads library (not the real one), shrunk internal name: wraps the
// app's AdListener for the loader builder.
package p7;

import com.google.android.gms.ads.AdListener;

public class bo {
    public final AdListener a;

    public bo(AdListener adListener) {
        a = adListener;
    }
}
