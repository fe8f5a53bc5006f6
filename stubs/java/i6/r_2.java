// Stand-in for the Google Mobile Ads library (not the real one), shrunk name of VideoOptions,
// built from its Builder a_2 (a = start muted).
package i6;

public class r_2 {
    public r_2(a_2 builder) {
    }

    public static class a_2 {
        public boolean a = true;
    }
}
