/*
 * Background step after a page finishes. It looks up the current tab's record and posts
 * SaveLinkRunnable if there is none, or LoadTabRunnable otherwise. Then, unless the launching
 * intent has "isincogno" set, it also posts RecordVisitRunnable.
 */
package com.talnonix.alohabrowserwithprivatevpn;

public class PageLoadTask implements Runnable {
    public final PageClient pageClient;
    public final String url;

    public PageLoadTask(final PageClient pageClient, final String url) {
        this.pageClient = pageClient;
        this.url = url;
    }

    @Override
    public void run() {
        // The repository lookup runs on this worker thread. Each follow-up touches the WebView or
        // the activity's views, so it is posted back with runOnUiThread.
        if (pageClient.tab.tabRepository.getTab(pageClient.tab.currentTab).size() <= 0) {
            pageClient.tab.runOnUiThread(new SaveLinkRunnable(this));
        } else {
            pageClient.tab.runOnUiThread(new LoadTabRunnable(this));
        }
        if (!pageClient.tab.getIntent().getBooleanExtra("isincogno", false)) {
            pageClient.tab.runOnUiThread(new RecordVisitRunnable(this));
        }
    }
}
