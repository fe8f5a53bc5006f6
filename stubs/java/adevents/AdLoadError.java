// Stand-in for the Google Mobile Ads library (not the real one), renamed name of LoadAdError.
package adevents;

public class AdLoadError extends i6.l_2 {
    public AdLoadError(String message) {
        super(message);
    }
}
