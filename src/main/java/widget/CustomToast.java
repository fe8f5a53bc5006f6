/*
 * Wraps Android's toast factory so every toast it makes uses the short duration.
 */
package widget;

import android.content.Context;
import android.widget.Toast;

public class CustomToast {
    public static Toast makeText(Context context, String text) {
        return Toast.makeText(context, text, Toast.LENGTH_SHORT);
    }
}
