// Stand-in for ExoPlayer's TracksInfo under its shrunk name g4.u2_2 (not the real library): only a
// parameter type of the player listener, which the app never receives.
package g4;

public final class u2_2 {
}
