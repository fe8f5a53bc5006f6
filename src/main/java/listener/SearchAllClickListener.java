package listener;

import android.view.View;

import com.talnonix.alohabrowserwithprivatevpn.SearchWebTab;

/**
 * Find in page: marks every match of the text in the find field.
 */
public class SearchAllClickListener implements View.OnClickListener {
    private final SearchWebTab tab;

    public SearchAllClickListener(SearchWebTab tab) {
        this.tab = tab;
    }

    @Override
    public void onClick(View v) {
        // Searches the text exactly as typed, spaces included; matches arrive asynchronously.
        tab.binding.webView.findAllAsync(tab.binding.findEditText.getText().toString());
    }
}
