// Stand-in for the Fetch download library (not the real one), under its shrunk name: the group
// info provider (a holder).
package sc;

public class b_2 {
    public b_2(String namespace, a_2 downloadProvider) {
    }
}
