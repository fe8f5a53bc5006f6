/*
 * Shows a screen with share, more-apps, privacy and rate buttons, and puts interstitial ad logic
 * in front of leaving it. onCreate scales the views through AdHolder and wires the buttons, which
 * share one 2-second click guard; the on-screen back button calls onBackPressed, so both ways out
 * take the same path. onBackPressed uses either the interstitial preloaded in AdHolder or one
 * loaded on demand, limited by the AdShowLimiter window cap and the static backPressCount. Each
 * branch that skips or fails the ad calls finish() itself. onResume rebuilds an adaptive banner
 * when enabled and builds a fresh native ad loader for the flNativeAds slot.
 * MyApplication.showingFullScreenAd is raised around these ads so the app open ad does not show
 * over them.
 */
package com.alvonex.multiscreenvideoplayer2019.Activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.alvonex.multiscreenvideoplayer2019.MyApplication;
import com.alvonex.multiscreenvideoplayer2019.R;

import adconfig.AdConfig;

import adlimits.AdShowLimiter;

import display.DisplayHelper;

import java.util.ArrayList;

import listener.BackAdCallback;
import listener.NativeAdListener;
import listener.NativeAdLoadedListener;

import listeners.FifthStarClickListener;
import listeners.FirstStarClickListener;
import listeners.FourthStarClickListener;
import listeners.LaterClickListener;
import listeners.RateAppClickListener;
import listeners.SecondStarClickListener;
import listeners.ThirdStarClickListener;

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

import utils.AdHolder;

public class More_Activity extends AppCompatActivity {

    /**
     * Compared case-insensitively in onBackPressed; while it is "0" the press counter is reset
     * before each check, so every back press takes the ad path.
     */
    public static String moreAdFlagOnline = "0";
    /**
     * Static, so the count survives across instances of this activity. When moreAdFlagOnline is
     * not "0", presses at even counts (0, 2, 4) take the ad path and odd counts just finish: a
     * first visit's back press at 0 may show an ad, and the next visit's press at 1 does not.
     */
    public static int backPressCount = 0;

    public ImageView shareButton;
    public ImageView moreButton;
    public ImageView privacyButton;
    public ImageView rateButton;
    public RelativeLayout topPanel;
    public ImageView backButton;

    public FrameLayout flNativeAds;
    /**
     * Holds the loader built in the latest onResume; each resume replaces it.
     */
    public i6.e_2 adLoader;
    public NativeAdView nativeAdView;
    public FrameLayout adViewContainer;
    public AdView bannerAdView;

    /**
     * Shared by all four button handlers in onCreate, so a tap on any of them blocks taps on every
     * other button for 2000 ms.
     */
    public long lastClickTime = 0;

    public int selectedRating = 0;

    public More_Activity() {
        new ArrayList<>();
    }

    @Override
    public void onBackPressed() {

        if (moreAdFlagOnline.equalsIgnoreCase("0")) {
            backPressCount = 0;
        }

        // Only even counts reach the ad logic; odd counts fall through to a plain finish at the
        // end.
        if (backPressCount % 2 == 0) {
            try {
                // The preloaded interstitial from AdHolder is tried first. When the ad unit id is
                // "11", neither this branch nor the on-demand branch below shows an ad.
                if (AdHolder.interstitialAd != null && !PLATROOT_LoaderActivity.moreOptionBackFullId.equalsIgnoreCase("11")) {

                    // Raised before showing so MyApplication.onMoveToForeground does not put an
                    // app open ad over this one; the dismiss, fail and capped paths below lower it
                    // again.
                    MyApplication.showingFullScreenAd = true;

                    AdHolder.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                        @Override
                        public void onAdDismissedFullScreenContent() {

                            MyApplication.showingFullScreenAd = false;
                            // Reloads into AdHolder for the next screen, counts this show against
                            // the cap, then leaves the activity.
                            AdHolder.loadInterstitialAd(getApplicationContext());
                            AdShowLimiter.shownCount++;
                            finish();

                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            MyApplication.showingFullScreenAd = false;
                            // A failed show is not counted against the cap.
                            AdHolder.loadInterstitialAd(getApplicationContext());
                            finish();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Clearing the shared reference as soon as the ad appears stops
                            // another screen from showing the same ad object again.
                            AdHolder.interstitialAd = null;
                        }
                    });

                    // Rate cap: at most maxShowCount ads within each interval, measured from
                    // windowStartTime. Once the window runs out, the count restarts at zero.
                    if (SystemClock.elapsedRealtime() - AdShowLimiter.windowStartTime < AdShowLimiter.windowDuration) {
                        if (AdShowLimiter.shownCount < AdShowLimiter.maxShowCount) {
                            AdHolder.interstitialAd.show(More_Activity.this);
                        } else {
                            // The cap is reached, so no ad is shown, the flag raised above is
                            // lowered and the user leaves at once. For example, with a cap of 2
                            // and two shows already in the window, this third press only finishes.
                            MyApplication.showingFullScreenAd = false;
                            AdHolder.loadInterstitialAd(getApplicationContext());
                            finish();
                        }
                    } else {
                        // The window has run out, so it restarts here and this show is the first
                        // in the new window; shownCount is bumped only when the ad is dismissed.
                        AdShowLimiter.shownCount = 0;
                        AdShowLimiter.windowStartTime = SystemClock.elapsedRealtime();
                        AdHolder.interstitialAd.show(More_Activity.this);
                    }

                } else {
                    // No preloaded ad, so one is loaded on demand, but only when loadingAllAdId is
                    // "1".
                    if (!PLATROOT_LoaderActivity.moreOptionBackFullId.equalsIgnoreCase("11") && PLATROOT_LoaderActivity.loadingAllAdId.equalsIgnoreCase("1")) {

                        // Not cancelable, so the user cannot dismiss it while the ad loads. It is
                        // shown only when the cap would allow an ad, so a capped press loads with
                        // no dialog on screen.
                        final ProgressDialog progressDialog = new ProgressDialog(this, R.style.AppCompatAlertDialogStyle);
                        progressDialog.setCancelable(false);
                        progressDialog.setMessage("Showing Ads...");

                        if (SystemClock.elapsedRealtime() - AdShowLimiter.windowStartTime < AdShowLimiter.windowDuration) {
                            if (AdShowLimiter.shownCount < AdShowLimiter.maxShowCount) {
                                progressDialog.show();
                            }
                        } else {
                            progressDialog.show();
                        }

                        InterstitialAdLoadCallback loadCallback = new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                // The dialog may never have been shown when the cap was full,
                                // hence the isShowing check.
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                AdHolder.loadInterstitialAd(getApplicationContext());
                                finish();
                            }

                            @Override
                            public void onAdLoaded(InterstitialAd interstitialAd) {

                                // Dismissal on this path is handled by BackAdCallback rather than
                                // by the inline callback used for the preloaded ad.
                                interstitialAd.setFullScreenContentCallback(new BackAdCallback(More_Activity.this));
                                MyApplication.showingFullScreenAd = true;
                                // Same cap check as the preloaded path, but made once the ad has
                                // arrived, so the window is judged at load time, not at press
                                // time.
                                if (SystemClock.elapsedRealtime() - AdShowLimiter.windowStartTime < AdShowLimiter.windowDuration) {
                                    if (AdShowLimiter.shownCount < AdShowLimiter.maxShowCount) {
                                        interstitialAd.show(More_Activity.this);
                                    } else {
                                        MyApplication.showingFullScreenAd = false;
                                        AdHolder.loadInterstitialAd(getApplicationContext());
                                        finish();
                                    }
                                } else {
                                    AdShowLimiter.shownCount = 0;
                                    AdShowLimiter.windowStartTime = SystemClock.elapsedRealtime();
                                    interstitialAd.show(More_Activity.this);
                                }

                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            }
                        };

                        InterstitialAd.load(More_Activity.this, PLATROOT_LoaderActivity.moreOptionBackFullId, AdConfig.getAdRequest(More_Activity.this), loadCallback);

                    } else {
                        // The unit id is "11" or on-demand loading is off: a background reload
                        // starts and the user leaves without an ad.
                        AdHolder.loadInterstitialAd(getApplicationContext());
                        finish();
                    }
                }
            } catch (Exception e) {
                // Any exception in the ad logic still reloads and finishes, so the user is never
                // left on this screen after pressing back.
                AdHolder.loadInterstitialAd(getApplicationContext());
                finish();
            }
        } else {
            finish();
        }
        // Incremented on every call, including the even presses that started an ad, which gives
        // the every-other-press pattern.
        backPressCount++;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);

        shareButton = findViewById(R.id.share);
        privacyButton = findViewById(R.id.privacy);
        rateButton = findViewById(R.id.rate);
        topPanel = findViewById(R.id.topPanel);
        backButton = findViewById(R.id.back);
        moreButton = findViewById(R.id.more);

        AdHolder.init(this);

        // Sizes are in a 1080-wide design space and scaled by AdHolder to the real screen.
        AdHolder.setSize(topPanel, 1080,185);

        AdHolder.setSize(backButton, 65, 65);

        AdHolder.setSize(shareButton, 630,150);

        AdHolder.setSize(privacyButton, 630,150);

        AdHolder.setSize(rateButton, 630,150);

        AdHolder.setSize(moreButton, 630,150);

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //Prevent Double Click
                if (SystemClock.elapsedRealtime() - lastClickTime < 2000) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();

                // The link is built from the running package name, so it points at this app's own
                // store listing.
                String shareBody = "https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName();
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "(Open it in Google Play Store to Download the Application)");
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(shareIntent, "Share via"));
            }
        });

        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //Prevent Double Click
                if (SystemClock.elapsedRealtime() - lastClickTime < 2000) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();

                // Opens the URI held in the "more" string resource with ACTION_VIEW, so the system
                // picks the app that handles it.
                Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.more)));
                startActivity(myIntent);
            }
        });

        privacyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //Prevent Double Click
                if (SystemClock.elapsedRealtime() - lastClickTime < 2000) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();

                Intent myIntent = new Intent(More_Activity.this, PLATROOT_PrivacyActivity.class);
                startActivity(myIntent);
            }
        });

        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //Prevent Double Click
                if (SystemClock.elapsedRealtime() - lastClickTime < 2000) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();

                // A new dialog is built on each tap; the shared click guard keeps two from opening
                // together.
                final Dialog dialog = new Dialog(More_Activity.this);
                dialog.setContentView(R.layout.dialog);

                // transparent dialog background
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

                ImageView laterButton;

                laterButton = dialog.findViewById(R.id.later);

                ImageView rateNowButton = dialog.findViewById(R.id.rateapp);

                ConstraintLayout constraintLayout = dialog.findViewById(R.id.lay1);

                ImageView logoText = dialog.findViewById(R.id.logotext);

                ImageView starim1 = dialog.findViewById(R.id.s1);

                ImageView logo = dialog.findViewById(R.id.logo);

                ImageView starim2 = dialog.findViewById(R.id.s2);

                ImageView starim3 = dialog.findViewById(R.id.s3);

                ImageView starim4 = dialog.findViewById(R.id.s4);

                ImageView starim5 = dialog.findViewById(R.id.s5);

                AdHolder.setSize(laterButton, 300,140);

                AdHolder.setSize(constraintLayout, 817,819);

                AdHolder.setSize(rateNowButton, 300,140);

                AdHolder.setSize(logo, 468, 204);

                AdHolder.setSize(logoText, 575, 101);

                AdHolder.setSize(starim1, 87, 78);

                AdHolder.setSize(starim2, 87, 78);

                AdHolder.setSize(starim3, 87, 78);

                AdHolder.setSize(starim4, 87, 78);

                AdHolder.setSize(starim5, 87, 78);

                // Both buttons receive the dialog instance, which this method never dismisses
                // itself.
                rateNowButton.setOnClickListener(new RateAppClickListener(More_Activity.this, dialog));

                laterButton.setOnClickListener(new LaterClickListener(More_Activity.this, dialog));

                dialog.show();

                // The star views are passed in a different order to each listener. Each
                // constructor's parameter order decides which view it treats as which, so keep
                // each argument list matched to its own constructor.
                starim3.setOnClickListener(new ThirdStarClickListener(More_Activity.this, starim3, starim2, starim1, starim4, starim5));

                starim2.setOnClickListener(new SecondStarClickListener(More_Activity.this, starim3, starim2, starim1, starim4, starim5));

                starim1.setOnClickListener(new FirstStarClickListener(More_Activity.this, starim1, starim3, starim2, starim4, starim5));

                starim4.setOnClickListener(new FourthStarClickListener(More_Activity.this, starim2, starim1 ,starim3, starim4, starim5));

                starim5.setOnClickListener(new FifthStarClickListener(More_Activity.this, starim3, starim2, starim1, starim4, starim5));
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Takes the same path as the hardware back key, so this tap also counts in
                // backPressCount and may show an interstitial.
                onBackPressed();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // The banner is only added when extraCountryShow is set. Each resume replaces the banner of
        // the one before.
        if (PLATROOT_LoaderActivity.extraCountryShow) {
            adViewContainer = findViewById(R.id.ad_view_container);
            // The old banner is destroyed and the container emptied before the new AdView goes in,
            // so views do not pile up over repeated resumes.
            if (bannerAdView != null) bannerAdView.destroy();
            adViewContainer.removeAllViews();
            bannerAdView = new AdView(More_Activity.this);
            bannerAdView.setAdUnitId(PLATROOT_LoaderActivity.extraMoreBanner);
            adViewContainer.addView(bannerAdView);

            DisplayMetrics displayMetrics = DisplayHelper.getMetrics(More_Activity.this.getWindowManager().getDefaultDisplay());

            float widthPixels = displayMetrics.widthPixels;
            float density = displayMetrics.density;
            // Adaptive banners take a width in dp: a 1080 px screen at density 2.75 gives 392.7,
            // truncated to 392.
            int adWidth = (int) (widthPixels / density);

            AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(More_Activity.this, adWidth);

            bannerAdView.setAdSize(adSize);

            i6.f_2 adRequest = AdConfig.getAdRequest(More_Activity.this);

            bannerAdView.loadAd(adRequest);
        }

        flNativeAds = findViewById(R.id.flNativeAds);
        // Starts hidden on every resume; this method never makes it visible.
        flNativeAds.setVisibility(View.GONE);
        // Both colour strings must be accepted by Color.parseColor, for example #RRGGBB; otherwise
        // it throws IllegalArgumentException.
        flNativeAds.setBackgroundColor(Color.parseColor(PLATROOT_LoaderActivity.nativeBackgroundColor));
        View adAttribution = findViewById(R.id.ad_attribution);
        adAttribution.setBackgroundColor(Color.parseColor(PLATROOT_LoaderActivity.nativeButtonColor));
        nativeAdView = findViewById(R.id.ad_view);
        // Registering each asset view tells the NativeAdView which child shows which part of the
        // ad.
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_icon));
        nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.ad_stars));
        nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_advertiser));

        VideoOptions.Builder builder = new VideoOptions.Builder();

        // Video in native ads starts with sound.
        builder.setStartMuted(false);

        VideoOptions adOptions = builder.build();

        String nativeId = PLATROOT_LoaderActivity.moreNativeId;
        dp client = fp.f.b;
        t20 adapterCreator = y12.b(client);
        // Each setup step below is wrapped on its own: a RemoteException is logged and building
        // goes on, so one failed step does not stop the others.
        wp loaderBuilder = (wp) new ap(client, More_Activity.this, nativeId, adapterCreator).d(More_Activity.this, false);

        NativeAdListener adListener = new NativeAdListener(More_Activity.this);
        try {
            loaderBuilder.t1(new bo(adListener));
        } catch (RemoteException e) {
            f1_2.k("Failed to set AdListener.", e);
        }
        try {
            loaderBuilder.Y0(new kv(4, false, -1, false, 1, new os(adOptions), false, 0));
        } catch (RemoteException e) {
            f1_2.k("Failed to specify native ad options", e);
        }
        NativeAdLoadedListener loadedListener = new NativeAdLoadedListener(More_Activity.this);
        try {
            loaderBuilder.L2(new k50(loadedListener));
        } catch (RemoteException e) {
            f1_2.k("Failed to add google native ad listener", e);
        }

        i6.e_2 adLoader1;
        try {
            adLoader1 = new i6.e_2(More_Activity.this, loaderBuilder.b(), jo.a);
        } catch (RemoteException e) {
            // Even when building fails, a loader is still made from the failure object, so
            // adLoader is never left null and the load call below always runs.
            cs failure = i6.d_2.a("Failed to build AdLoader.", e);
            adLoader1 = new i6.e_2(More_Activity.this, new bs(failure), jo.a);
        }

        adLoader = adLoader1;

        // The load starts here; results go to the NativeAdListener and NativeAdLoadedListener
        // built with this activity.
        adLoader1.b(AdConfig.getAdRequest(More_Activity.this));

    }

}
