package dialog;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.URLUtil;

import androidx.appcompat.app.AlertDialog;

/**
 * Helpers of the "save as" dialogs.
 */
public final class DialogUtils {
    private DialogUtils() {
    }

    /** The file name the address suggests, without its extension. */
    public static String getFileName(String url) {
        String fileName = URLUtil.guessFileName(url, null, null);
        int dot = fileName.lastIndexOf('.');
        // dot > 0 keeps a name starting with a dot whole; "photo.jpg" becomes "photo".
        return dot > 0 ? fileName.substring(0, dot) : fileName;
    }

    /** Lets the dialog take the screen's width, so both name fields fit. */
    public static void styleDialog(Activity activity, AlertDialog dialog) {
        // Without a window there is nothing to size.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
