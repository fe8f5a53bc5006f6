/*
 * Posted to the UI thread when the current tab has no record. It saves the finished URL as a new
 * tab entry through saveToHistory, then starts InitTask again on a new thread.
 */
package com.talnonix.alohabrowserwithprivatevpn;

import listener.InitTask;

public class SaveLinkRunnable implements Runnable {
    public final PageLoadTask pageLoadTask;

    public SaveLinkRunnable(final PageLoadTask pageLoadTask) {
        this.pageLoadTask = pageLoadTask;
    }

    @Override
    public void run() {
        pageLoadTask.pageClient.tab.saveToHistory(pageLoadTask.url);
        new Thread(new InitTask(pageLoadTask.pageClient.tab)).start();
    }
}
