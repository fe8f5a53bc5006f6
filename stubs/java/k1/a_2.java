// Stand-in for the Room database library (not the real one): the connection over the framework's
// SQLite under its shrunk name; c is the framework database.
package k1;

import android.database.sqlite.SQLiteDatabase;

public class a_2 implements j1.b_2 {
    public final SQLiteDatabase c;

    public a_2(SQLiteDatabase c) {
        this.c = c;
    }
}
