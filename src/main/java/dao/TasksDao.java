package dao;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;

import entity.HistoryEntry;
import entity.TabEntry;

/**
 * The browser's queries on all_tabs, search_history and bookmarktable.
 */
public interface TasksDao {
    /** All tabs, oldest first. */
    ArrayList<TabEntry> getAllTabs();

    /** Normal (not incognito) tabs, newest first. */
    ArrayList<TabEntry> getNormalTabs();

    /**
     * This returns a list holding the matching tab, or an empty list when no row has that id.
     */
    ArrayList<TabEntry> getTab(int id);

    void insertTab(TabEntry tab);

    /**
     * Only the title and link change. The incognito flag and scroll position stay as they were.
     */
    void updateTab(int id, String title, String url);

    void deleteNormalTabs();

    void deleteIncognitoTabs();

    void insertHistory(HistoryEntry entry);

    /** Visited pages, newest first. */
    LiveData<List<HistoryEntry>> getHistory();

    void deleteHistory();

    /** Bookmarked links, newest first. */
    LiveData<List<String>> getBookmarks();

    void deleteBookmarks();
}
