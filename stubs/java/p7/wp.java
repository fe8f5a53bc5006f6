// Stand-in for the Google Mobile Ads library (not the real one), shrunk internal name: the loader
// builder (t1 = ad listener, Y0 = native options, L2 = native-ad listener, b = build). Each call
// may throw RemoteException, as the remote one does.
package p7;

import android.os.RemoteException;

public class wp {
    private bo adListener;

    public void t1(bo adListener) throws RemoteException {
        this.adListener = adListener;
    }

    public void Y0(kv options) throws RemoteException {
    }

    public void L2(k50 listener) throws RemoteException {
    }

    public cs b() throws RemoteException {
        return new cs(adListener == null ? null : adListener.a);
    }
}
