// Stand-in for the Google Mobile Ads library (not the real one), shrunk name of AdError:
// field b is the message.
package i6;

public class a_2 {
    public final String b;

    public a_2(String message) {
        b = message;
    }
}
