package listener;

import com.talnonix.alohabrowserwithprivatevpn.SearchWebTab;

import android.text.TextUtils;

/**
 * Saves the page now shown in the current tab into that tab's row (address and title), then
 * refreshes the tab count. Built on the main thread, where the page title is read; run on a worker.
 */
public class TabLoadTask implements Runnable {
    private final SearchWebTab tab;
    private final int tabId;
    private final String url;
    private final String title;

    public TabLoadTask(SearchWebTab tab, int tabId, String url) {
        this.tab = tab;
        this.tabId = tabId;
        this.url = url;
        // Read in the constructor on the main thread; run() executes on a worker, away from the
        // WebView.
        String pageTitle = tab.binding.webView.getTitle();
        // A null or empty title is stored as "Title".
        this.title = TextUtils.isEmpty(pageTitle) ? "Title" : pageTitle;
    }

    @Override
    public void run() {
        tab.tabRepository.repository.dao.updateTab(tabId, title, url);
        new InitTask(tab).run();
    }
}
