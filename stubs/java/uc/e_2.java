// Stand-in for the Fetch download library (not the real one), under its shrunk name: a downloader
// and (a_2) how it downloads a file.
package uc;

public interface e_2<T, R> {
    /**
     * Only PARALLEL here; Fetch also has SEQUENTIAL.
     */
    enum a_2 {
        PARALLEL
    }
}
