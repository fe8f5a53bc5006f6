// Stand-in for the Google Mobile Ads library (not the real one), shrunk name of LoadAdError.
package i6;

public class l_2 extends a_2 {
    public l_2(String message) {
        super(message);
    }
}
