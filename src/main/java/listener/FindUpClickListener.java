/*
 * Steps find-in-page back to the previous match in the tab's WebView.
 */
package listener;

import android.view.View;

import com.talnonix.alohabrowserwithprivatevpn.SearchWebTab;

/**
 * Find in page: the previous match.
 */
public class FindUpClickListener implements View.OnClickListener {
    private final SearchWebTab tab;

    public FindUpClickListener(SearchWebTab tab) {
        this.tab = tab;
    }

    @Override
    public void onClick(View v) {
        // Passing false moves backward; otherwise this is the same call FindDownClickListener
        // makes.
        tab.binding.webView.findNext(false);
    }
}
