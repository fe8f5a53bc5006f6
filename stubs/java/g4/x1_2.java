// Stand-in for ExoPlayer's PlaybackParameters under its shrunk name g4.x1_2 (not the real library): only a
// parameter type of the player listener, which the app never receives.
package g4;

public final class x1_2 {
}
