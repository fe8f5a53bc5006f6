// Stand-in for the Google Mobile Ads library (not the real one), shrunk name of ObjectWrapper.
package n7;

public class b_2<T> {
    public b_2(T object) {
    }
}
