// Stand-in for the Google Mobile Ads library (not the real one), shrunk internal name: the client
// API broker the remote creators are built with.
package p7;

public class dp {
}
