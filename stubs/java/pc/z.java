// Stand-in for the Fetch download library (not the real one), under its shrunk name: the modules
// kept per namespace. a: lock, b: modules by namespace, c: the main-thread handler, d: the instance.
package pc;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

import kc.FetchConfiguration;
import lc.g_2;
import uc.o;

public class z {
    public static final Object a = new Object();
    public static final Map<String, a_2> b = new HashMap<>();
    public static final Handler c = new Handler(Looper.getMainLooper());
    public static final z d = new z();

    /** The modules kept for a namespace. */
    public static class a_2 {
        public final o a;
        public final g_2 b;
        public final sc.a_2 c;
        public final sc.b_2 d;
        public final Handler e;
        public final nc.b_2 f;
        public final b0_2 g;

        public a_2(o a, g_2 b, sc.a_2 c, sc.b_2 d, Handler e, nc.b_2 f, b0_2 g, sc.c_2 h) {
            this.a = a;
            this.b = b;
            this.c = c;
            this.d = d;
            this.e = e;
            this.f = f;
            this.g = g;
        }
    }

    /** The modules of one fetch. */
    public static class b_2 {
        public final sc.c_2 c = new sc.c_2();
        public final pc.a_2 d = new pc.a_2();
        public final FetchConfiguration e;
        public final o f;
        public final g_2 g;
        public final Handler h;
        public final b0_2 i;

        public b_2(FetchConfiguration e, o f, g_2 g, sc.a_2 requestManager, sc.b_2 groupInfoProvider,
                   Handler h, nc.b_2 coordinator, b0_2 i) {
            this.e = e;
            this.f = f;
            this.g = g;
            this.h = h;
            this.i = i;
        }
    }
}
