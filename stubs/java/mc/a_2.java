// Stand-in for the Fetch download library (not the real one), under its shrunk name: a migration
// of its database (a holder: the stand-in keeps its downloads in memory).
package mc;

public abstract class a_2 {
}
