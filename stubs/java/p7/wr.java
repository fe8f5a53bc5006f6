// Stand-in for the Google Mobile Ads library (not the real one), shrunk internal name: the settings
// singleton of MobileAds.initialize (b() = the instance, b = its lock, d = initialising,
// e = initialised, a = listeners waiting, c = the settings manager, g = the status). The manager's
// initialise (c.i()) completes at once, on the main looper, and every waiting listener is called.
package p7;

import android.content.Context;
import android.os.RemoteException;

import java.util.ArrayList;

public class wr {
    private static final wr INSTANCE = new wr();

    public final Object b = new Object();
    public boolean d;
    public boolean e;
    public final ArrayList<o6.b_2> a = new ArrayList<>();
    public final Manager c = new Manager();
    public o6.a_2 g;

    public static wr b() {
        return INSTANCE;
    }

    /** Tells every waiting listener that initialisation is complete. */
    public void a() {
        ArrayList<o6.b_2> waiting = new ArrayList<>(a);
        a.clear();
        for (o6.b_2 listener : waiting) {
            cb0.b.post(new ur(this, listener, 0));
        }
    }

    public void d(Context context) {
    }

    /** The SDK version. */
    public String c() {
        return "20.6.0";
    }

    public static class Manager {
        private vr completeListener;

        public void A0(vr listener) throws RemoteException {
            completeListener = listener;
        }

        public void G0(t20 adapterCreator) throws RemoteException {
        }

        public void i() throws RemoteException {
            final vr listener = completeListener;
            cb0.b.post(new Runnable() {
                public void run() {
                    if (listener != null) {
                        listener.a();
                    }
                }
            });
        }

        public void s3(String appId, n7.b_2<?> wrapper) throws RemoteException {
        }
    }
}
