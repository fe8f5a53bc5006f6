package m5;

import com.alvonex.lib.Activities.VpnSplash;

/** Closes the VPN splash when it was not opened to connect (case 1). */
public final class FinishSplashTask implements Runnable {
    private final Object receiver;
    private final int caseId;

    public FinishSplashTask(Object receiver, int caseId) {
        this.receiver = receiver;
        this.caseId = caseId;
    }

    @Override
    public void run() {
        // Only case 1 finishes; no result is set, so the caller gets RESULT_CANCELED.
        switch (caseId) {
            case 1:
                ((VpnSplash) receiver).finish();
                break;
        }
    }
}
