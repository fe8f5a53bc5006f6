// Stand-in for the Google Mobile Ads library (not the real one), shrunk internal name: app-open
// options (orientation, 1 = portrait).
package p7;

public class qo {
    public qo(int orientation) {
    }
}
