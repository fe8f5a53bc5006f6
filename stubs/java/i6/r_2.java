// Stand-in for the Google Mobile Ads library (not the real one), shrunk name of VideoOptions
// (a = start muted), built from its Builder a_2.
package i6;

public class r_2 {
    public final boolean a;

    public r_2(a_2 builder) {
        a = builder.a;
    }

    public static class a_2 {
        public boolean a = true;
    }
}
