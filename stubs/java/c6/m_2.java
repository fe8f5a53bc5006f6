// Stand-in for ExoPlayer's TrackSelectionParameters under its shrunk name c6.m_2 (not the real library): only a
// parameter type of the player listener, which the app never receives.
package c6;

public final class m_2 {
}
