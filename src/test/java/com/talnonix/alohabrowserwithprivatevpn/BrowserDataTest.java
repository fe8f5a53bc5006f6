/*
 * Robolectric tests of TasksDatabase through BrowsingDataViewModel. One queues writes on the
 * shared databaseWriteExecutor and checks that the reads that follow reflect them in the order
 * queued. The other rewrites a table in the opened file and expects reopening to fail schema
 * validation. TasksDatabase.INSTANCE is a static singleton, so it is reset before each test to
 * make each one open the database afresh.
 */
package com.talnonix.alohabrowserwithprivatevpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.database.sqlite.SQLiteDatabase;

import com.talnonix.alohabrowserwithprivatevpn.database.TasksDatabase;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import data.ClearIncognitoTabsTask;
import entity.TabEntry;
import tasks.HistoryTask;
import tasks.RepositoryTask;
import viewmodel.BrowsingDataViewModel;

/** The browser database: its schema check and the order of its writes. */
@RunWith(RobolectricTestRunner.class)
public class BrowserDataTest {
    @Before
    public void forgetDatabase() {
        // Without this reset the instance opened by one test would be reused by the next.
        TasksDatabase.INSTANCE = null;
    }

    @Test
    public void writesAndReadsKeepTheOrderTheyWereQueuedIn() {
        BrowsingDataViewModel data = new BrowsingDataViewModel(RuntimeEnvironment.getApplication());
        // Four tasks queued in order: history for A, a RepositoryTask with 2, then history for B
        // and for C.
        TasksDatabase.databaseWriteExecutor.execute(new HistoryTask(data.repository, new TabEntry("A", "https://a.example/", false, 0), 1));
        TasksDatabase.databaseWriteExecutor.execute(new RepositoryTask(data.repository, 2));
        TasksDatabase.databaseWriteExecutor.execute(new HistoryTask(data.repository, new TabEntry("B", "https://b.example/", true, 0), 1));
        TasksDatabase.databaseWriteExecutor.execute(new HistoryTask(data.repository, new TabEntry("C", "https://c.example/", false, 0), 1));
        List<TabEntry> tabs = data.getAllTabs();
        // Two tabs with C last only holds if the tasks ran in the order they were queued.
        assertEquals(2, tabs.size());
        assertEquals("https://c.example/", tabs.get(tabs.size() - 1).url);
        // The id read from the listing looks the same row up again, and it is C.
        assertEquals("https://c.example/", data.getTab(tabs.get(1).id).get(0).url);

        // Clearing incognito tabs drops the count from two to one, and the tab that remains is a
        // normal one.
        TasksDatabase.databaseWriteExecutor.execute(new ClearIncognitoTabsTask(data.repository));
        assertEquals(1, data.getAllTabs().size());
        assertEquals(1, data.getNormalTabs().size());
    }

    @Test
    public void aFileWhoseTablesChangedIsRefused() {
        // Opening once creates the database file, so its tables exist to be altered.
        new BrowsingDataViewModel(RuntimeEnvironment.getApplication()).getAllTabs();
        SQLiteDatabase file = ((k1.a_2) TasksDatabase.INSTANCE.a).c;
        file.execSQL("DROP TABLE all_tabs");
        // all_tabs is recreated with different columns, so the stored schema no longer matches the
        // one expected for that table.
        file.execSQL("CREATE TABLE all_tabs (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, title TEXT, link TEXT)");
        // Forgetting the instance forces the next view model to reopen the file and validate it.
        TasksDatabase.INSTANCE = null;
        try {
            new BrowsingDataViewModel(RuntimeEnvironment.getApplication()).getAllTabs();
            fail("opened a database whose tables do not match the schema");
        } catch (RuntimeException e) {
            // The failure can arrive wrapped, so the innermost cause is the one whose message is
            // checked.
            Throwable cause = e;
            while (cause.getCause() != null) {
                cause = cause.getCause();
            }
            // The message has to name the table and its model class.
            assertTrue(cause.getMessage(), cause.getMessage().contains("all_tabs(com.talnonix.alohabrowserwithprivatevpn.models.AllTabsModel)"));
        }
    }
}
