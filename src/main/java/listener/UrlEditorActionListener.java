/*
 * Runs for any action id, not only Go: non-empty text hides the keyboard and is sent to
 * navigateTo.
 */
package listener;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.talnonix.alohabrowserwithprivatevpn.SearchWebTab;

/**
 * "Go" on the keyboard of the address field opens the typed address, or searches for the text.
 */
public class UrlEditorActionListener implements TextView.OnEditorActionListener {
    private final SearchWebTab tab;

    public UrlEditorActionListener(SearchWebTab tab) {
        this.tab = tab;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        String text = v.getText().toString().trim();
        // Whitespace-only text returns false, so the event is left unhandled and the keyboard
        // stays.
        if (text.length() == 0) {
            return false;
        }
        InputMethodManager imm = (InputMethodManager) tab.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        // With focus gone, UrlTextWatcher ignores later changes to this field's text.
        v.clearFocus();
        tab.navigateTo(text);
        return true;
    }
}
