/*
 * Sets up process-wide state when the app starts and shows app open ads when the app returns to
 * the foreground. onCreate rebuilds FileStore's file list from its folder, runs the Mobile Ads
 * setup under a lock, registers this object for activity callbacks and process lifecycle events,
 * and configures OneSignal. onActivityStarted keeps currentActivity pointing at the latest started
 * screen. onMoveToForeground, called through the generated lifecycle adapter on ON_START, asks
 * AppOpenAdManager to show its cached ad there. AppOpenAdManager keeps one ad with its load time,
 * loads a new one when none is cached or the cached one is older than four hours, and reloads
 * after each show.
 */
package com.alvonex.multiscreenvideoplayer2019;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDexApplication;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.onesignal.OneSignal;
import com.alvonex.multiscreenvideoplayer2019.Activity.PLATROOT_LoaderActivity;
import com.alvonex.multiscreenvideoplayer2019.Activity.PLATROOT_PrivacyActivity;

import adconfig.AdConfig;

import g7.m_2;

import java.io.File;
import java.util.Collections;
import java.util.Date;

import p7.aq;
import p7.cb0;
import p7.dp;
import p7.dt;
import p7.fp;
import p7.gp;
import p7.jo;
import p7.ko;
import p7.lj;
import p7.p20;
import p7.qo;
import p7.rr;
import p7.t20;
import p7.ur;
import p7.vr;
import p7.wr;
import p7.x7_2;
import p7.xo;
import p7.ys;

import push.ForegroundHandler;
import push.OpenedHandler;

import r6.f1_2;

import storage.FileStore;

public class MyApplication extends MultiDexApplication implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    /**
     * Static so any screen can raise it while its own full-screen ad is up; read in
     * onMoveToForeground.
     */
    public static boolean showingFullScreenAd = false;

    public AppOpenAdManager appOpenAdManager;
    /**
     * Written in onActivityStarted and used both as the screen the app open ad is shown on and as
     * the context for its request; null until the first activity starts.
     */
    public Activity currentActivity;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;

    @Override
    public void onCreate() {
        super.onCreate();

        // Set before the first getInstance call below.
        FileStore.context = this;

        FileStore.getInstance().files.clear();
        File folder = new File(FileStore.getInstance().getFolderPath());
        if (folder.exists() == true) {
            File[] files = folder.listFiles();
            // listFiles returns null if the path is not a readable directory; the list then stays
            // empty.
            if (files != null) {
                for (File f : files) {
                    // Zero-length files are skipped.
                    if (f.length() > 0) {
                        FileStore.getInstance().files.add(f.getAbsolutePath());
                    }
                }
            }
            // Reverse natural order of the path strings, so /x/b.mp4 sorts before /x/a.mp4.
            Collections.sort(FileStore.getInstance().files, Collections.reverseOrder());
        }

        // Lets onActivityStarted keep currentActivity up to date for the app open ad.
        this.registerActivityLifecycleCallbacks(this);
        // The status passed to this listener is ignored.
        o6.b_2 initListener = new o6.b_2() {
            @Override
            public void a(o6.a_2 status) {

            }
        };

        // Mobile Ads SDK initialization
        wr adsManager = wr.b();
        // Under this lock, only the first caller runs the setup below and sets d. A caller that
        // finds d already set only adds its listener to a, and one that finds e set calls a()
        // instead.
        synchronized (adsManager.b) {
            if (adsManager.d) {
                wr.b().a.add(initListener);
            } else if (adsManager.e) {
                adsManager.a();
            } else {
                adsManager.d = true;
                wr.b().a.add(initListener);
                try {
                    if (p20.b == null) {
                        p20.b = new p20();
                    }
                    p20.b.a(this, null);
                    adsManager.d(this);
                    adsManager.c.A0(new vr(adsManager));
                    adsManager.c.G0(new t20());
                    adsManager.c.i();
                    adsManager.c.s3(null, new n7.b_2<>(null));
                    dt.c(this);
                    ys<Boolean> initFlag = dt.n3;
                    if (!gp.d.c.a(initFlag).booleanValue() && !adsManager.c().endsWith("0")) {
                        f1_2.g("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        adsManager.g = new x7_2(adsManager);
                        cb0.b.post(new ur(adsManager, initListener, 0));
                    }
                } catch (RemoteException e) {
                    f1_2.k("MobileAdsSettingManager initialization failed", e);
                }
            }
        }

        // Sends the process-wide ON_START, raised when the app comes to the foreground, to
        // onMoveToForeground through MyApplication_LifecycleAdapter.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        appOpenAdManager = new AppOpenAdManager();

        getApplicationContext();

        OneSignal.g = 7;
        OneSignal.f_4 = 1;

        // Both handlers are assigned before initWithContext runs below.
        OneSignal.n = new OpenedHandler(this);

        OneSignal.o = new ForegroundHandler(this);

        if (OneSignal.p) {
            OneSignal.i();
        }

        OneSignal.initWithContext(this);
        // The app id must be set after initWithContext has stored the context.
        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID");
    }

    // Notified once showing an app open ad has finished or was skipped.
    public interface OnShowAdCompleteListener {

        void onComplete();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Not updated while the app open ad is showing, so it keeps the screen that was there
        // before the ad.
        if (!appOpenAdManager.isShowing) {
            currentActivity = activity;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {

        // No app open ad is shown on the loader or privacy screens, or while another full-screen
        // ad is up. If currentActivity is null, both instanceof checks are false and the call
        // still goes ahead.
        if (!(currentActivity instanceof PLATROOT_LoaderActivity) && !(currentActivity instanceof PLATROOT_PrivacyActivity) && !showingFullScreenAd) {
            appOpenAdManager.showAdIfAvailable(currentActivity,
                    new AppOpenAdCompleteListener(appOpenAdManager));
        }
    }

    /**
     * Holds at most one app open ad; isLoading prevents overlapping loads and isShowing prevents
     * overlapping shows.
     */
    public class AppOpenAdManager {

        public AppOpenAd ad = null;
        public boolean isLoading = false;
        public boolean loadFailed = false;
        public boolean isShowing = false;
        public long loadTime = 0;

        public boolean isAdAvailable() {
            // a loaded ad stays usable for four hours
            return ad != null && (new Date()).getTime() - this.loadTime < 14400000L;
        }

        public void loadAd(Context context) {

            // A load already in flight, or a cached ad that is still fresh, makes this call do
            // nothing.
            if (isLoading || isAdAvailable()) {
                return;
            }
            loadFailed = false;
            isLoading = true;

            loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
                @Override
                public void onAdLoaded(AppOpenAd appOpenAd) {
                    ad = appOpenAd;
                    isLoading = false;
                    loadTime = (new Date()).getTime();
                    Log.d("AppOpenAdManager", "onAdLoaded.");
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    isLoading = false;
                    loadFailed = true;
                    Log.d("AppOpenAdManager", "onAdFailedToLoad: " + loadAdError.getMessage());
                }
            };

            i6.f_2 request;
            try {
                // Any exception while building the configured request falls back to a default
                // request, so a load is still attempted.
                request = AdConfig.getAdRequest(currentActivity);
            } catch (Exception e) {
                request = new i6.f_2(new i6.f_2.a_2());
            }
            String adUnitId = PLATROOT_LoaderActivity.appOpenId;
            AppOpenAd.AppOpenAdLoadCallback callback = loadCallback;
            m_2.j(context, "Context cannot be null.");
            m_2.j(adUnitId, "adUnitId cannot be null.");
            rr requestData = request.a;
            t20 adapterCreator = new t20();
            jo requestConverter = jo.a;
            try {
                ko adSize = ko.Z();
                dp client = fp.f.b;
                aq adManager = (aq) new xo(client, context, adSize, adUnitId, adapterCreator).d(context, false);
                qo options = new qo(1);
                // A null manager means the remote ad service was unavailable; the request is
                // dropped and counts as a failed load.
                if (adManager != null) {
                    adManager.S0(options);
                    adManager.m1(new lj(callback, adUnitId));
                    adManager.M0(requestConverter.a(context, requestData));
                } else {
                    isLoading = false;
                    loadFailed = true;
                }
            } catch (RemoteException e) {
                f1_2.l("#007 Could not call remote method.", e);
                isLoading = false;
                loadFailed = true;
            }
        }

        public final void showAdIfAvailable(final Activity activity, final OnShowAdCompleteListener listener) {
            // Returns without calling the listener, since the callback of the ad already on screen
            // will do so.
            if (isShowing) {
                Log.d("AppOpenAdManager", "The app open ad is already showing.");
                return;
            }

            if (!isAdAvailable()) {
                Log.d("AppOpenAdManager", "The app open ad is not ready yet.");
                // The listener is told at once that nothing will show, and a load starts so an ad
                // is ready next time.
                listener.onComplete();
                loadAd(activity);
                return;
            }

            Log.d("AppOpenAdManager", "Will show ad.");
            FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {

                @Override
                public void onAdDismissedFullScreenContent() {

                    // Dropping the shown ad makes isAdAvailable false, so the loadAd below fetches
                    // a new one.
                    ad = null;
                    isShowing = false;
                    Log.d("AppOpenAdManager", "onAdDismissedFullScreenContent.");
                    listener.onComplete();
                    loadAd(activity);
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    ad = null;
                    isShowing = false;
                    Log.d("AppOpenAdManager","onAdFailedToShowFullScreenContent: " + adError.getMessage());
                    listener.onComplete();
                    loadAd(activity);
                }

                @Override
                public void onAdShowedFullScreenContent() {

                    isShowing = true;
                    Log.d("AppOpenAdManager", "onAdShowedFullScreenContent.");
                }
            };
            ad.setFullScreenContentCallback(fullScreenContentCallback);
            // Shown on currentActivity, while the activity argument is used only for the reload
            // after the ad closes.
            ad.show(currentActivity);
        }
    }
}
