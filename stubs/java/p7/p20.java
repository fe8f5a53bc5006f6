// Stand-in for the Google Mobile Ads library (not the real one), shrunk internal name: a singleton
// the initialisation warms up (a = start with the context).
package p7;

import android.content.Context;

public class p20 {
    public static p20 b;

    public void a(Context context, String appId) {
    }
}
