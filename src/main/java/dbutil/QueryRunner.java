package dbutil;

import android.database.Cursor;
import android.os.CancellationSignal;

import g1.j_2;
import sqlquery.PooledQuery;

/**
 * Runs a query on the database and returns its cursor (the caller closes it).
 */
public class QueryRunner {
    /** maybeCopy is kept from the callers: the cursor is handed back as it comes. */
    public static Cursor query(j_2 database, PooledQuery query, boolean maybeCopy, CancellationSignal signal) {
        // The cursor comes back open; the caller must close it on every path.
        return database.query(query.sql, query.args, signal);
    }
}
