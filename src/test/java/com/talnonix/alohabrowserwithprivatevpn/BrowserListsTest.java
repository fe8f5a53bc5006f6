/*
 * Checks the tab list, bookmark, history, downloads and home screens against the shared task
 * database and the downloads folder. Rows are written on the database's write executor, and each
 * screen is then built with Robolectric. settle and waitFor keep the executor thread and the main
 * looper in step, so the tests can read each screen's adapter. firstRow lays a list out, so a row
 * can be tapped. Each test starts from the cleared database instance and a fresh view model set in
 * openDatabase.
 */
package com.talnonix.alohabrowserwithprivatevpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alvonex.multiscreenvideoplayer2019.R;
import com.talnonix.alohabrowserwithprivatevpn.database.TasksDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import adapters.BookmarkAdapter;
import adapters.FileAdapter;
import adapters.HistoryAdapter;
import entity.HistoryEntry;
import entity.TabEntry;
import historytasks.HistoryInsertTask;
import tasks.HistoryTask;
import utils.StoragePaths;
import viewmodel.BrowsingDataViewModel;

/** The browser's list screens and start page, on the app's database and downloads folder. */
@RunWith(RobolectricTestRunner.class)
public class BrowserListsTest {
    private BrowsingDataViewModel data;

    @Before
    public void openDatabase() {
        // Drops the cached database instance before the view model is built, so this test does not
        // reuse one left over from an earlier test.
        TasksDatabase.INSTANCE = null;
        data = new BrowsingDataViewModel(RuntimeEnvironment.getApplication());
    }

    /** Lets the database thread and the main looper finish what they were given. */
    static void settle() throws Exception {
        // Each round waits for an empty task on the write executor and then runs every pending
        // main-looper message. Three rounds let work that passes between the two threads finish,
        // such as a query whose result is posted back and starts another.
        for (int i = 0; i < 3; i++) {
            TasksDatabase.databaseWriteExecutor.submit(() -> { }).get();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Tries up to 200 times, sleeping 10 ms and settling each time, so it waits at least two
     * seconds. The final assert makes a condition that never becomes true fail the test rather
     * than hang it.
     */
    static void waitFor(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            settle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private void saveTab(String link, boolean incognito) throws Exception {
        // Stores the tab through the same task the app uses, on the database thread. settle then
        // makes the row visible to screens built afterwards.
        TasksDatabase.databaseWriteExecutor.execute(new HistoryTask(data.repository, new TabEntry("Title", link, incognito, 0), 1));
        settle();
    }

    /**
     * A RecyclerView adds no child views until it is measured and laid out. Forcing an exact
     * 1080x1920 size binds the visible rows, so getChildAt(0) returns the first row instead of
     * null.
     */
    private static View firstRow(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(0);
    }

    @Test
    public void tabsListShowsEachModeAndOpensTheTappedTab() throws Exception {
        // One normal tab and one private tab are saved. The screen first shows only the normal
        // one, and the private list is shown only after the incognito toggle is tapped.
        saveTab("https://normal.example/", false);
        saveTab("https://private.example/", true);
        TabsListScreen screen = Robolectric.buildActivity(TabsListScreen.class).setup().get();
        settle();
        assertEquals(1, screen.adapter.tabs.size());
        assertEquals("https://normal.example/", screen.adapter.tabs.get(0).url);

        screen.binding.incognitoTabs.performClick();
        waitFor(() -> screen.adapter.tabs.size() == 1 && screen.adapter.tabs.get(0).isIncognito);
        TabEntry tab = screen.adapter.tabs.get(0);
        // Tapping the row hands the tab back to the caller. The result is RESULT_OK with isClicked
        // set and the tab's database id, and the screen finishes.
        firstRow(screen.binding.normalTabsRv).performClick();
        ShadowActivity shadow = shadowOf(screen);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertTrue(shadow.getResultIntent().getBooleanExtra("isClicked", false));
        assertEquals(tab.id, shadow.getResultIntent().getIntExtra("tab", -1));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void clearAllEmptiesOnlyTheModeShownAndBackReportsTheChange() throws Exception {
        saveTab("https://normal.example/", false);
        saveTab("https://private.example/", true);
        TabsListScreen screen = Robolectric.buildActivity(TabsListScreen.class).setup().get();
        settle();
        screen.binding.incognitoTabs.performClick();
        waitFor(() -> screen.adapter.tabs.size() == 1 && screen.adapter.tabs.get(0).isIncognito);

        // Clear all empties only the private list on screen. The no-data view appears, and the
        // database still holds the normal tab.
        screen.binding.clearAll.performClick();
        waitFor(() -> screen.adapter.tabs.isEmpty());
        assertEquals(View.VISIBLE, screen.binding.noData.getVisibility());
        List<TabEntry> left = data.getAllTabs();
        assertEquals(1, left.size());
        assertEquals("https://normal.example/", left.get(0).url);

        // Back reports that tabs were changed through the changehappen extra. waitFor is needed
        // because the screen finishes only after the pending work runs.
        screen.binding.btnBackSet.performClick();
        waitFor(screen::isFinishing);
        assertTrue(shadowOf(screen).getResultIntent().getBooleanExtra("changehappen", false));
    }

    @Test
    public void bookmarksAndHistoryComeFromTheDatabaseOpenAndClear() throws Exception {
        TasksDatabase.databaseWriteExecutor.execute(new HistoryInsertTask(data.repository,
                new HistoryEntry("https://visited.example/", "Visited", 1000L), 2));
        // Inserts a bookmark row straight into bookmarktable with raw SQL on the database thread.
        // Both writes are queued before one settle.
        TasksDatabase.databaseWriteExecutor.execute(() -> ((k1.a_2) TasksDatabase.INSTANCE.a).c.execSQL(
                "INSERT INTO bookmarktable (link) VALUES (?)", new Object[]{"https://saved.example/"}));
        settle();

        BookmarkList bookmarks = Robolectric.buildActivity(BookmarkList.class).setup().get();
        settle();
        BookmarkAdapter bookmarkRows = (BookmarkAdapter) bookmarks.viewBinding.recyclerView.getAdapter();
        assertEquals(1, bookmarkRows.links.size());
        firstRow(bookmarks.viewBinding.recyclerView).performClick();
        assertEquals("https://saved.example/", shadowOf(bookmarks).getResultIntent().getStringExtra("link"));
        bookmarks.viewBinding.clearAll.performClick();
        settle();
        assertEquals(0, bookmarks.viewBinding.recyclerView.getAdapter().getItemCount());

        AllSearchHistory history = Robolectric.buildActivity(AllSearchHistory.class).setup().get();
        settle();
        HistoryAdapter historyRows = (HistoryAdapter) history.viewBinding.recyclerView.getAdapter();
        assertEquals("Visited", historyRows.entries.get(0).title);
        firstRow(history.viewBinding.recyclerView).performClick();
        assertEquals("https://visited.example/", shadowOf(history).getResultIntent().getStringExtra("link"));
        history.viewBinding.clearAll.performClick();
        settle();
        assertEquals(0, history.viewBinding.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void downloadsListNewestFirstOrNoDownloads() throws Exception {
        // The downloads folder must not exist yet. The later mkdirs assertion fails if it does, so
        // the first screen sees no folder and shows the no-downloads view with the list hidden.
        File folder = new File(StoragePaths.getFolderPath("CalcVaultBrowser"));
        Downloads empty = Robolectric.buildActivity(Downloads.class).setup().get();
        assertEquals(View.VISIBLE, empty.viewBinding.noDownload.getVisibility());
        assertEquals(View.GONE, empty.viewBinding.rclv.getVisibility());

        assertTrue(folder.mkdirs());
        String[] names = {"old.pdf", "new.zip", "mid.png"};
        // The times are 1,000,000, 3,000,000 and 2,000,000 ms. Sorted newest first, the expected
        // order is new.zip, then mid.png, then old.pdf, which is not the order the files were
        // created in.
        long[] times = {1000000L, 3000000L, 2000000L};
        for (int i = 0; i < names.length; i++) {
            File file = new File(folder, names[i]);
            new FileOutputStream(file).close();
            assertTrue(file.setLastModified(times[i]));
        }
        Downloads screen = Robolectric.buildActivity(Downloads.class).setup().get();
        assertEquals(View.GONE, screen.viewBinding.noDownload.getVisibility());
        FileAdapter rows = (FileAdapter) screen.viewBinding.rclv.getAdapter();
        assertEquals("new.zip", rows.files.get(0).getName());
        assertEquals("mid.png", rows.files.get(1).getName());
        assertEquals("old.pdf", rows.files.get(2).getName());
    }

    @Test
    public void homeScreenOpensTheBrowserTabWithTheTypedAddress() {
        // The incognito flag given to the home screen has to be passed on to the browser tab. The
        // typed address is passed as typed, with no scheme added.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), BrowserHomeScreen.class).putExtra("isincogno", true);
        BrowserHomeScreen home = Robolectric.buildActivity(BrowserHomeScreen.class, start).setup().get();
        ((EditText) home.findViewById(R.id.homeUrl)).setText("example.com");
        home.findViewById(R.id.homeGo).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(SearchWebTab.class.getName(), next.getComponent().getClassName());
        assertEquals("example.com", next.getStringExtra("url"));
        assertTrue(next.getBooleanExtra("isincogno", false));
    }
}
