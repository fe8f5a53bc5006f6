// Stand-in for the Google Mobile Ads library (not the real one), shrunk name of AdError:
// field b is the message.
package i6;

public class a_2 {
    public final int a;
    public final String b;

    public a_2(int code, String message) {
        a = code;
        b = message;
    }
}
