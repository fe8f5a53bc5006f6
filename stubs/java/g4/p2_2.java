// Stand-in for ExoPlayer's Timeline under its shrunk name g4.p2_2 (not the real library): only a
// parameter type of the player listener, which the app never receives.
package g4;

public final class p2_2 {
}
