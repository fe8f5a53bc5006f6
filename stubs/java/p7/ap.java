// Stand-in for the Google Mobile Ads library (not the real one), shrunk internal name: the creator
// of the remote loader builder; d(context, false) gives a p7.wp.
package p7;

import android.content.Context;

public class ap {
    public ap(dp client, Context context, String adUnitId, t20 adapterCreator) {
    }

    public Object d(Context context, boolean remote) {
        return new wp();
    }
}
