// Stand-in for the Google Mobile Ads library (not the real one), shrunk internal name: the holder of
// the client API broker (f = the instance, b = its broker).
package p7;

public class fp {
    public static final fp f = new fp();
    public final dp b = new dp();
}
