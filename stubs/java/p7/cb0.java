// Stand-in for the Google Mobile Ads library (not the real one), shrunk internal name: the handler
// of the main thread.
package p7;

import android.os.Handler;
import android.os.Looper;

public class cb0 {
    public static final Handler b = new Handler(Looper.getMainLooper());
}
