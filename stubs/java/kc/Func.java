// Stand-in for the Fetch download library (not the real one): a result callback.
package kc;

public interface Func<R> {
    void call(R result);
}
