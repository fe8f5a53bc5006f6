// Stand-in for the Google Mobile Ads library (not the real one), shrunk internal name: wraps the
// app's native-ad-loaded listener for the loader builder.
package p7;

import com.google.android.gms.ads.nativead.NativeAd;

public class k50 {
    public k50(NativeAd.OnNativeAdLoadedListener listener) {
    }
}
