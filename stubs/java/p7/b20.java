// Stand-in for the Kotlin runtime's Intrinsics under the shrunk name the ads build gave it
// (not the real one): a = are equal, g = check a parameter is not null.
package p7;

public class b20 {
    public static boolean a(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    public static void g(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }
}
