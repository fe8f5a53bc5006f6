// Stand-in for ExoPlayer's Assertions under its shrunk name f6.a_2 (not the real library):
// d = checkState.
package f6;

public final class a_2 {

    public static void d(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
