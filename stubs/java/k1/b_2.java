// Stand-in for the Room database library (not the real one): the open helper over the framework's
// SQLiteOpenHelper, and its factory (FACTORY). It opens the named file (in memory when the name is
// null) and hands create, upgrade and open to the configuration's callback.
package k1;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class b_2 extends j1.c_2 {
    public static final j1.c_2.a_2 FACTORY = new j1.c_2.a_2() {
        @Override
        public j1.c_2 a(j1.c_2.b_2 configuration) {
            return new k1.b_2(configuration);
        }
    };

    private final SQLiteOpenHelper helper;

    public b_2(final j1.c_2.b_2 configuration) {
        final g1.l_2 callback = configuration.callback;
        // Without onDowngrade, a file with a newer version throws; Room routes downgrades to
        // onUpgrade.
        helper = new SQLiteOpenHelper(configuration.context, configuration.name, null, callback.version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                callback.onCreate(new k1.a_2(db));
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                callback.onUpgrade(new k1.a_2(db), oldVersion, newVersion);
            }

            @Override
            public void onOpen(SQLiteDatabase db) {
                callback.onOpen(new k1.a_2(db));
            }
        };
    }

    @Override
    public j1.b_2 getWritableDatabase() {
        return new k1.a_2(helper.getWritableDatabase());
    }
}
