package callbacks;

import java.util.List;

import kc.Func;
import kc.Request;

/**
 * The callback of an enqueue; the downloads screen learns of the queued downloads from its fetch
 * listener, so the queued requests need no handling here.
 */
public final class EnqueueCallback implements Func<List<Request>> {
    /**
     * The callback keeps no state, so one shared instance serves every enqueue.
     */
    public static final EnqueueCallback INSTANCE = new EnqueueCallback();

    private EnqueueCallback() {
    }

    @Override
    public void call(List<Request> result) {
    }
}
