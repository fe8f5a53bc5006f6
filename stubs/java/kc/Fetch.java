// Stand-in for the Fetch download library (not the real one): the fetch of one namespace.
package kc;

import java.util.List;

public interface Fetch {
    /** Enqueues the requests; the callback gets them back once they are queued. */
    void l(List<Request> requests, Func<List<Request>> func);

    /** Hands the downloads of a group to the callback, on the fetch's handler. */
    Fetch k(int group, Func<List<Download>> func);

    Fetch n(FetchListener listener);

    void i(FetchListener listener);

    void close();
}
