package listener;

import android.view.View;

import com.talnonix.alohabrowserwithprivatevpn.SearchWebTab;

/**
 * Find in page: clears the marks and hides the find bar.
 */
public class CloseFindClickListener implements View.OnClickListener {
    private final SearchWebTab tab;

    public CloseFindClickListener(SearchWebTab tab) {
        this.tab = tab;
    }

    @Override
    public void onClick(View v) {
        tab.binding.webView.clearMatches();
        // The field is emptied so the find bar opens blank next time.
        tab.binding.findEditText.setText("");
        tab.binding.findView.setVisibility(View.GONE);
    }
}
