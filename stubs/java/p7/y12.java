// Stand-in for the Google Mobile Ads library (not the real one), shrunk internal helper: gives the
// adapter creator for a client broker.
package p7;

public class y12 {
    public static t20 b(dp client) {
        return new t20();
    }
}
