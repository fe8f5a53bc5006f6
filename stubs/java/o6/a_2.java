// Stand-in for the Google Mobile Ads library (not the real one), shrunk name of
// InitializationStatus.
package o6;

public interface a_2 {
}
