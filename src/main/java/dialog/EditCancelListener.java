package dialog;

import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.talnonix.alohabrowserwithprivatevpn.SearchWebTab;

/**
 * Cancel of the dialog that saves an image given inline (data: address): as SaveCancelListener.
 */
public class EditCancelListener extends SaveCancelListener {
    /**
     * Behaves exactly as SaveCancelListener; separate for the inline-image dialog.
     */
    public EditCancelListener(EditText editText, SearchWebTab tab, AlertDialog dialog) {
        super(editText, tab, dialog);
    }
}
