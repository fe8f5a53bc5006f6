// Stand-in for the Fetch download library (not the real one), under its shrunk name: a logger.
package uc;

public interface q_2 {
}
