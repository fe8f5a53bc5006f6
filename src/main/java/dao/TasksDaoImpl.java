/*
 * Implements the tab, history and bookmark queries on the database object passed in. Tab reads go
 * through queryTabs, which fills a pooled query with its arguments, runs it through QueryRunner,
 * turns the cursor into TabEntry objects with readTabs and then closes the cursor and releases the
 * query. Writes pass the SQL, an argument array and the affected table's name to the database's
 * execute. History and bookmarks come back as LiveData from the database's invalidation tracker,
 * each built around one pooled query that its Callable reuses on every call.
 */
package dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import cursors.CursorColumns;
import dbutil.QueryRunner;
import entity.HistoryEntry;
import entity.TabEntry;
import g1.j_2;
import sqlquery.PooledQuery;

public class TasksDaoImpl implements TasksDao {
    public final j_2 database;

    public TasksDaoImpl(j_2 database) {
        this.database = database;
    }

    /** Reads all_tabs rows into tabs. */
    public static ArrayList<TabEntry> readTabs(Cursor cursor) {
        // All column indexes are resolved before the loop, so a missing column throws before any
        // row is read.
        int idIndex = CursorColumns.indexOrThrow(cursor, "id");
        int titleIndex = CursorColumns.indexOrThrow(cursor, "title");
        int linkIndex = CursorColumns.indexOrThrow(cursor, "link");
        int incognitoIndex = CursorColumns.indexOrThrow(cursor, "isIncognito");
        int scrollPositionIndex = CursorColumns.indexOrThrow(cursor, "scrollposition");
        // Sized to the row count so the list never grows while it is being filled.
        ArrayList<TabEntry> tabs = new ArrayList<>(cursor.getCount());
        while (cursor.moveToNext()) {
            // isIncognito is stored as an integer, and any non-zero value reads as true.
            TabEntry tab = new TabEntry(cursor.getString(titleIndex), cursor.getString(linkIndex),
                    cursor.getInt(incognitoIndex) != 0, cursor.getInt(scrollPositionIndex));
            // The id is set after construction because the TabEntry constructor takes no id.
            tab.id = cursor.getInt(idIndex);
            tabs.add(tab);
        }
        return tabs;
    }

    /**
     * Binds each argument to a 1-based position, since SQLite parameters start at 1. For example,
     * getTab(5) binds 5 to position 1 of "WHERE id = ?".
     */
    private ArrayList<TabEntry> queryTabs(String sql, Object... args) {
        PooledQuery query = PooledQuery.acquire(sql, args.length);
        for (int i = 0; i < args.length; i++) {
            query.bind(i + 1, args[i]);
        }
        database.assertNotSuspendingTransaction();
        Cursor cursor = QueryRunner.query(database, query, false, null);
        // The finally block closes the cursor and releases the query even when readTabs throws,
        // for example on a missing column.
        try {
            return readTabs(cursor);
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public ArrayList<TabEntry> getAllTabs() {
        return queryTabs("SELECT * FROM all_tabs ORDER BY id");
    }

    @Override
    public ArrayList<TabEntry> getNormalTabs() {
        return queryTabs("SELECT * FROM all_tabs WHERE isIncognito = 0 ORDER BY id DESC");
    }

    @Override
    public ArrayList<TabEntry> getTab(int id) {
        // Returns a list rather than a single tab, and the list is empty when no row has that id.
        return queryTabs("SELECT * FROM all_tabs WHERE id = ?", id);
    }

    @Override
    public void insertTab(TabEntry tab) {
        // The boolean is written as 1 or 0 to match the isIncognito = 0 and = 1 tests in the reads
        // and deletes. No id is given here, but readTabs reads one back from the row.
        database.execute("INSERT INTO all_tabs (title, link, isIncognito, scrollposition) VALUES (?, ?, ?, ?)",
                new Object[]{tab.title, tab.url, tab.isIncognito ? 1 : 0, tab.scrollPosition}, "all_tabs");
    }

    @Override
    public void updateTab(int id, String title, String url) {
        database.execute("UPDATE all_tabs SET title = ?, link = ? WHERE id = ?", new Object[]{title, url, id}, "all_tabs");
    }

    @Override
    public void deleteNormalTabs() {
        // Removes only rows with isIncognito 0; deleteIncognitoTabs runs the same statement with 1
        // bound instead.
        database.execute("DELETE FROM all_tabs WHERE isIncognito = ?", new Object[]{0}, "all_tabs");
    }

    @Override
    public void deleteIncognitoTabs() {
        database.execute("DELETE FROM all_tabs WHERE isIncognito = ?", new Object[]{1}, "all_tabs");
    }

    @Override
    public void insertHistory(HistoryEntry entry) {
        database.execute("INSERT INTO search_history (link, title, time) VALUES (?, ?, ?)",
                new Object[]{entry.link, entry.title, entry.time}, "search_history");
    }

    @Override
    public LiveData<List<HistoryEntry>> getHistory() {
        final PooledQuery query = PooledQuery.acquire("SELECT * FROM search_history ORDER BY id DESC", 0);
        // The LiveData reruns the Callable when search_history is reported changed, and the false
        // flag means the Callable is not run inside a transaction.
        return database.invalidationTracker.createLiveData(new String[]{"search_history"}, false, new Callable<List<HistoryEntry>>() {
            @Override
            public List<HistoryEntry> call() {
                Cursor cursor = QueryRunner.query(database, query, false, null);
                try {
                    List<HistoryEntry> entries = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Unlike readTabs, this looks up each column index again for every row.
                        HistoryEntry entry = new HistoryEntry(cursor.getString(CursorColumns.indexOrThrow(cursor, "link")),
                                cursor.getString(CursorColumns.indexOrThrow(cursor, "title")),
                                cursor.getLong(CursorColumns.indexOrThrow(cursor, "time")));
                        entry.id = cursor.getInt(CursorColumns.indexOrThrow(cursor, "id"));
                        entries.add(entry);
                    }
                    return entries;
                } finally {
                    cursor.close();
                }
            }
        });
    }

    @Override
    public void deleteHistory() {
        // Deletes every history row, whatever its age.
        database.execute("DELETE FROM search_history", new Object[0], "search_history");
    }

    @Override
    public LiveData<List<String>> getBookmarks() {
        final PooledQuery query = PooledQuery.acquire("SELECT link FROM bookmarktable ORDER BY id DESC", 0);
        return database.invalidationTracker.createLiveData(new String[]{"bookmarktable"}, false, new Callable<List<String>>() {
            @Override
            public List<String> call() {
                Cursor cursor = QueryRunner.query(database, query, false, null);
                try {
                    List<String> links = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Index 0 is link, the only column the query selects.
                        links.add(cursor.getString(0));
                    }
                    return links;
                } finally {
                    cursor.close();
                }
            }
        });
    }

    @Override
    public void deleteBookmarks() {
        database.execute("DELETE FROM bookmarktable", new Object[0], "bookmarktable");
    }
}
