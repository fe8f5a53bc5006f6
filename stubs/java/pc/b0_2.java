// Stand-in for the Fetch download library (not the real one), under its shrunk name: the listener
// coordinator (a holder: the fetch, pc.c_2, keeps its own listeners).
package pc;

import android.os.Handler;

public class b0_2 {
    public b0_2(String namespace, sc.b_2 groupInfoProvider, sc.a_2 downloadProvider, Handler handler) {
    }
}
