// Stand-in for the Room database library (not the real one): the database configuration under its
// shrunk name. It carries the open-helper factory, the context, the file name and the executor the
// live queries run on.
package g1;

import android.content.Context;

import java.util.concurrent.Executor;

public class a_2 {
    public final j1.c_2.a_2 a;
    public final Context b;
    public final String c;
    public final Executor d;

    public a_2(j1.c_2.a_2 factory, Context context, String name, Executor queryExecutor) {
        this.a = factory;
        this.b = context;
        this.c = name;
        this.d = queryExecutor;
    }
}
