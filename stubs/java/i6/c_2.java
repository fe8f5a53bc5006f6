// Stand-in for the Google Mobile Ads library (not the real one), shrunk name of
// FullScreenContentCallback: a() dismissed, c(error) failed to show, e() shown; no-ops to override.
package i6;

public abstract class c_2 {
    public void a() {
    }

    public void c(a_2 adError) {
    }

    public void e() {
    }
}
