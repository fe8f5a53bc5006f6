// Stand-in for the Google Mobile Ads library (not the real one), shrunk internal name: the flag
// registry; c(context) loads it, n3 is the "initialisation on" flag.
package p7;

import android.content.Context;

public class dt {
    public static final ys<Boolean> n3 = new ys<>(Boolean.TRUE);

    public static void c(Context context) {
    }
}
