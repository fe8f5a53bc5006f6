// Stand-in for the Google Mobile Ads library (not the real one), shrunk internal name: the flag
// reader (d = the instance, c.a(flag) = the flag's value; no flags are set here, so the default).
package p7;

public class gp {
    public static final gp d = new gp();
    public final Reader c = new Reader();

    public static class Reader {
        public <T> T a(ys<T> flag) {
            return flag.b;
        }
    }
}
