package callbacks;

import java.util.List;

import kc.Func;
import kc.Request;

/**
 * The callback of an enqueue; the downloads screen learns of the queued downloads from its fetch
 * listener, so the queued requests need no handling here.
 */
public final class StringFormatter implements Func<List<Request>> {
    public static final StringFormatter INSTANCE = new StringFormatter();

    private StringFormatter() {
    }

    @Override
    public void call(List<Request> result) {
    }
}
