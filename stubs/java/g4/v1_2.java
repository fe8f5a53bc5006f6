// Stand-in for ExoPlayer's PlaybackException under its shrunk name g4.v1_2 (not the real library): only a
// parameter type of the player listener, which the app never receives.
package g4;

public final class v1_2 {
}
