// Stand-in for the Google Mobile Ads library (not the real one), shrunk internal name: tells one
// listener that initialisation is complete.
package p7;

public class ur implements Runnable {
    private final wr settingsManager;
    private final o6.b_2 listener;

    public ur(wr settingsManager, o6.b_2 listener, int caseId) {
        this.settingsManager = settingsManager;
        this.listener = listener;
    }

    public void run() {
        listener.a(settingsManager.g);
    }
}
