/*
 * Posted to the UI thread when the current tab already has a stored record. It starts a
 * TabLoadTask on a new thread with the activity, its currentTab at run time and the finished URL.
 */
package com.talnonix.alohabrowserwithprivatevpn;

import listener.TabLoadTask;

public class LoadTabRunnable implements Runnable {
    public final PageLoadTask pageLoadTask;

    public LoadTabRunnable(final PageLoadTask pageLoadTask) {
        this.pageLoadTask = pageLoadTask;
    }

    @Override
    public void run() {
        new Thread(new TabLoadTask(pageLoadTask.pageClient.tab, pageLoadTask.pageClient.tab.currentTab, pageLoadTask.url)).start();
    }
}
