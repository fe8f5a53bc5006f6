package m5;

import android.app.Activity;

import com.alvonex.lib.Activities.VpnSplash;

/** The app's merged lambdas: case 3 closes the VPN splash as connected (the VPN already runs). */
public final class q_2 implements Runnable {
    private final Object receiver;
    private final int caseId;

    public q_2(Object receiver, int caseId) {
        this.receiver = receiver;
        this.caseId = caseId;
    }

    @Override
    public void run() {
        switch (caseId) {
            case 3:
                VpnSplash splash = (VpnSplash) receiver;
                splash.setResult(Activity.RESULT_OK);
                splash.finish();
                break;
        }
    }
}
