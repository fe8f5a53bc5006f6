/*
 * Shows download progress in a list and starts the download of one URL saved in shared
 * preferences. onCreate connects the RecyclerView to a DownloadAdapter. It then builds a Fetch
 * instance whose core parts are reused from a process-wide map keyed by the namespace
 * "DownloadListActivity". After that it either asks for storage permission or enqueues at once.
 * The anonymous fetchListener turns every callback into an adapter update or removal; onResume
 * hands it to fetch, onPause passes it to fetch.i, and onDestroy closes fetch. onResume also hides
 * the ad containers when the adapter is empty, and otherwise builds up to two adaptive banners.
 */
package com.talnonix.alohabrowserwithprivatevpn;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.alvonex.multiscreenvideoplayer2019.R;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdSize;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kc.AbstractFetchListener;
import kc.Download;
import kc.Error;
import kc.Fetch;
import kc.FetchConfiguration;
import kc.FetchListener;
import kc.Request;
import kc.p_2;

import lc.g_2;

import p7.b20;

import pc.b0_2;
import pc.c0_2;
import pc.z;

import uc.k_2;
import uc.o;

import adapters.DownloadAdapter;

import interfaces.ActivityCallback;

import callbacks.EnqueueCallback;

import data.DownloadUrls;

import listeners.GroupListener;

import display.DisplayHelper;
import utils.ScreenScaler;
import utils.StoragePaths;

public class DownloadListActivity extends AppCompatActivity implements ActivityCallback {
    public FrameLayout bannerContainer;
    public FrameLayout extraBannerContainer;
    public AdView adView;
    public AdView extraAdView;
    public SharedPreferences prefs;
    /**
     * Ad unit ids read from the "bdcPref" file in onCreate. Both fall back to "11" when the key is
     * absent, and onResume uses them for every new AdView.
     */
    public String bannerId;
    public String extBannerId;
    public static final int DEFAULT_FLAG = 0;
    /**
     * Built once in onCreate and closed in onDestroy. enqueueSavedUrls, onResume and onPause all
     * dereference it, so it must exist before the permission request near the end of onCreate.
     */
    public Fetch fetch;
    /**
     * Receives every listener update; onResume reads its items to decide whether ads are built.
     */
    public DownloadAdapter adapter;
    /**
     * Anchor view for the Snackbar shown when storage permission is refused.
     */
    public View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_download_list);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        rootView=findViewById(R.id.activity_main);
        TextView noDownload =findViewById(R.id.noDownload);


        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new DownloadAdapter(this);
        recyclerView.setAdapter(adapter);

        prefs = getSharedPreferences("bdcPref", MODE_PRIVATE);   // 0 - for private mode
        bannerId = prefs.getString("banner_Downloadslist", "11");
        extBannerId = prefs.getString("ext_banner_downloadlist", "11");


        // The string "DownloadListActivity" is repeated below as the configuration name, the map
        // key and the name given to each core part. All copies must match, or a later lookup will
        // not find the holder stored here and a second set gets built.
        Context consumerAppContext = getApplicationContext();
        uc.e_2<?, ?> downloader = tc.b_2.a;
        uc.e_2<?, ?> downloaderForEnqueue = tc.b_2.a;
        uc.q_2 logger = tc.b_2.c;
        k_2 fileServerDownloader = tc.b_2.b;
        String tempDir = uc.h_2.l(consumerAppContext);
        uc.b_2 storageResolver = new uc.b_2(consumerAppContext, tempDir);
        p_2 sortOrder = p_2.ASC;
        uc.e_2.a_2 mode = uc.e_2.a_2.PARALLEL;
        wc.a_2 httpDownloader = new wc.a_2(mode);
        // When the logger is a uc.i_2, field a is set false. Its tag b is replaced by this
        // namespace only where b20.a accepts it against "fetch2", so any other tag is kept.
        if (logger instanceof uc.i_2) {
            ((uc.i_2) logger).a = false;
            uc.i_2 fetchLoggerImpl = (uc.i_2) logger;
            if (b20.a(fetchLoggerImpl.b, "fetch2")) {
                fetchLoggerImpl.b = "DownloadListActivity";
            }
        } else {
            ((uc.i_2) logger).a = false;
        }



            // The configuration is built on every onCreate, even when the core parts are reused,
            // and it is the one read back later through components.e.
            FetchConfiguration fetchConfiguration = new FetchConfiguration(consumerAppContext, "DownloadListActivity", 4, 2000L, false, httpDownloader, 1, logger, true, true, fileServerDownloader, false, true, storageResolver, null, null, null, sortOrder, null, 300000L, true, -1, true, null, null);
        z fetchProvider = z.d;
        z.b_2 components;
        // The lookup, the possible creation and the counter update all happen under the lock on
        // z.a. This way two starts at once cannot both find the key missing and store two holders.
        synchronized (z.a) {
            Map<String, z.a_2> alive = z.b;
            z.a_2 holder = alive.get("DownloadListActivity");
            // A holder already stored for this namespace is reused: its seven parts are wrapped
            // with the new configuration instead of being built again.
            if (holder != null) {
                o referenceCounter = holder.a;
                g_2 fetchCore = holder.b;
                sc.a_2 requestManager = holder.c;
                sc.b_2 listenerCoordinator = holder.d;
                Handler handler = holder.e;
                nc.b_2 downloadStore = holder.f;
                b0_2 dispatcher = holder.g;
                components = new z.b_2(fetchConfiguration, referenceCounter, fetchCore, requestManager, listenerCoordinator, handler, downloadStore, dispatcher);
            } else {
                // First use of the namespace builds each part in dependency order: fetchCore
                // before the request manager, that before the listener coordinator, and all three
                // before the dispatcher. The set is then stored in the map together with the guard
                // taken from components.c.
                o referenceCounter = new o("DownloadListActivity", null);
                c0_2 namespaceLogger = new c0_2("DownloadListActivity");
                mc.a_2[] fetchers = {new mc.d_2(), new mc.g_2(), new mc.f_2(), new mc.c_2(), new mc.b_2(), new mc.e_2()};
                String coreTempDir = uc.h_2.l(consumerAppContext);
                uc.b_2 coreStorageResolver = new uc.b_2(consumerAppContext, coreTempDir);
                lc.f_2 fetchCoreBuilder = new lc.f_2(consumerAppContext, "DownloadListActivity", logger, fetchers, namespaceLogger, true, coreStorageResolver);
                g_2 fetchCore = new g_2(fetchCoreBuilder);
                sc.a_2 requestManager = new sc.a_2(fetchCore);
                nc.b_2 downloadStore = new nc.b_2("DownloadListActivity");
                sc.b_2 listenerCoordinator = new sc.b_2("DownloadListActivity", requestManager);
                Handler handler = z.c;
                b0_2 dispatcher = new b0_2("DownloadListActivity", listenerCoordinator, requestManager, handler);
                components = new z.b_2(fetchConfiguration, referenceCounter, fetchCore, requestManager, listenerCoordinator, handler, downloadStore, dispatcher);
                sc.c_2 listenerGuard = components.c;
                alive.put("DownloadListActivity", new z.a_2(referenceCounter, fetchCore, requestManager, listenerCoordinator, handler, downloadStore, dispatcher, listenerGuard));
            }

            // Field c of the counter goes up by one unless its flag b is set, and this runs for
            // both the reused and the new holder.
            o counter = components.f;
            synchronized(counter.a) {
                if (!counter.b) {
                    counter.c++;
                }
            }
        }

        // The Fetch object is assembled from the parts chosen above; its namespace is read from
        // the configuration, not typed again.
        FetchConfiguration configuration = components.e;
        String fetchNamespace = configuration.b;
        o usageCounter = components.f;
        Handler fetchHandler = components.h;
        pc.a_2 fetchModule = components.d;
        uc.q_2 fetchLogger = configuration.h;
        b0_2 fetchDispatcher = components.i;
        g_2 core = components.g;
        fetch = new pc.c_2(fetchNamespace, configuration, usageCounter, fetchHandler, fetchModule, fetchLogger, fetchDispatcher, core);

        // Runtime storage permission exists from API 23 (M). Below that the grant comes at
        // install, so the saved URL is enqueued straight away. Otherwise enqueueing waits for
        // onRequestPermissionsResult with code 200.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 200);
        } else {
            enqueueSavedUrls();
        }
        findViewById(R.id.btnBackSet).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        ScreenScaler.init(this);
        ScreenScaler.scaleView(findViewById(R.id.btnBackSet), 90, 90, true);
        ScreenScaler.scaleView(findViewById(R.id.header), 1080, 150, true);


    }

    /**
     * Reads the single URL kept under "DownloadFileUrl" in "sharedPrefs" and stores it as a
     * one-element array in the static DownloadUrls.urls. Each non-empty entry becomes a Request.
     * With no saved URL, the default "" yields an empty list that is still passed to fetch.l.
     */
    public final void enqueueSavedUrls() {
        SharedPreferences sp = getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);
        String savedUrl = sp.getString("DownloadFileUrl", "");
        DownloadUrls.urls = new String[]{savedUrl};
        List<Request> requests = new ArrayList<>();
        for (String url : DownloadUrls.urls) {
            if (!url.equals("") && !(url.equals(null))) {
                Uri fileToBeDownloaded = Uri.parse(url);
                // The file name is the last path segment of the URL; a URL whose path ends in
                // /media/clip.mp4 gives clip.mp4. When the URL has no path, String.valueOf turns
                // the null segment into the name "null".
                String pathSegments = new File(String.valueOf(fileToBeDownloaded.getLastPathSegment())).getName();
                // The target path uses the "CalcVaultBrowser" folder, the same folder the
                // Downloads activity lists.
                String filePath = android.support.v4.media.a_2.d(StoragePaths.getFolderPath("CalcVaultBrowser"), "", pathSegments);
                requests.add(new Request(url, filePath));
                Log.d("Data", "getFetchRequests:  Add to Download ");
            } else {
                Log.d("Data", "data not add to  download sampleUrl ");
            }
        }


        // Every request gets the number -1246295935 in field v. onResume passes the same number to
        // fetch.k with the GroupListener, so the two literals must change together.
        for (Request request : requests) {
            request.v = -1246295935;

        }
        fetch.l(requests, EnqueueCallback.INSTANCE);

    }

    /**
     * Each callback maps to one adapter call. Every event other than progress passes -1 as the eta
     * and 0 as the bytes per second, so no live speed is handed to the row.
     */
    public final FetchListener fetchListener = new AbstractFetchListener() {
        @Override
        public void onError(Download download, Error error, Throwable throwable) {
            b20.g(download, "download");
            b20.g(error, "error");
            Log.d("TAG", "onError: " + error);
            // An error refreshes the row rather than removing it, so the failed download stays
            // listed.
            adapter.updateDownload(download, -1L, 0L);

        }

        @Override
        public void onProgress(Download download, long etaInMilliSeconds, long downloadedBytesPerSecond) {
            adapter.updateDownload(download, etaInMilliSeconds, downloadedBytesPerSecond);

        }

        @Override
        public void f(Download download) {
            adapter.updateDownload(download, -1L, 0L);

        }

        @Override
        public void m(Download download) {
            adapter.updateDownload(download, -1L, 0L);

        }

        @Override
        public void n(Download download) {
            adapter.updateDownload(download, -1L, 0L);

        }

        @Override
        public void q(Download download) {
            adapter.updateDownload(download, -1L, 0L);

        }

        @Override
        public void t(Download download) {
            adapter.updateDownload(download, -1L, 0L);

        }

        @Override
        public void u(Download download) {
            adapter.updateDownload(download, -1L, 0L);

        }

        @Override
        public void onWaitingNetwork(Download download, boolean waitingOnNetwork) {
            adapter.updateDownload(download, -1L, 0L);

        }

        @Override
        public void w(Download download) {
            // w is the only callback that removes the row from the adapter instead of updating it.
            adapter.removeDownload(download);

        }

    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the Fetch built in onCreate; a new one is built on the next onCreate.
        fetch.close();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The same fetchListener instance handed over in onResume is passed to fetch.i here, so
        // each resume and pause pair deals with one listener object.
        fetch.i(fetchListener);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Enqueueing happens only for request code 200 with the first result granted. An empty
        // result array, which Android delivers when the request is cancelled, falls through to the
        // Snackbar, which stays until dismissed.
        if (requestCode == 200 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            enqueueSavedUrls();
        } else {
            Snackbar.make(rootView, R.string.permission_not_enabled, Snackbar.LENGTH_INDEFINITE).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the GroupListener and fetchListener are handed over again each
        // time the activity comes back to the front.
        fetch.k(-1246295935, new GroupListener(this)).n(fetchListener);


        // The adapter is checked once per resume. When it holds nothing, all four ad views are
        // hidden and no AdView is created.
        if (adapter.items == null
                || adapter.items.isEmpty()) {

            findViewById(R.id.ad_view_container).setVisibility(View.GONE);
            findViewById(R.id.ad_view_container1).setVisibility(View.GONE);
            findViewById(R.id.layADs).setVisibility(View.GONE);
            findViewById(R.id.layADs1).setVisibility(View.GONE);

        }
        else {

            // The first banner is built only when BrowserHomeScreen.countryAllowed is true; the
            // second one below is built in either case.
            if(BrowserHomeScreen.countryAllowed) {
                bannerContainer = findViewById(R.id.ad_view_container);
                // Any AdView from an earlier resume is destroyed and the container emptied, so at
                // most one banner sits in it.
                if (adView != null) adView.destroy();
                bannerContainer.removeAllViews();
                adView = new AdView(this);
                adView.setAdUnitId(bannerId);
                bannerContainer.addView(adView);

                DisplayMetrics display = DisplayHelper.getMetrics(getWindowManager().getDefaultDisplay());
                float widthPixels = display.widthPixels;
                float density = display.density;
                // Ad width in dp is the screen width in pixels divided by density, truncated: 1080
                // px at density 2.75 gives 392.7, so 392.
                int adW = (int) (widthPixels / density);
                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adW);
                adView.setAdSize(adSize);
                // The layADs wrapper gets the banner's height, converted with ScreenScaler.dpToPx,
                // before the ad is loaded.
                int pixels = (int) ScreenScaler.dpToPx(adSize.getHeight(), this);
                findViewById(R.id.layADs).getLayoutParams().height = pixels;
                adView.loadAd(ConsentSDK.getAdRequest(this));
            }

                // The same steps as the first banner, using extBannerId, ad_view_container1 and
                // layADs1.
                extraBannerContainer = findViewById(R.id.ad_view_container1);
                if (extraAdView != null) extraAdView.destroy();
                extraBannerContainer.removeAllViews();
                extraAdView = new AdView(this);
                extraAdView.setAdUnitId(extBannerId);
                extraBannerContainer.addView(extraAdView);

                DisplayMetrics display1 = DisplayHelper.getMetrics(getWindowManager().getDefaultDisplay());
                float widthPixels1 = display1.widthPixels;
                float density1 = display1.density;
                int adW1 = (int) (widthPixels1 / density1);
                AdSize adSize1 = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adW1);
                extraAdView.setAdSize(adSize1);
                int pixels1 = (int) ScreenScaler.dpToPx(adSize1.getHeight(), this);
                findViewById(R.id.layADs1).getLayoutParams().height = pixels1;
                extraAdView.loadAd(ConsentSDK.getAdRequest(this));


        }




    }
}
