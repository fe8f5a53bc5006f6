// Stand-in for the Fetch download library (not the real one), under its shrunk name: the live
// settings of a namespace (a holder).
package pc;

public class c0_2 {
    public c0_2(String namespace) {
    }
}
