// Stand-in for the shrunk androidx permission check (ContextCompat.checkSelfPermission under its
// shrunk name): hands on to the served androidx ContextCompat.
package d0;

import android.content.Context;

import androidx.core.content.ContextCompat;

public class a_2 {
    public static int a(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
