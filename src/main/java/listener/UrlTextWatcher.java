package listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.alvonex.multiscreenvideoplayer2019.R;
import com.talnonix.alohabrowserwithprivatevpn.SearchWebTab;

/**
 * Typing in the address field turns the reload button into a "go" button for the typed text.
 */
public class UrlTextWatcher implements TextWatcher {
    private final SearchWebTab tab;

    public UrlTextWatcher(SearchWebTab tab) {
        this.tab = tab;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only edits made while the field has focus count as typing; text set while it is
        // unfocused leaves the reload button as it is.
        if (tab.binding.urlEditText.hasFocus()) {
            tab.reloadNeeded = false;
            tab.binding.reloadButton.setImageResource(R.drawable.ic_earth);
        }
    }
}
