// Stand-in for the Fetch download library (not the real one), under its shrunk name: the fetch
// handler (a holder: the fetch, pc.c_2, does the work).
package pc;

public class a_2 {
}
