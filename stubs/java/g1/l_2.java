// Stand-in for the Room database library (not the real one): the open helper callback under its
// shrunk name. It hands the create, upgrade and open steps to the generated delegate: a new file
// gets the delegate's tables; an old version (no migrations are given) is dropped and created again;
// on every open the tables are checked against the delegate's schema and the stored identity hash.
package g1;

import android.database.Cursor;

public class l_2 {
    public final int version;
    private final a_2 delegate;
    private final String identityHash;
    private final String legacyHash;

    public l_2(g1.a_2 configuration, a_2 delegate, String identityHash, String legacyHash) {
        this.version = delegate.a;
        this.delegate = delegate;
        this.identityHash = identityHash;
        this.legacyHash = legacyHash;
    }

    public void onCreate(j1.b_2 db) {
        delegate.a(db);
        delegate.c(db);
    }

    public void onUpgrade(j1.b_2 db, int oldVersion, int newVersion) {
        // This always drops and recreates; without migrations, Room does so only under destructive
        // fallback, otherwise it throws.
        delegate.f(db);
        delegate.b(db);
        delegate.a(db);
        delegate.e(db);
    }

    public void onOpen(j1.b_2 db) {
        b_2 result = delegate.g(db);
        if (!result.a) {
            throw new IllegalStateException("The database tables do not match the schema: " + result.b);
        }
        String stored = null;
        Cursor cursor = ((k1.a_2) db).c.rawQuery("SELECT identity_hash FROM room_master_table WHERE id = ?", new String[]{"42"});
        try {
            if (cursor.moveToFirst()) {
                stored = cursor.getString(0);
            }
        } finally {
            cursor.close();
        }
        if (!identityHash.equals(stored) && !legacyHash.equals(stored)) {
            throw new IllegalStateException("The database schema changed without a version change; stored identity hash: " + stored);
        }
        delegate.d(db);
    }

    /** The generated schema steps. */
    public abstract static class a_2 {
        public final int a;

        public a_2(int version) {
            this.a = version;
        }

        /** Creates all tables. */
        public abstract void a(j1.b_2 db);

        /** Drops all tables. */
        public abstract void b(j1.b_2 db);

        /** Called after a new file got its tables. */
        public abstract void c(j1.b_2 db);

        /** Called when the file is open. */
        public abstract void d(j1.b_2 db);

        /** After a migration. */
        public abstract void e(j1.b_2 db);

        /** Before a migration. */
        public abstract void f(j1.b_2 db);

        /** Checks the tables against the schema. */
        public abstract b_2 g(j1.b_2 db);
    }

    /** The result of the schema check: valid, and the expected/found message when not. */
    public static class b_2 {
        public final boolean a;
        public final String b;

        public b_2(boolean valid, String message) {
            this.a = valid;
            this.b = message;
        }
    }
}
