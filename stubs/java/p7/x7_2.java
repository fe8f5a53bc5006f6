// Stand-in for the Google Mobile Ads library (not the real one), shrunk internal name: the
// initialisation status given to the listeners.
package p7;

public class x7_2 implements o6.a_2 {
    public x7_2(wr settingsManager) {
    }
}
