// Stand-in for the Fetch download library (not the real one): the listener base the app extends
// (its one listener answers every report itself).
package kc;

public abstract class AbstractFetchListener implements FetchListener {
}
