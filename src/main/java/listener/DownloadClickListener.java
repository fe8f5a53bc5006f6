/*
 * Starts the Downloads screen from the browser tab without finishing the tab.
 */
package listener;

import android.content.Intent;
import android.view.View;

import com.talnonix.alohabrowserwithprivatevpn.Downloads;
import com.talnonix.alohabrowserwithprivatevpn.SearchWebTab;

/**
 * Opens the downloaded files.
 */
public class DownloadClickListener implements View.OnClickListener {
    private final SearchWebTab tab;

    public DownloadClickListener(SearchWebTab tab) {
        this.tab = tab;
    }

    @Override
    public void onClick(View v) {
        // The tab is both Context and launcher; the Intent carries no extras.
        tab.startActivity(new Intent(tab, Downloads.class));
    }
}
