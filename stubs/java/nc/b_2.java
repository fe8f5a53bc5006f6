// Stand-in for the Fetch download library (not the real one), under its shrunk name: the download
// manager coordinator (a holder).
package nc;

public class b_2 {
    public b_2(String namespace) {
    }
}
