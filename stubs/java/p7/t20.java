// Stand-in for the Google Mobile Ads library (not the real one), shrunk internal name: the
// mediation adapter creator.
package p7;

public class t20 {
}
