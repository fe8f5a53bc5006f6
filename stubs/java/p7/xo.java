// Stand-in for the Google Mobile Ads library (not the real one), shrunk internal name: the creator
// of the remote ad manager; d(context, false) gives a p7.aq.
package p7;

import android.content.Context;

public class xo {
    public xo(dp client, Context context, ko adSize, String adUnitId, t20 adapterCreator) {
    }

    public Object d(Context context, boolean remote) {
        return new aq();
    }
}
