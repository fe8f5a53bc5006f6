// Stand-in for the Fetch download library (not the real one): why a download failed.
package kc;

public class Error {
    private final String description;

    public Error(String description) {
        this.description = description;
    }

    @Override
    public String toString() {
        return description;
    }
}
