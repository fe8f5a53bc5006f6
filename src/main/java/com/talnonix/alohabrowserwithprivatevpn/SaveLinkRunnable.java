package com.talnonix.alohabrowserwithprivatevpn;

public class SaveLinkRunnable implements Runnable {
    public final PageLoadTask pageLoadTask;

    public SaveLinkRunnable(final PageLoadTask pageLoadTask) {
        this.pageLoadTask = pageLoadTask;
    }

    @Override
    public void run() {
        pageLoadTask.pageClient.tab.saveToHistory(pageLoadTask.url);
    }
}
