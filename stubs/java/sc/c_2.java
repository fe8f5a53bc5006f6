// Stand-in for the Fetch download library (not the real one), under its shrunk name: the network
// info provider (a holder).
package sc;

public class c_2 {
}
