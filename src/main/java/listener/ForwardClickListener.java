/*
 * Moves the tab's WebView one page forward in its history, if it has one.
 */
package listener;

import android.view.View;

import com.talnonix.alohabrowserwithprivatevpn.SearchWebTab;

/**
 * Goes forward in the tab's page history.
 */
public class ForwardClickListener implements View.OnClickListener {
    private final SearchWebTab tab;

    public ForwardClickListener(SearchWebTab tab) {
        this.tab = tab;
    }

    @Override
    public void onClick(View v) {
        // Checking canGoForward first makes a tap with no forward history do nothing.
        if (tab.binding.webView.canGoForward()) {
            tab.binding.webView.goForward();
        }
    }
}
