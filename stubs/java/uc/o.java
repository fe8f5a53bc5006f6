// Stand-in for the Fetch download library (not the real one), under its shrunk name: the handler
// wrapper of a namespace; a: its lock, b: closed, c: how many fetches use it.
package uc;

import android.os.Handler;

public class o {
    public final Object a = new Object();
    public boolean b;
    public int c;

    public o(String namespace, Handler handler) {
    }
}
