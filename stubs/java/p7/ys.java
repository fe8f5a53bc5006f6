// Stand-in for the Google Mobile Ads library (not the real one), shrunk internal name: a flag
// definition with its default value.
package p7;

public class ys<T> {
    public final String a;
    public final T b;

    public ys(String name, T defaultValue) {
        a = name;
        b = defaultValue;
    }
}
