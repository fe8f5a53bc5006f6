// Stand-in for a shrunk string-join helper that R8 placed in this package (not an AppCompat
// class): a(text, number) = text followed by the number.
package androidx.appcompat.widget;

public class e0_2 {
    public static String a(String text, int number) {
        return text + number;
    }
}
