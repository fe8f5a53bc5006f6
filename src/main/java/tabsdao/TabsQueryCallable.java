package tabsdao;

import android.database.Cursor;

import java.util.List;
import java.util.concurrent.Callable;

import dao.TasksDaoImpl;
import dbutil.QueryRunner;
import entity.TabEntry;
import sqlquery.PooledQuery;

/**
 * Runs a tabs query of the tabs list (the query stays held, since a live list runs it again on
 * every change of all_tabs).
 */
public class TabsQueryCallable implements Callable<List<TabEntry>> {
    public final TasksDaoImpl dao;
    public final PooledQuery query;

    public TabsQueryCallable(TasksDaoImpl dao, PooledQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public List<TabEntry> call() {
        Cursor cursor = QueryRunner.query(dao.database, query, false, null);
        try {
            return TasksDaoImpl.readTabs(cursor);
        } finally {
            // The cursor is closed after every run, but the query is not released, so the next run
            // can use it again.
            cursor.close();
        }
    }
}
