package listener;

import android.view.View;

import com.talnonix.alohabrowserwithprivatevpn.SearchWebTab;

/**
 * Reloads the page, or, after the address was edited, opens what was typed.
 */
public class ReloadClickListener implements View.OnClickListener {
    private final SearchWebTab tab;

    public ReloadClickListener(SearchWebTab tab) {
        this.tab = tab;
    }

    @Override
    public void onClick(View v) {
        // true means the bar shows the loaded page; false means the address was edited.
        if (tab.reloadNeeded) {
            tab.binding.webView.reload();
        } else {
            tab.navigateTo(tab.binding.urlEditText.getText().toString().trim());
        }
    }
}
