// Stand-in for ExoPlayer's Metadata under its shrunk name y4.a_2 (not the real library): only a
// parameter type of the player listener, which the app never receives.
package y4;

public final class a_2 {
}
