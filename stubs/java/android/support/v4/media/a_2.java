// Stand-in for a shrunk string-join helper that R8 placed in this package (not a support-library
// class): d(a, b, c) = the three joined.
package android.support.v4.media;

public class a_2 {
    public static String d(String first, String second, String third) {
        return first + second + third;
    }
}
