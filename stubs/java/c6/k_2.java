// Stand-in for ExoPlayer's TrackSelectionArray under its shrunk name c6.k_2 (not the real library): only a
// parameter type of the player listener, which the app never receives.
package c6;

public final class k_2 {
}
