// Stand-in for the Fetch download library (not the real one), under its shrunk name: the fetch. It
// downloads each enqueued request for real over HTTP (HttpURLConnection) into the request's file,
// on worker threads (as many as the configuration allows), and reports to its listeners on its
// handler: added (f), progress (at most once per progress interval), completed (m) or error.
package pc;

import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kc.Download;
import kc.Error;
import kc.Fetch;
import kc.FetchConfiguration;
import kc.FetchListener;
import kc.Func;
import kc.Request;
import kc.Status;
import lc.g_2;
import uc.o;
import uc.q_2;

public class c_2 implements Fetch {
    private final FetchConfiguration configuration;
    private final o counter;
    private final Handler handler;
    private final g_2 store;
    private final ExecutorService workers;
    private final List<FetchListener> listeners = new CopyOnWriteArrayList<>();
    private volatile boolean closed;

    public c_2(String namespace, FetchConfiguration configuration, o counter, Handler handler, a_2 fetchHandler,
               q_2 logger, b0_2 listenerCoordinator, g_2 store) {
        this.configuration = configuration;
        this.counter = counter;
        this.handler = handler;
        this.store = store;
        this.workers = Executors.newFixedThreadPool(Math.max(1, configuration.concurrentLimit));
    }

    @Override
    public void l(final List<Request> requests, final Func<List<Request>> func) {
        for (Request request : requests) {
            final Download download = new Download(request);
            store.put(download);
            report(download, new Report() {
                @Override
                public void to(FetchListener listener, Download snapshot) {
                    listener.f(snapshot);
                }
            });
            // The stub hands each download to the worker pool at once, with no network check;
            // Fetch itself queues downloads and holds them while the network type a request needs
            // is unavailable.
            workers.execute(new Runnable() {
                @Override
                public void run() {
                    transfer(download);
                }
            });
        }
        if (func != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    func.call(new ArrayList<>(requests));
                }
            });
        }
    }

    @Override
    public Fetch k(final int group, final Func<List<Download>> func) {
        final List<Download> downloads = store.inGroup(group);
        handler.post(new Runnable() {
            @Override
            public void run() {
                func.call(downloads);
            }
        });
        return this;
    }

    @Override
    public Fetch n(FetchListener listener) {
        listeners.add(listener);
        return this;
    }

    @Override
    public void i(FetchListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void close() {
        closed = true;
        listeners.clear();
        workers.shutdown();
        synchronized (counter.a) {
            if (counter.c > 0) {
                counter.c--;
            }
        }
    }

    private void transfer(Download download) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(download.getUrl()).openConnection();
            int code = connection.getResponseCode();
            if (code < 200 || code > 299) {
                fail(download, new Error("HTTP " + code), null);
                return;
            }
            long total = connection.getContentLengthLong();
            File file = new File(download.getFile());
            File folder = file.getParentFile();
            if (folder != null) {
                folder.mkdirs();
            }
            long done = 0;
            long start = System.currentTimeMillis();
            long lastReport = start;
            download.update(Status.DOWNLOADING, 0, total);
            // The stub always writes the file from its first byte with a new stream and sends no
            // Range header, so a partly downloaded file is started over; Fetch itself resumes a
            // download from the bytes it already has where the server allows it.
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    download.update(Status.DOWNLOADING, done, total);
                    long now = System.currentTimeMillis();
                    if (now - lastReport >= configuration.progressInterval) {
                        lastReport = now;
                        final long speed = done * 1000 / Math.max(1, now - start);
                        final long eta = total > 0 && speed > 0 ? (total - done) * 1000 / speed : -1L;
                        report(download, new Report() {
                            @Override
                            public void to(FetchListener listener, Download snapshot) {
                                listener.onProgress(snapshot, eta, speed);
                            }
                        });
                    }
                }
            }
            download.update(Status.COMPLETED, done, done);
            report(download, new Report() {
                @Override
                public void to(FetchListener listener, Download snapshot) {
                    listener.m(snapshot);
                }
            });
        } catch (IOException e) {
            fail(download, new Error(e.toString()), e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void fail(Download download, final Error error, final Throwable throwable) {
        download.update(Status.FAILED, download.getDownloaded(), -1L);
        report(download, new Report() {
            @Override
            public void to(FetchListener listener, Download snapshot) {
                listener.onError(snapshot, error, throwable);
            }
        });
    }

    private void report(Download download, final Report report) {
        final Download snapshot = download.copy();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (closed) {
                    return;
                }
                for (FetchListener listener : listeners) {
                    report.to(listener, snapshot);
                }
            }
        });
    }

    private interface Report {
        void to(FetchListener listener, Download snapshot);
    }
}
