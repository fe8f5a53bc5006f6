// Stand-in for the Fetch download library (not the real one): the settings of a fetch. Of its
// settings the stand-in keeps the namespace (b), the logger (h), the number of parallel downloads
// and the progress interval; the rest are taken and dropped.
package kc;

import android.content.Context;

import uc.b_2;
import uc.e_2;
import uc.k_2;
import uc.q_2;

public class FetchConfiguration {
    public final String b;
    public final q_2 h;
    public final int concurrentLimit;
    public final long progressInterval;

    public FetchConfiguration(Context context, String namespace, int concurrentLimit, long progressInterval,
                              boolean loggingEnabled, e_2<?, ?> downloader, int networkType, q_2 logger,
                              boolean autoStart, boolean retryOnNetworkGain, k_2 fileServerDownloader,
                              boolean hashCheckingEnabled, boolean fileExistChecksEnabled, b_2 storageResolver,
                              Object notificationManager, Object requestOptions, Object fetchHandler,
                              p_2 prioritySort, Object internetCheckUrl, long activeDownloadsCheckInterval,
                              boolean createFileOnEnqueue, int maxAutoRetryAttempts,
                              boolean preAllocateFileOnCreation, Object callbackHandler, Object backgroundHandler) {
        this.b = namespace;
        this.h = logger;
        this.concurrentLimit = concurrentLimit;
        this.progressInterval = progressInterval;
    }
}
