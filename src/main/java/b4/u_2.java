package b4;

import com.alvonex.lib.Activities.VpnSplash;

/** The app's merged lambdas: case 1 goes on with the VPN splash once its server data is in. */
public final class u_2 implements Runnable {
    private final Object receiver;
    private final int caseId;

    public u_2(Object receiver, int caseId) {
        this.receiver = receiver;
        this.caseId = caseId;
    }

    @Override
    public void run() {
        switch (caseId) {
            case 1:
                ((VpnSplash) receiver).onlineDataGetSuccess();
                break;
        }
    }
}
