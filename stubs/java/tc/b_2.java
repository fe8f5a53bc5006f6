// Stand-in for the Fetch download library (not the real one), under its shrunk name: the defaults;
// a: the downloader, b: the file-server downloader, c: the logger (tag "fetch2", off).
package tc;

import uc.e_2;
import uc.i_2;
import uc.k_2;
import uc.q_2;

public final class b_2 {
    public static final e_2<?, ?> a = new wc.a_2(e_2.a_2.PARALLEL);
    public static final k_2 b = new k_2();
    public static final q_2 c = new i_2(false, "fetch2");

    private b_2() {
    }
}
