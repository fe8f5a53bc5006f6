// Stand-in for the Fetch download library (not the real one): the listener of a fetch. f: added,
// m: completed; the others (paused, resumed, cancelled, removed, deleted, waiting) are never
// reported by the stand-in, which has no such actions.
package kc;

public interface FetchListener {
    void onError(Download download, Error error, Throwable throwable);

    void onProgress(Download download, long etaInMilliSeconds, long downloadedBytesPerSecond);

    void onWaitingNetwork(Download download, boolean waitingOnNetwork);

    void f(Download download);

    void m(Download download);

    void n(Download download);

    void q(Download download);

    void t(Download download);

    void u(Download download);

    void w(Download download);
}
