// Stand-in for the Fetch download library (not the real one), under its shrunk name: the
// HttpURLConnection downloader (a holder; the fetch, pc.c_2, does the transfer).
package wc;

import uc.e_2;

public class a_2 implements e_2<Object, Object> {
    /**
     * Mode is ignored, unlike Fetch, which keeps it.
     */
    public a_2(e_2.a_2 mode) {
    }
}
