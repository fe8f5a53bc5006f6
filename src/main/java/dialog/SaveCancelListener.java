/*
 * Cancel handler shared by the save dialogs, which EditCancelListener extends. It takes the
 * keyboard down using the name field's window token, then cancels the dialog.
 */
package dialog;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.talnonix.alohabrowserwithprivatevpn.SearchWebTab;

/**
 * Cancel of the "save as" dialog: hides the keyboard and closes the dialog.
 */
public class SaveCancelListener implements View.OnClickListener {
    private final EditText editText;
    private final SearchWebTab tab;
    private final AlertDialog dialog;

    public SaveCancelListener(EditText editText, SearchWebTab tab, AlertDialog dialog) {
        this.editText = editText;
        this.tab = tab;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        InputMethodManager imm = (InputMethodManager) tab.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        // cancel is used rather than dismiss, so any cancel listener set on the dialog also runs
        // before it closes.
        dialog.cancel();
    }
}
