/*
 * A volume screen whose two buttons raise or lower the device volume, and whose back action may
 * first show a full-screen interstitial ad. onBackPressed picks one of three paths: show a
 * preloaded ad from AdHolder, load an ad on demand, or close at once. Each ad path ends in finish
 * when the ad is dismissed, fails or is skipped. Both ad paths share the static AdShowLimiter
 * counters, which cap ads per time window, and the MyApplication.showingFullScreenAd flag.
 * onResume rebuilds the banner, when enabled, and requests a native ad on every return to the
 * foreground.
 */
package com.alvonex.multiscreenvideoplayer2019.Activity;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.alvonex.multiscreenvideoplayer2019.MyApplication;
import com.alvonex.multiscreenvideoplayer2019.R;

import utils.AdHolder;
import adlimits.AdShowLimiter;
import adconfig.AdConfig;
import display.DisplayHelper;
import listener.NativeAdListener;
import listener.NativeAdLoadedListener;

public class Volume_Activity extends AppCompatActivity {
    public ImageView volumeUpButton, volumeDownButton;
    public RelativeLayout topPanel;
    public AudioManager audioManager;
    public ImageView backButton;
    public FrameLayout bannerAdContainer;
    public AdView bannerAdView;
    public FrameLayout nativeAdContainer;
    public NativeAdView nativeAdView;
    public AdLoader adLoader;
    /**
     * Compared case-insensitively with "0" in onBackPressed. Any other value lets backPressCount
     * alternate back presses between the ad branch and a plain close.
     */
    public static String volumeAdFlagOnline = "0";
    /**
     * Static, so the count survives when this screen is closed and reopened. With
     * volumeAdFlagOnline not "0", an even count takes the ad branch and an odd count closes
     * directly: counts 0, 1 and 2 give ad, close, ad.
     */
    public static int backPressCount = 0;

    @Override
    public void onBackPressed() {

        // Every press is counted as a first press while volumeAdFlagOnline is "0", so the ad
        // branch is taken each time.
        if (volumeAdFlagOnline.equalsIgnoreCase("0"))
        {
            backPressCount = 0;
        }

        if (backPressCount%2==0)
        {

            try {
                // The preloaded ad is used unless the on-demand unit id equals "11". In that case
                // control falls to the else branch, whose own check also fails, so the screen just
                // reloads and closes.
                if (AdHolder.interstitialAd != null && !(PLATROOT_LoaderActivity.volumeControlBackFullId.equalsIgnoreCase("11"))) {
                    // Set before the limit check. The over-limit branch below sets it back to
                    // false.
                    MyApplication.showingFullScreenAd = true;
                    // The callback is attached before show so that both outcomes reload the next
                    // ad and close the screen. Only a dismissal increments shownCount, so a failed
                    // show does not use up a slot in the window.
                    AdHolder.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError error) {
                            MyApplication.showingFullScreenAd = false;
                            AdHolder.loadInterstitialAd(getApplicationContext());
                            finish();
                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            MyApplication.showingFullScreenAd = false;
                            AdHolder.loadInterstitialAd(getApplicationContext());
                            AdShowLimiter.shownCount++;
                            finish();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Clears the shared holder once the ad is on screen, so a later back
                            // press cannot show the same ad object again. The next ad comes from
                            // the reload in the dismiss or failure callback.
                            AdHolder.interstitialAd = null;
                        }
                    });


                    // Rate limit: inside the current window, ads are shown until shownCount reaches
                    // maxShowCount. Once the window has passed, the count restarts and a new window
                    // begins now. For example, with maxShowCount 2, a third press inside the window
                    // closes the screen without an ad.
                    long currentTime = SystemClock.elapsedRealtime();
                    if ((currentTime - AdShowLimiter.windowStartTime) < AdShowLimiter.windowDuration) {
                        if (AdShowLimiter.shownCount < AdShowLimiter.maxShowCount) {
                            AdHolder.interstitialAd.show(this);
                        } else {
                            MyApplication.showingFullScreenAd = false;
                            AdHolder.loadInterstitialAd(getApplicationContext());
                            finish();
                        }
                    } else {
                        AdShowLimiter.shownCount = 0L; // reset
                        AdShowLimiter.windowStartTime = currentTime;
                        AdHolder.interstitialAd.show(this);
                    }
                }
                else {


                    // With no preloaded ad, one is loaded on demand, but only when loadingAllAdId
                    // is "1" and the unit is not disabled with "11".
                    if (!PLATROOT_LoaderActivity.volumeControlBackFullId.equalsIgnoreCase("11") && PLATROOT_LoaderActivity.loadingAllAdId.equalsIgnoreCase("1")) {


                        // Not cancelable, so the user waits until a load callback dismisses it.
                        ProgressDialog progressDialog = new ProgressDialog(Volume_Activity.this,R.style.AppCompatAlertDialogStyle);
                        progressDialog.setCancelable(false);
                        progressDialog.setMessage("Showing Ads...");

                        long currentTime = SystemClock.elapsedRealtime();
                        // The dialog follows the same limit rule that is applied when the ad
                        // loads. When the limit is reached, the request still runs but no dialog
                        // appears, and the loaded ad is then skipped.
                        if ((currentTime - AdShowLimiter.windowStartTime) < AdShowLimiter.windowDuration)
                        {
                            if (AdShowLimiter.shownCount < AdShowLimiter.maxShowCount)
                            {
                                progressDialog.show();
                            }
                        } else {
                            progressDialog.show();
                        }

                        // The ad loaded here is shown once and never stored in AdHolder. AdHolder
                        // is refilled separately through loadInterstitialAd in every callback.
                        InterstitialAd.load(this, PLATROOT_LoaderActivity.volumeControlBackFullId, AdConfig.getAdRequest(this), new InterstitialAdLoadCallback() {
                            @Override public void onAdLoaded(InterstitialAd ad) {
                                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override public void onAdFailedToShowFullScreenContent(AdError error) {
                                        MyApplication.showingFullScreenAd = false;
                                        AdHolder.loadInterstitialAd(getApplicationContext());
                                        finish();
                                    }

                                    @Override public void onAdDismissedFullScreenContent() {
                                        MyApplication.showingFullScreenAd = false;
                                        AdHolder.loadInterstitialAd(getApplicationContext());
                                        AdShowLimiter.shownCount++;
                                        finish();
                                    }
                                });

                                MyApplication.showingFullScreenAd = true;
                                // The limit is checked again at load time because time passes
                                // while the request is pending. The window may have expired
                                // meanwhile, and then the count restarts here.
                                long currentTime = SystemClock.elapsedRealtime();
                                if ((currentTime - AdShowLimiter.windowStartTime) < AdShowLimiter.windowDuration)
                                {
                                    if (AdShowLimiter.shownCount < AdShowLimiter.maxShowCount)
                                    {
                                        ad.show(Volume_Activity.this);
                                    }
                                    else
                                    {
                                        MyApplication.showingFullScreenAd = false;
                                        AdHolder.loadInterstitialAd(getApplicationContext());
                                        finish();
                                    }
                                } else {
                                    AdShowLimiter.shownCount = 0L; // reset
                                    AdShowLimiter.windowStartTime = currentTime;
                                    ad.show(Volume_Activity.this);
                                }


                                // isShowing guards the case where the dialog was never shown
                                // because the limit had been reached when the request started.
                                if (progressDialog.isShowing())
                                {
                                    progressDialog.dismiss();
                                }

                            }
                            // A failed load closes the screen without an ad, after removing the
                            // dialog so it does not outlive the activity.
                            @Override public void onAdFailedToLoad(LoadAdError error)
                            {
                                if (progressDialog.isShowing())
                                {
                                    progressDialog.dismiss();
                                }
                                AdHolder.loadInterstitialAd(getApplicationContext());
                                finish();
                            }
                        });

                    }

                    else
                    {
                        // With the unit id "11" or loadingAllAdId not "1", a background load is
                        // still started so a later back press may find a preloaded ad, and this
                        // screen closes.
                        AdHolder.loadInterstitialAd(getApplicationContext());
                        finish();
                    }



                }

            } catch (Exception e) {
                // An exception thrown while preparing or showing the ad still leads to a reload
                // and a close, so back always leaves the screen in this path.
                AdHolder.loadInterstitialAd(getApplicationContext());
                finish();
            }

        }
        else
        {
            // Odd count: close without any ad.
            finish();
        }

        // Incremented after every branch, even after finish, so the parity alternates across
        // presses. With the flag "0" the reset above runs before the check, so the count is always
        // 0 when tested.
        backPressCount++;

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_volume);
        volumeUpButton = findViewById(R.id.btnUp);
        volumeDownButton = findViewById(R.id.btnDown);
        topPanel = findViewById(R.id.topPanel);
        backButton = findViewById(R.id.back);

        // AdHolder is initialised before setSize, which scales views from the given design
        // sizes.
        AdHolder.init(Volume_Activity.this);
        AdHolder.setSize(volumeUpButton, 290,120);
        AdHolder.setSize(volumeDownButton, 290,120);
        AdHolder.setSize(topPanel, 1080,185);
        AdHolder.setSize(backButton, 65,65);


        // Obtained once and reused by both button listeners.
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        volumeUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // adjustVolume moves the stream the system considers active by one step per tap.
                // FLAG_PLAY_SOUND plays the volume tone as feedback.
                audioManager.adjustVolume(AudioManager.ADJUST_RAISE, AudioManager.FLAG_PLAY_SOUND);
            }
        });
        volumeDownButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                audioManager.adjustVolume(AudioManager.ADJUST_LOWER, AudioManager.FLAG_PLAY_SOUND);
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The on-screen back button goes through onBackPressed, so it follows the same ad
                // and press-count rules as the system back key.
                onBackPressed();
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();

        // A banner is built only when extraCountryShow is set and the device is online. Otherwise
        // the banner container is left untouched.
        if (PLATROOT_LoaderActivity.extraCountryShow)
        {
            if (PLATROOT_LoaderActivity.isNetworkConnected(Volume_Activity.this))
            {
                bannerAdContainer = findViewById(R.id.ad_view_container);
                // The old banner is destroyed and the container emptied first. onResume runs on
                // every return to the screen, and without this each resume would add another
                // banner.
                if (bannerAdView != null) bannerAdView.destroy();
                bannerAdContainer.removeAllViews();

                // 1) Create the banner
                bannerAdView = new AdView(this);
                bannerAdView.setAdUnitId(PLATROOT_LoaderActivity.extraVolumeBanner);

                // 2) Put it inside our FrameLayout
                bannerAdContainer.addView(bannerAdView);

                // 3) Compute a responsive AdSize
                DisplayMetrics dm = DisplayHelper.getMetrics(getWindowManager().getDefaultDisplay());
                // Pixels are converted to dp for the adaptive size request. For example, 1080 px
                // at density 3.0 gives 360 dp, and the int cast drops any fraction.
                float widthDp = dm.widthPixels / dm.density;
                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) widthDp);

                bannerAdView.setAdSize(adSize);

                View layADs = findViewById(R.id.layADs);
                ViewGroup.LayoutParams layADparams = layADs.getLayoutParams();
                // AdSize reports the adaptive banner height in dp. AdHolder.dpToPx converts it to
                // pixels for the height of the ad area.
                layADparams.height = (int) AdHolder.dpToPx(adSize.getHeight(), this );

                // 4) Load the banner
                bannerAdView.loadAd(AdConfig.getAdRequest(this));
            }
        }


        nativeAdContainer = findViewById(R.id.flNativeAds);
        // The native container starts hidden on each resume. The colors below are parsed from
        // strings in PLATROOT_LoaderActivity, and Color.parseColor throws IllegalArgumentException
        // on a malformed value.
        nativeAdContainer.setVisibility(View.GONE);
        //Set Colors
        nativeAdContainer.setBackgroundColor(Color.parseColor(PLATROOT_LoaderActivity.nativeBackgroundColor));
        findViewById(R.id.ad_attribution).setBackgroundColor(Color.parseColor(PLATROOT_LoaderActivity.nativeButtonColor));

        // The NativeAdView comes from the layout. Its child views are registered as headline,
        // body, call to action, icon, stars and advertiser so the ad SDK knows where each asset
        // goes.
        nativeAdView = findViewById(R.id.ad_view);

        // Attach views to your NativeAdView:
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_icon));
        nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.ad_stars));
        nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_advertiser));

        // Native video ads start unmuted
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(false)
                .build();
        NativeAdOptions nativeOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        // Now build the AdLoader
        AdLoader.Builder builder =
                new AdLoader.Builder(this, PLATROOT_LoaderActivity.volumeNativeId);

        // A new AdLoader is built on every resume. NativeAdListener gets load events and
        // NativeAdLoadedListener gets the loaded ad, and both receive this activity.
        adLoader = builder.withAdListener(new NativeAdListener(this))
                .withNativeAdOptions(nativeOptions)
                .forNativeAd(new NativeAdLoadedListener(this))
                .build();

        // Finally load the ad
        adLoader.loadAd(AdConfig.getAdRequest(this));

    }

}
