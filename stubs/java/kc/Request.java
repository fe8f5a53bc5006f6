// Stand-in for the Fetch download library (not the real one): a request to download url into file.
package kc;

public class Request {
    public final String url;
    public final String file;
    /** group id */
    public int v;

    public Request(String url, String file) {
        this.url = url;
        this.file = file;
    }
}
