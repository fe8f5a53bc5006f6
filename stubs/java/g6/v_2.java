// Stand-in for ExoPlayer's VideoSize under its shrunk name g6.v_2 (not the real library): only a
// parameter type of the player listener, which the app never receives.
package g6;

public final class v_2 {
}
