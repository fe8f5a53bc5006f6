// Stand-in for the Google Mobile Ads library (not the real one), shrunk internal name: the loader
// used when building the real one failed; it reports to the same listener.
package p7;

public class bs extends cs {
    public bs(cs failedLoader) {
        super(failedLoader.b);
    }
}
