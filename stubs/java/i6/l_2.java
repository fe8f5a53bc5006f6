// Stand-in for the Google Mobile Ads library (not the real one), shrunk name of LoadAdError.
package i6;

public class l_2 extends a_2 {
    public l_2(int code, String message) {
        super(code, message);
    }

    public static l_2 noFill() {
        return new l_2(3, "No fill.");
    }
}
