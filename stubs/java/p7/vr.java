// Stand-in for the Google Mobile Ads library (not the real one), shrunk internal name: the
// listener the settings manager calls when initialisation is complete.
package p7;

public class vr {
    private final wr settingsManager;

    public vr(wr settingsManager) {
        this.settingsManager = settingsManager;
    }

    public void a() {
        synchronized (settingsManager.b) {
            settingsManager.d = false;
            settingsManager.e = true;
            settingsManager.g = new x7_2(settingsManager);
            settingsManager.a();
        }
    }
}
