// Stand-in for a shrunk view-lookup helper that landed in the OneSignal package (not the real
// one; it is view binding's findChildViewById): b(root, id) finds a view among the root's
// children, or null.
package com.onesignal;

import android.view.View;
import android.view.ViewGroup;

public class l0_2 {
    public static View b(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
