/*
 * Shows a short toast saying whether the tab's current address starts with https.
 */
package listener;

import android.view.View;
import android.widget.Toast;

import com.talnonix.alohabrowserwithprivatevpn.SearchWebTab;

/**
 * Tells whether the page came over a secure connection.
 */
public class SslClickListener implements View.OnClickListener {
    private final SearchWebTab tab;

    public SslClickListener(SearchWebTab tab) {
        this.tab = tab;
    }

    @Override
    public void onClick(View v) {
        String url = tab.binding.webView.getUrl();
        // Judged only by the address prefix, case-sensitive: a null URL or any other scheme counts
        // as not secure.
        if (url != null && url.startsWith("https://")) {
            Toast.makeText(tab, "Connection is secure", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(tab, "Connection is not secure", Toast.LENGTH_SHORT).show();
        }
    }
}
