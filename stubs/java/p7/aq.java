// Stand-in for the Google Mobile Ads library (not the real one), shrunk internal name: the remote
// ad manager (S0 = app-open options, m1 = load listener, M0 = load). A load ends in the
// listener's failure ("no fill"), posted on the main looper.
package p7;

import android.os.RemoteException;

import com.google.android.gms.ads.LoadAdError;

public class aq {
    private lj listener;

    public void S0(qo options) throws RemoteException {
    }

    public void m1(lj listener) throws RemoteException {
        this.listener = listener;
    }

    public void M0(rr request) throws RemoteException {
        final lj target = listener;
        cb0.b.post(new Runnable() {
            public void run() {
                if (target != null) {
                    target.a.onAdFailedToLoad(new LoadAdError("No fill."));
                }
            }
        });
    }
}
