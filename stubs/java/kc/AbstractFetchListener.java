// Stand-in for the Fetch download library (not the real one): a listener that ignores every report.
package kc;

public abstract class AbstractFetchListener implements FetchListener {
    @Override
    public void onError(Download download, Error error, Throwable throwable) {
    }

    @Override
    public void onProgress(Download download, long etaInMilliSeconds, long downloadedBytesPerSecond) {
    }

    @Override
    public void onWaitingNetwork(Download download, boolean waitingOnNetwork) {
    }

    @Override
    public void f(Download download) {
    }

    @Override
    public void m(Download download) {
    }

    @Override
    public void n(Download download) {
    }

    @Override
    public void q(Download download) {
    }

    @Override
    public void t(Download download) {
    }

    @Override
    public void u(Download download) {
    }

    @Override
    public void w(Download download) {
    }
}
