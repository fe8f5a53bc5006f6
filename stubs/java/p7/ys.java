// Stand-in for the Google Mobile Ads library (not the real one), shrunk internal name: a flag
// definition; b is its default value.
package p7;

public class ys<T> {
    public final T b;

    public ys(T defaultValue) {
        b = defaultValue;
    }
}
