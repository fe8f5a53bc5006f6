// Stand-in for the Fetch download library (not the real one), under its shrunk name: one of the
// migrations of its database (a holder: the stand-in keeps its downloads in memory).
package mc;

public class g_2 extends a_2 {
}
