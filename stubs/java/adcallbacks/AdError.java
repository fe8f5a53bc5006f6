// Stand-in for the Google Mobile Ads library (not the real one), renamed name of AdError.
package adcallbacks;

public class AdError extends i6.a_2 {
    public AdError(String message) {
        super(message);
    }
}
