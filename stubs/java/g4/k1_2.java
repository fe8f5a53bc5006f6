// Stand-in for ExoPlayer's MediaMetadata under its shrunk name g4.k1_2 (not the real library): only a
// parameter type of the player listener, which the app never receives.
package g4;

public final class k1_2 {
}
