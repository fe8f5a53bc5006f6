/*
 * Steps find-in-page forward to the next match in the tab's WebView.
 */
package listener;

import android.view.View;

import com.talnonix.alohabrowserwithprivatevpn.SearchWebTab;

/**
 * Find in page: the next match.
 */
public class FindDownClickListener implements View.OnClickListener {
    private final SearchWebTab tab;

    public FindDownClickListener(SearchWebTab tab) {
        this.tab = tab;
    }

    @Override
    public void onClick(View v) {
        // Passing true moves forward, the only difference from FindUpClickListener's call.
        tab.binding.webView.findNext(true);
    }
}
