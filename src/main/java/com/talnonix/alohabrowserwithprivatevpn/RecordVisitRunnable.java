/*
 * Posted to the UI thread to build a history entry for the page the WebView shows now, from its
 * URL, its title and the current time in milliseconds. The insert is then queued on the shared
 * database write executor rather than run here.
 */
package com.talnonix.alohabrowserwithprivatevpn;

import entity.HistoryEntry;

import com.talnonix.alohabrowserwithprivatevpn.database.TasksDatabase;

import historytasks.HistoryInsertTask;

import java.util.Date;

public class RecordVisitRunnable implements Runnable {
    public final PageLoadTask pageLoadTask;

    public RecordVisitRunnable(final PageLoadTask pageLoadTask) {
        this.pageLoadTask = pageLoadTask;
    }

    @Override
    public void run() {
        // URL and title are read from the WebView when this runs, not taken from the URL stored in
        // PageLoadTask. WebView getters belong on its UI thread.
        HistoryEntry historyEntry = new HistoryEntry(
                pageLoadTask.pageClient.tab.binding.webView.getUrl(),
                pageLoadTask.pageClient.tab.binding.webView.getTitle(),
                new Date().getTime());
        TasksDatabase.databaseWriteExecutor.execute(
                new HistoryInsertTask(pageLoadTask.pageClient.tab.tabRepository.repository, historyEntry, 2));
    }
}
