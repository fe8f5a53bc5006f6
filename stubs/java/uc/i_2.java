// Stand-in for the Fetch download library (not the real one), under its shrunk name: the default
// logger; a: enabled, b: its tag.
package uc;

public class i_2 implements q_2 {
    public boolean a;
    public String b;

    public i_2(boolean enabled, String tag) {
        this.a = enabled;
        this.b = tag;
    }
}
