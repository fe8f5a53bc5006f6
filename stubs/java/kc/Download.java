// Stand-in for the Fetch download library (not the real one): one download and how far it got.
package kc;

public class Download {
    private final int id;
    private final String url;
    private final String file;
    private final int group;
    private Status status = Status.QUEUED;
    private long downloaded;
    private long total = -1L;

    public Download(Request request) {
        this.id = (request.url + request.file).hashCode();
        this.url = request.url;
        this.file = request.file;
        this.group = request.v;
    }

    private Download(Download other) {
        this.id = other.id;
        this.url = other.url;
        this.file = other.file;
        this.group = other.group;
        this.status = other.status;
        this.downloaded = other.downloaded;
        this.total = other.total;
    }

    /** A snapshot handed to listeners, so the worker can go on updating this one. */
    public synchronized Download copy() {
        return new Download(this);
    }

    public synchronized void update(Status status, long downloaded, long total) {
        this.status = status;
        this.downloaded = downloaded;
        this.total = total;
    }

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getFile() {
        return file;
    }

    public int getGroup() {
        return group;
    }

    public synchronized Status getStatus() {
        return status;
    }

    public synchronized long getDownloaded() {
        return downloaded;
    }

    /** Percent done, or -1 while the size is unknown. */
    public synchronized int getProgress() {
        if (status == Status.COMPLETED) {
            return 100;
        }
        if (total <= 0) {
            return -1;
        }
        return (int) (downloaded * 100 / total);
    }
}
