package sqlquery;

import java.util.ArrayDeque;

/**
 * A query and its arguments; released queries are kept and handed out again by acquire.
 */
public class PooledQuery {
    private static final ArrayDeque<PooledQuery> POOL = new ArrayDeque<>();

    public String sql;
    public String[] args;

    public static PooledQuery acquire(String sql, int argCount) {
        PooledQuery query;
        synchronized (POOL) {
            query = POOL.poll();
        }
        if (query == null) {
            query = new PooledQuery();
        }
        query.sql = sql;
        // args is always a new array, so a reused query carries no values from its last use.
        query.args = new String[argCount];
        return query;
    }

    /** Binds the value of the index-th ? (from 1). */
    public void bind(int index, Object value) {
        // Values are stored as text, and a null value becomes the string "null".
        args[index - 1] = String.valueOf(value);
    }

    public void release() {
        sql = null;
        args = null;
        synchronized (POOL) {
            // Once released, the old holder must not use the query, since acquire may hand it to
            // another caller.
            POOL.push(this);
        }
    }
}
