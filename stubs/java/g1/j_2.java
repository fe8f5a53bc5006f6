// Stand-in for the Room database library (not the real one): the base of a generated database under
// its shrunk name. init() builds the subclass's open helper and change tracker; the file is opened on
// the first query and every query and write runs on the framework's SQLite.
package g1;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.List;
import java.util.concurrent.Executor;

public abstract class j_2 {
    /** The open connection; the generated onOpen stores it. */
    public j1.b_2 a;
    /** Callbacks told when the database opens (none are registered in this app). */
    public List<b_2> h;
    public g_2 invalidationTracker;
    public Executor queryExecutor;
    private j1.c_2 openHelper;

    public abstract g_2 f();

    public abstract j1.c_2 g(a_2 configuration);

    public void init(a_2 configuration) {
        queryExecutor = configuration.d;
        invalidationTracker = f();
        openHelper = g(configuration);
    }

    /** Hooks the change tracker to the connection: nothing to install, writes here tell the tracker. */
    public void j(j1.b_2 db) {
    }

    /** Room refuses blocking calls inside a coroutine transaction; this app has none. */
    public void assertNotSuspendingTransaction() {
    }

    public Cursor query(String sql, String[] args, CancellationSignal signal) {
        return ((k1.a_2) openHelper.getWritableDatabase()).c.rawQuery(sql, args, signal);
    }

    /** Runs one writing statement and tells the change tracker that the table changed. */
    public void execute(String sql, Object[] args, String table) {
        ((k1.a_2) openHelper.getWritableDatabase()).c.execSQL(sql, args);
        invalidationTracker.notifyChanged(table);
    }

    /** Callback told when the database opens. */
    public abstract static class b_2 {
        public void a(j1.b_2 db) {
        }
    }
}
