// Stand-in for the Google Mobile Ads library (not the real one), shrunk internal name: wraps the
// app-open load callback for the ad manager.
package p7;

public class lj {
    public final k6.a_2.a_3 a;

    public lj(k6.a_2.a_3 callback, String adUnitId) {
        a = callback;
    }
}
