// Stand-in for the Google Mobile Ads library (not the real one), shrunk helper: logs a failed
// loader build and gives a loader with no listener in its place.
package i6;

import android.os.RemoteException;

public class d_2 {
    public static p7.cs a(String message, RemoteException e) {
        r6.f1_2.k(message, e);
        return new p7.cs(null);
    }
}
