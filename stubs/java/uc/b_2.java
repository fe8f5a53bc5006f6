// Stand-in for the Fetch download library (not the real one), under its shrunk name: the storage
// resolver (a holder: the stand-in writes to the plain file of each request).
package uc;

import android.content.Context;

public class b_2 {
    public b_2(Context context, String tempDir) {
    }
}
