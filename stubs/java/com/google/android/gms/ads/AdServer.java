// Stand-in for the Google Mobile Ads library (not the real one): every load of this stand-in
// ends here, in its failure callback, posted on the main looper ("no fill").
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class AdServer {
    private AdServer() {
    }

    public static void postNoFill(Runnable failureCallback) {
        new Handler(Looper.getMainLooper()).post(failureCallback);
    }
}
