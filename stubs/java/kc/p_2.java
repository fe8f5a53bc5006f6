// Stand-in for the Fetch download library (not the real one), under its shrunk name: the order
// in which queued downloads start.
package kc;

public enum p_2 {
    ASC
}
