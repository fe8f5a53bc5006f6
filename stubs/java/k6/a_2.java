// Stand-in for the Google Mobile Ads library (not the real one), shrunk name of AppOpenAd:
// a = set the full-screen callback, b = show. Loads always fail ("no fill"), so no instance ever
// exists. a_3 is its load callback: b(error) failed, d(ad) loaded.
package k6;

import android.app.Activity;

public abstract class a_2 {
    public abstract void a(com.google.android.gms.ads.FullScreenContentCallback callback);

    public abstract void b(Activity activity);

    public abstract static class a_3 {
        public void b(i6.l_2 loadAdError) {
        }

        public void d(Object appOpenAd) {
        }
    }
}
