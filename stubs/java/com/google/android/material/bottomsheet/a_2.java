// Stand-in for the material BottomSheetDialog under the name the app's shrunk build gave it: hands
// on to the served material BottomSheetDialog; E: the edge-to-edge flag, which the real class keeps
// private.
package com.google.android.material.bottomsheet;

import android.content.Context;

public class a_2 extends BottomSheetDialog {
    public boolean E;

    public a_2(Context context, int theme) {
        super(context, theme);
    }
}
