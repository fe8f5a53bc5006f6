// Stand-in for the Google Mobile Ads library (not the real one), shrunk name of its precondition
// helper: j = check not null.
package g7;

public class m_2 {
    public static <T> T j(T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }
}
