// Stand-in for the Google Mobile Ads library (not the real one), shrunk internal name: the ad size
// as sent to the ad manager; Z() is the app-open size.
package p7;

public class ko {
    public static ko Z() {
        return new ko();
    }
}
