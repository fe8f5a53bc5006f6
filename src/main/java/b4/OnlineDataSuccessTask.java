package b4;

import com.alvonex.lib.Activities.VpnSplash;

/** Goes on with the VPN splash once its server data is in (case 1). */
public final class OnlineDataSuccessTask implements Runnable {
    private final Object receiver;
    private final int caseId;

    public OnlineDataSuccessTask(Object receiver, int caseId) {
        this.receiver = receiver;
        this.caseId = caseId;
    }

    @Override
    public void run() {
        // Only case 1 does anything, and any other caseId is a no-op. For case 1 the receiver must
        // be a VpnSplash, or the cast throws ClassCastException.
        switch (caseId) {
            case 1:
                ((VpnSplash) receiver).onlineDataGetSuccess();
                break;
        }
    }
}
