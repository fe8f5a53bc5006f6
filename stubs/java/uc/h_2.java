// Stand-in for the Fetch download library (not the real one), under its shrunk name: file helpers.
package uc;

import android.content.Context;

import java.io.File;

public final class h_2 {
    private h_2() {
    }

    /** The folder for temporary download parts. */
    public static String l(Context context) {
        return new File(context.getCacheDir(), "fetchTemp").getAbsolutePath();
    }
}
