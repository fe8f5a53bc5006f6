// Stand-in for ExoPlayer's DeviceInfo under its shrunk name g4.o (not the real library): only a
// parameter type of the player listener, which the app never receives.
package g4;

public final class o {
}
