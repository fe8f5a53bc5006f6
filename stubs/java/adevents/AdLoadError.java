// Stand-in for the Google Mobile Ads library (not the real one), renamed name of LoadAdError.
package adevents;

public class AdLoadError extends i6.l_2 {
    public AdLoadError(int code, String message) {
        super(code, message);
    }

    public static AdLoadError noFill() {
        return new AdLoadError(3, "No fill.");
    }
}
