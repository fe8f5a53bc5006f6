/*
 * Holds a receiver and a case id and, when run, acts only for case 3; any other id does nothing.
 */
package m5;

import android.app.Activity;

import com.alvonex.lib.Activities.VpnSplash;

/** Closes the VPN splash as connected when the VPN already runs (case 3). */
public final class AlreadyConnectedTask implements Runnable {
    private final Object receiver;
    private final int caseId;

    public AlreadyConnectedTask(Object receiver, int caseId) {
        this.receiver = receiver;
        this.caseId = caseId;
    }

    @Override
    public void run() {
        switch (caseId) {
            case 3:
                // The receiver is typed as Object, so anything but a VpnSplash throws
                // ClassCastException here.
                VpnSplash splash = (VpnSplash) receiver;
                // The result must be set before finish so that it reaches the activity that
                // started the splash for a result.
                splash.setResult(Activity.RESULT_OK);
                splash.finish();
                break;
        }
    }
}
