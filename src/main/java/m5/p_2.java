package m5;

import com.alvonex.lib.Activities.VpnSplash;

/** The app's merged lambdas: case 1 closes the VPN splash when it was not opened to connect. */
public final class p_2 implements Runnable {
    private final Object receiver;
    private final int caseId;

    public p_2(Object receiver, int caseId) {
        this.receiver = receiver;
        this.caseId = caseId;
    }

    @Override
    public void run() {
        switch (caseId) {
            case 1:
                ((VpnSplash) receiver).finish();
                break;
        }
    }
}
