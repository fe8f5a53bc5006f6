/*
 * Shows a web page passed in the launching intent's "link" extra, with a native ad slot and an
 * interstitial on exit, all driven by strings in the "bdcPref" shared preferences. onCreate reads
 * the two ad placement ids from preferences into static fields, sets up the WebView and the native
 * ad view, starts the native ad request and posts a delayed task three seconds out. loadWebPage
 * then hides the loading screen and loads the page. onBackPressed uses preference flags to choose
 * one of three exits: show a cached or freshly loaded interstitial and then open Exit_Activity,
 * open Exit_Activity directly, or close the task.
 */
package com.alvonex.notification;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.alvonex.multiscreenvideoplayer2019.Exit_Activity;
import com.alvonex.multiscreenvideoplayer2019.MyApplication;
import com.alvonex.multiscreenvideoplayer2019.R;

import utils.AdHolder;

import adconfig.AdConfig;

import java.util.ArrayList;

import p7.ap;
import p7.bo;
import p7.bs;
import p7.cs;
import p7.dp;
import p7.fp;
import p7.jo;
import p7.k50;
import p7.kv;
import p7.os;
import p7.t20;
import p7.wp;
import p7.y12;

import r6.f1_2;

import webads.DelayedLoadRunnable;
import listener.NativeAdListener;
import listener.NativeAdLoadedListener;

public class WebActivity extends AppCompatActivity {
    /**
     * Both placement ids are static and are overwritten in each onCreate from preferences. "11" is
     * the fallback when a key is absent, and onBackPressed treats "11" as having no interstitial
     * placement.
     */
    public static String adPlacementWebFull = "0";
    public static String adPlacementNotification = "1";
    public WebView webView;
    public String link;
    public SharedPreferences prefs;
    public NativeAdView nativeAdView;
    public i6.e_2 adLoader;
    public FrameLayout adContainer;

    public RelativeLayout loadingLayout;
    /**
     * Built and styled in onCreate but not shown there.
     */
    public ProgressDialog loadingDialog;

    public WebActivity() {
        new ArrayList<>();
    }

    /**
     * Hides the loading screen and loads url with JavaScript on. The client installed here keeps
     * every navigation inside this WebView and shows one progress dialog per client. pd is created
     * on the first resource load and is never reset to null, so later pages load without a dialog.
     */
    public final void loadWebPage(String url) {
        this.loadingLayout.setVisibility(View.GONE);
        this.webView.setWebViewClient(new WebViewClient() {
            ProgressDialog pd;

            @Override
            public void onLoadResource(WebView webView, String url) {
                if (pd == null) {
                    pd = new ProgressDialog(WebActivity.this, R.style.AppCompatAlertDialogStyle);
                    pd.setMessage("Loading...");
                    pd.setCancelable(true);
                    pd.show();
                }
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                pd.dismiss();
            }

            // Returning true after loadUrl keeps link taps inside this WebView instead of handing
            // them to another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                webView.loadUrl(url);
                return true;
            }
        });
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // There are three exits, chosen by preference flags. With the interstitial flag set, an ad
        // is tried and Exit_Activity opens once it ends. Otherwise Exit_Activity opens at once if
        // its own flag is set. Otherwise finishAffinity closes this activity and those below it in
        // the task with the same affinity.
        if (prefs.getString("plnat_showinteronexitnotifi", "0").equalsIgnoreCase("1")){

            try {
                // A cached interstitial is used only when one exists and a placement id other than
                // "11" is configured.
                if (AdHolder.interstitialAd != null&& !(adPlacementWebFull.equalsIgnoreCase("11")) ) {
                    // The flag is raised before show and lowered in both the dismiss and failure
                    // callbacks, so it stays true only while the ad is being shown or is on
                    // screen.
                    MyApplication.showingFullScreenAd = true;
                    AdHolder.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            MyApplication.showingFullScreenAd = false;
                            // Each way out of the ad preloads the next interstitial into AdHolder
                            // before moving on to Exit_Activity.
                            AdHolder.loadInterstitialAd(getApplicationContext(), adPlacementWebFull);
                            Intent intent = new Intent(WebActivity.this, Exit_Activity.class);
                            startActivity(intent);
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError error) {
                            MyApplication.showingFullScreenAd = false;
                            AdHolder.loadInterstitialAd(getApplicationContext(), adPlacementWebFull);
                            Intent intent = new Intent(WebActivity.this, Exit_Activity.class);
                            startActivity(intent);
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Clearing the holder once the ad is on screen stops the same ad
                            // object from being shown on a later back press. The reload in the
                            // dismiss or failure callback refills it.
                            AdHolder.interstitialAd = null;
                        }
                    });
                    AdHolder.interstitialAd.show(WebActivity.this);
                } else {
                    // With no cached ad, the live-load path runs only if "plnat_loading_all" is
                    // "1" and the placement is not "11". The dialog cannot be cancelled, so the
                    // user waits until the load succeeds or fails.
                    if (!(adPlacementWebFull.equalsIgnoreCase("11"))&& prefs.getString("plnat_loading_all", "0").equalsIgnoreCase("1")){
                        final ProgressDialog progressDialog = new ProgressDialog(WebActivity.this,R.style.AppCompatAlertDialogStyle);
                        progressDialog.setCancelable(false);
                        progressDialog.setMessage("Showing Ads...");
                        progressDialog.show();
                        InterstitialAd.load(WebActivity.this, adPlacementWebFull,
                                AdConfig.getAdRequest(WebActivity.this), new InterstitialAdLoadCallback() {
                                    @Override
                                    public void onAdFailedToLoad(LoadAdError adError) {
                                        if (progressDialog.isShowing())
                                            progressDialog.dismiss();

                                        // A failed load still preloads for next time and opens
                                        // Exit_Activity, so the back press leads on either way.
                                        AdHolder.loadInterstitialAd(getApplicationContext(), adPlacementWebFull);
                                        Intent intent = new Intent(WebActivity.this, Exit_Activity.class);
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void onAdLoaded(InterstitialAd interstitialAd) {

                                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                            @Override
                                            public void onAdDismissedFullScreenContent() {
                                                MyApplication.showingFullScreenAd = false;
                                                AdHolder.loadInterstitialAd(getApplicationContext(), adPlacementWebFull);
                                                Intent intent = new Intent(WebActivity.this, Exit_Activity.class);
                                                startActivity(intent);
                                            }

                                            @Override
                                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                                MyApplication.showingFullScreenAd = false;
                                                AdHolder.loadInterstitialAd(getApplicationContext(), adPlacementWebFull);
                                                Intent intent = new Intent(WebActivity.this, Exit_Activity.class);
                                                startActivity(intent);
                                            }
                                        });
                                        // Unlike the cached path, no onAdShowedFullScreenContent
                                        // override is set, because this ad is never stored in
                                        // AdHolder.
                                        MyApplication.showingFullScreenAd = true;
                                        interstitialAd.show(WebActivity.this);
                                        // The dialog is dismissed only after show is called, so it
                                        // stays up until the ad has been handed the activity.
                                        if (progressDialog.isShowing())
                                            progressDialog.dismiss();
                                    }
                                });
                    }else {
                        // Even without an ad to show, one is still requested for next time before
                        // exiting.
                        AdHolder.loadInterstitialAd(getApplicationContext(), adPlacementWebFull);
                        Intent intent = new Intent(this, Exit_Activity.class);
                        startActivity(intent);
                    }
                }
            } catch (Exception e) {
                // Any exception while setting up or showing the ad falls back to the same
                // preload-and-exit step.
                AdHolder.loadInterstitialAd(getApplicationContext(), adPlacementWebFull);
                Intent intent = new Intent(WebActivity.this, Exit_Activity.class);
                startActivity(intent);
            }

        }else if (prefs.getString("plnat_showexitinnotifi", "0").equalsIgnoreCase("1")){
            Intent intent = new Intent(this, Exit_Activity.class);
            startActivity(intent);
        }
        else{
            finishAffinity();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_web);
        Log.e("getmetype", "web ");
        // Keeps the display on for as long as this activity's window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Log.e("getmetype", "next ");

        Intent intent = getIntent();
        String type;
        // link stays null when there is no intent.
        if (intent != null) {
            link = intent.getStringExtra("link");
            type = getIntent().getStringExtra("type");
        }
        MyApplication.showingFullScreenAd = true;

        this.webView = findViewById(R.id.webView1);
        // Together these lay the page out at a wide viewport and zoom it out to fit the screen
        // width.
        this.webView.getSettings().setLoadWithOverviewMode(true);
        this.webView.getSettings().setUseWideViewPort(true);
        loadingLayout = findViewById(R.id.rl_loadingscreen);
        // The loading screen stays up until loadWebPage hides it.
        loadingLayout.setVisibility(View.VISIBLE);
        prefs = getSharedPreferences("bdcPref", MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        // The static placements are replaced on each create; "11" is the value used when no
        // placement is stored.
        adPlacementWebFull = prefs.getString("plnat_notiWebactivity_full", "11");
        adPlacementNotification = prefs.getString("plnat_notification_nt","11");
        adContainer = findViewById(R.id.flNativeAds);
        // INVISIBLE hides the ad slot but keeps its space in the layout.
        adContainer.setVisibility(View.INVISIBLE);

        loadingDialog = new ProgressDialog(this, R.style.AppCompatAlertDialogStyle);
        loadingDialog.setTitle("Showing Ads");
        loadingDialog.setMessage("Please wait...");
        loadingDialog.setCancelable(false);
        // Handler() binds to this thread's looper, which is the main one in onCreate, so the
        // runnable runs on the UI thread about three seconds after create.
        new Handler().postDelayed(new DelayedLoadRunnable(WebActivity.this), 3000);
        nativeAdView = findViewById(R.id.ad_view);
        // Each asset view of the native ad layout is registered with the NativeAdView so that a
        // loaded ad can be drawn into it.
        nativeAdView.setMediaView((MediaView) nativeAdView.findViewById(R.id.ad_media));
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_icon));
        nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.ad_stars));
        nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_advertiser));
        VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
        // Video in native ads is set to start with sound.
        videoOptionsBuilder.setStartMuted(false);
        VideoOptions videoOptions = videoOptionsBuilder.build();
        dp adClient = fp.f.b;
        t20 adapterCreator = y12.b(adClient);
        wp nativeLoaderBuilder = (wp) new ap(adClient, this, adPlacementNotification, adapterCreator).d(this, false);
        NativeAdListener adListener = new NativeAdListener(this);
        // Each builder call below sits in its own try, so a RemoteException is logged and the
        // remaining steps still run.
        try {
            nativeLoaderBuilder.t1(new bo(adListener));
        } catch (RemoteException e) {
            f1_2.k("Failed to set AdListener.", e);
        }
        try {
            nativeLoaderBuilder.Y0(new kv(4, false, -1, false, 1, new os(videoOptions), false, 0));
        } catch (RemoteException e) {
            f1_2.k("Failed to specify native ad options", e);
        }
        NativeAdLoadedListener loadedListener = new NativeAdLoadedListener(this);
        try {
            nativeLoaderBuilder.L2(new k50(loadedListener));
        } catch (RemoteException e) {
            f1_2.k("Failed to add google native ad listener", e);
        }
        i6.e_2 loader;
        try {
            // If building throws, a loader is still made from the failure object, so adLoader is
            // never null when the request is made below.
            loader = new i6.e_2(this, nativeLoaderBuilder.b(), jo.a);
        } catch (RemoteException e) {
            cs failedBuilder = i6.d_2.a("Failed to build AdLoader.", e);
            loader = new i6.e_2(this, new bs(failedBuilder), jo.a);
        }

        adLoader = loader;
        // The ad request starts here. NativeAdListener and NativeAdLoadedListener, both built with
        // this activity, receive its results.
        adLoader.b(AdConfig.getAdRequest(this));
    }

}
