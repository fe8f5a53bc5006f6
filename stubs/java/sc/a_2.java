// Stand-in for the Fetch download library (not the real one), under its shrunk name: the download
// provider (a holder).
package sc;

import lc.g_2;

public class a_2 {
    public a_2(g_2 store) {
    }
}
