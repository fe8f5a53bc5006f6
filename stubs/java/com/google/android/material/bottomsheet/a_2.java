// Stand-in for the material BottomSheetDialog under the name the app's shrunk build gave it: hands
// on to the served material BottomSheetDialog; E: edge to edge.
package com.google.android.material.bottomsheet;

import android.content.Context;

public class a_2 extends BottomSheetDialog {
    public boolean E;

    public a_2(Context context, int theme) {
        super(context, theme);
    }
}
