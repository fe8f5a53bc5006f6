// Stand-in for the Google Mobile Ads library (not the real one), renamed name of AdError.
package adevents;

public class AdShowError extends i6.a_2 {
    public AdShowError(String message) {
        super(message);
    }
}
