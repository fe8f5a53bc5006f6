// Stand-in for the Fetch download library (not the real one), under its shrunk name: the database
// manager of a namespace (a holder: lc.g_2 keeps the downloads in memory).
package lc;

import android.content.Context;

import mc.a_2;
import pc.c0_2;
import uc.b_2;
import uc.q_2;

public class f_2 {
    public f_2(Context context, String namespace, q_2 logger, a_2[] migrations, c0_2 liveSettings,
               boolean fileExistChecksEnabled, b_2 storageResolver) {
    }
}
