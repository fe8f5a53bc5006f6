// Stand-in for ExoPlayer's TrackGroupArray under its shrunk name h5.y0_2 (not the real library): only a
// parameter type of the player listener, which the app never receives.
package h5;

public final class y0_2 {
}
