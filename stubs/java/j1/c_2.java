// Stand-in for the Room database library (not the real one): the open helper type under its shrunk
// name, with its configuration (b_2) and factory (a_2).
package j1;

import android.content.Context;

public abstract class c_2 {
    public abstract j1.b_2 getWritableDatabase();

    public interface a_2 {
        c_2 a(b_2 configuration);
    }

    public static class b_2 {
        public final Context context;
        public final String name;
        public final g1.l_2 callback;

        /**
         * Ignores useNoBackupDirectory, which Room honours.
         */
        public b_2(Context context, String name, g1.l_2 callback, boolean useNoBackupDirectory) {
            this.context = context;
            this.name = name;
            this.callback = callback;
        }
    }
}
