// Stand-in for the Fetch download library (not the real one): the state of a download.
package kc;

public enum Status {
    QUEUED, DOWNLOADING, COMPLETED, FAILED
}
