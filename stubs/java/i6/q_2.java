// Stand-in for the Google Mobile Ads library (not the real one), shrunk name of VideoController:
// a = set the video lifecycle callbacks (a_2, whose a() is the end of the video); no video ever
// plays here.
package i6;

public class q_2 {
    public void a(a_2 callbacks) {
    }

    public abstract static class a_2 {
        public void a() {
        }
    }
}
