/*
 * Swaps the tab for the browser start screen.
 */
package listener;

import android.content.Intent;
import android.view.View;

import com.talnonix.alohabrowserwithprivatevpn.BrowserHomeScreen;
import com.talnonix.alohabrowserwithprivatevpn.SearchWebTab;

/**
 * Leaves the tab for the browser's start page (incognito stays incognito).
 */
public class HomeClickListener implements View.OnClickListener {
    private final SearchWebTab tab;

    public HomeClickListener(SearchWebTab tab) {
        this.tab = tab;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(tab, BrowserHomeScreen.class);
        // Copies the tab's own isincogno extra; a tab started without it counts as not incognito.
        intent.putExtra("isincogno", tab.getIntent().getBooleanExtra("isincogno", false));
        tab.startActivity(intent);
        // The tab is finished, so back from the start screen skips it.
        tab.finish();
    }
}
