/*
 * A splash loader that fills the app-wide static ad ids, colours and flags from the "bdcPref"
 * preferences and, when online, requests a remote config file whose response goes to
 * ServerConfigCallback. The country step reads the SIM or network country and uses it to turn off
 * screen ad flags, shorten the ad load timeout, clear list ad ids and record the "extra country"
 * choice. It may then open the system add-account screen, whose result leads on to consent.
 * Consent leads to showAdThenNext, which picks an app open ad, a splash interstitial or a plain
 * delay. Every path ends in openStartActivity, which starts the start screen and finishes this
 * one. Other screens read the public static fields, and "11" is the value the code checks for as
 * an unset ad id.
 */
package com.alvonex.multiscreenvideoplayer2019.Activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.alvonex.lib.Activities.ServerList;
import com.alvonex.multiscreenvideoplayer2019.MyApplication;
import com.alvonex.multiscreenvideoplayer2019.PLATROOT_MainActivity;
import com.alvonex.multiscreenvideoplayer2019.R;
import com.alvonex.multiscreenvideoplayer2019.hardk.activities.VaultActivity;
import com.talnonix.alohabrowserwithprivatevpn.SearchWebTab;

import utils.AdHolder;
import adlimits.AdShowLimiter;
import consent.AdConfig;
import consent.ConsentInfoCallback;
import loader.AppOpenTimer;
import loader.ServerConfigCallback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * The static fields are process-wide: other activities read them after this screen finishes, and
 * onCreate overwrites most of them on each launch.
 */
public class PLATROOT_LoaderActivity extends AppCompatActivity {
    /**
     * These initializers only hold until onCreate reads the preferences, and some preference
     * defaults differ from them: nativeButtonColor starts as "#FA4572" but becomes "#4286F4" when
     * the key is absent.
     */
    public static String loadingStartAdId = "1", loadingAllAdId = "0", plnatGalleryBanner = "11", plnatVideoListBanner = "11", bannerFlag = "1", plnatAllVideoBanner = "11", bannerFrequency = "1", browserBanner = "11", nativeButtonColor = "#FA4572", serverListBanner = "11", nativeTextColor = "#ffffff";
    public static String tabListBanner = "11", nativeBackgroundColor = "#26293D", downloadsBanner = "11", showInterAtNotification = "0", downloadsListBanner = "11", showInterOnExitNotification = "0", bookmarkListBanner = "11", showExitInNotification = "0", historyListBanner = "11", notiWebActivityFullId = "11", extMainBanner = "11", notificationNativeId = "11", extConnectionBanner = "11", matchCountries = "", extDisconnectBanner = "11", firstUserCheckFlag = "";
    public static String extTabListBanner = "11", extDownloadBanner = "11", extDownloadListBanner = "11", extBookmarkListBanner = "11", extHistoryListBanner = "11";
    /**
     * Set from the matchCountries list in checkCountryAndConfigure; it keeps its earlier value
     * when no country code is found or the lookup throws.
     */
    public static boolean hasMatchedCountry = false;
    public static boolean extraCountryShow = false;
    /**
     * Used in seconds. showAdThenNext passes 30 × 1000 = 30000 ms as the total time to
     * AppOpenTimer, with a 1000 ms tick.
     */
    public static long appOpenTimeoutSeconds = 30L;
    public static int adFrequency = 2;
    public static int adCounterI = 0;
    public static int adCounterE = 0;
    public static int adCounterF = 0;
    public static int adCounterG = 0;
    public static int adCounterH = 0;
    /**
     * Assigned in onCreate before any method here uses them. The editor is shared by every method,
     * and commit writes synchronously.
     */
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public static String vConnectFullId = "11", appOpenSpId = "11", appOpenId = "11", publisherId = "11";
    public long startTime;
    /**
     * Each list is split by AdHolder.splitToList and compared with a lowercase two-letter country
     * code, so entries take effect only when they match that form.
     */
    public static String hideAdCountries = "", slowTimeoutCountries = "", extraCountries = "", allowedAdCountries = "";
    public static String extraStartBanner = "11", extraPlnatStartBanner = "11", extraAllVideoBanner = "11", extraVideoListBanner = "11", extraMainBanner = "11", extraVolumeBanner = "11", extraMoreBanner = "11", extraGalleryBanner = "11", preloadFullId = "11";
    /**
     * Built anew on every requestConsentThenContinue call.
     */
    public AdConfig consentManager;
    public static String startOptionFullId = "11", moreOptionBackFullId = "11", volumeControlBackFullId = "11", allVideoFullId = "11", allVideoBackFullId = "11", mainOptionFullId = "11";
    public static String searchWebFullId = "11";
    public static String searchWebBackFullId = "11";
    public static String splashFullscreenId = "11", vaultAddButtonFullId = "11";
    public static String viewOptionBackFullId = "11", playerBackFullId = "11", serverListFullId = "11", vDisconnectFullId = "11";
    public static String fourViewBackFullId = "11", doubleVideoBackFullId = "11";

    /**
     * The in-list banner and native ids below are reset to "11" in checkCountryAndConfigure unless
     * the device country is in allowedAdCountries.
     */
    public static String allVideoBannerAdId = "11", newVideoBannerAdId = "11";
    public static String galleryBannerAdId = "11", vaultBannerAdId = "11";
    public static String allVideoNativeAdId = "11", newVideoNativeAdId = "11";
    public static String galleryNativeAdId = "11", vaultNativeAdId = "11";

    public static String startNativeId = "11";
    public static String start2NativeId = "11";
    public static String volumeNativeId = "11";
    public static String mainNativeId = "11";
    public static String moreNativeId = "11";
    public static String exitNativeId = "11";
    public static String disconnectNativeId = "11";
    public static String mainViewNativeId = "11";
    public static String connectionNativeId = "11";
    /**
     * Shows the animated loading image while config, consent and ads are pending.
     */
    public ImageView loadingGifView;

    /**
     * Registered as a field initializer so it exists before the activity starts, which
     * registerForActivityResult requires. RESULT_OK stores isFirstUser, and that skips the
     * add-account prompt on later runs when firstUserCheckFlag is "1". Any result still continues
     * to consent.
     */
    public final ActivityResultLauncher<Intent> activityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // Cancelling leaves isFirstUser unset, so the prompt can appear again on the next
                // launch.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    prefsEditor.putBoolean("isFirstUser", true);
                    prefsEditor.commit();
                }
                requestConsentThenContinue();
            }
    );

    /**
     * getActiveNetworkInfo can return null when there is no network, so the null check comes
     * before isConnected.
     */
    public static boolean isNetworkConnected(Activity mActivity) {
        ConnectivityManager cm = (ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }


    /**
     * Starts loading an app open ad in the background if none is cached, then picks what to show
     * using the remote flags. The catch sends the user on when parsing a frequency or starting a
     * timer fails.
     */
    public void showAdThenNext() {
        startTime = 0;
        if (!((MyApplication) getApplication()).appOpenAdManager.isAdAvailable()) {
            ((MyApplication) getApplication()).appOpenAdManager.loadAd(this);
        }
        try {

            int rand;
            Random r = new Random();
            // rand is 0 to 99. With bannerFrequency "3", a draw of 42 gives 42 % 3 == 0 and an app
            // open ad, while 43 leads to the interstitial. "1" always picks the app open ad. "0"
            // throws ArithmeticException and a non-number throws NumberFormatException, and both
            // land in the catch.
            rand = r.nextInt(100);

            // shows the app open ad on every n-th random draw, an interstitial otherwise
            if (bannerFlag.equalsIgnoreCase("1")) {
                if (rand % Integer.parseInt(bannerFrequency) == 0) {
                    Log.d("====appopen:", rand + "");
                    // The timer gets the total wait in milliseconds, a 1000 ms tick and the same
                    // timeout in seconds.
                    AppOpenTimer smallTimer = new AppOpenTimer(this, appOpenTimeoutSeconds * 1000, 1000, appOpenTimeoutSeconds);
                    smallTimer.start();
                } else {
                    Log.d("====interestial:", rand + "");
                    // The 3000 ms delay keeps the loader on screen before the interstitial
                    // request.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showSplashAd();
                        }
                    }, 3000);

                }

            } else {

                // When bannerFlag is not "1", the code falls back in order: app open ad if
                // appOpenSpId is set, else the splash interstitial if its id is set, else just
                // wait 3000 ms and move on.
                if (!appOpenSpId.equalsIgnoreCase("11")) {
                    AppOpenTimer smallTimer = new AppOpenTimer(this, appOpenTimeoutSeconds * 1000, 1000, appOpenTimeoutSeconds);
                    smallTimer.start();
                } else {
                    if (!splashFullscreenId.equalsIgnoreCase("11")) {
                        showSplashAd();
                    } else {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                openStartActivity();
                            }
                        }, 3000);
                    }
                }

            }
        } catch (Exception e) {
            // Any exception still leaves the loader, so startup cannot stall here.
            openStartActivity();
        }
    }

    /**
     * Loads and shows the splash interstitial. A load failure, dismissal, failed show, exception,
     * or unset id each lead to openStartActivity, so the user is never left on the loader.
     */
    public final void showSplashAd() {
        try {
            if (!splashFullscreenId.equalsIgnoreCase("11")) {
                AdRequest myAdRequest = AdConfig.getAdRequest(this);
                InterstitialAd.load(this, splashFullscreenId, myAdRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError adLoadError) {
                        openStartActivity();
                    }

                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAdManager) {
                        FullScreenContentCallback fullSreenContentCallback = new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                MyApplication.showingFullScreenAd = false;
                                openStartActivity();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                MyApplication.showingFullScreenAd = false;
                                openStartActivity();
                            }
                        };
                        interstitialAdManager.setFullScreenContentCallback(fullSreenContentCallback);
                        // Raised just before show and cleared in both callbacks, so the shared
                        // flag marks only the time a full screen ad is up.
                        MyApplication.showingFullScreenAd = true;
                        interstitialAdManager.show(PLATROOT_LoaderActivity.this);
                    }
                });
            } else {
                openStartActivity();
            }
        } catch (Exception ex) {
            openStartActivity();
        }

    }

    /**
     * Preloads ads with the application context before navigating. finish removes the loader from
     * the back stack, so Back from the start screen does not return here.
     */
    public final void openStartActivity() {
        AdHolder.preloadAds(getApplicationContext());
        startActivity(new Intent(PLATROOT_LoaderActivity.this, PLATROOT_StartActivity.class));
        finish();
    }


    /**
     * Works out the country, applies the per-country lists to the static fields, then either
     * launches the add-account screen or goes straight to consent. Every branch ends in one of
     * those two, and the launcher's callback also leads to consent.
     */
    public void checkCountryAndConfigure() {
        String countryCode = null;

        try {
            TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            String simCountry = tm.getSimCountryIso();
            // The SIM country is used when it is two letters. The network country is read only
            // when the SIM gives none and the phone is not CDMA.
            if (simCountry != null && simCountry.length() == 2) {
                countryCode = simCountry.toLowerCase(Locale.US);
            } else if (tm.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) {
                String networkCountry = tm.getNetworkCountryIso();
                if (networkCountry != null && networkCountry.length() == 2) {
                    countryCode = networkCountry.toLowerCase(Locale.US);
                }
            }
        } catch (Exception e) {
        }

        List<String> hideAdList = AdHolder.splitToList(hideAdCountries, 2);

        if (countryCode != null) {
            try {
                // For hidden countries the per-screen online ad flags of other activities and the
                // browser back-press flag are set to "0".
                if (hideAdList.contains(countryCode)) {
                    PLATROOT_StartActivity.startAdFlagOnline = "0";
                    PLATROOT_MainActivity.mainAdFlagOnline = "0";
                    More_Activity.moreAdFlagOnline = "0";
                    Volume_Activity.volumeAdFlagOnline = "0";
                    VideoListPageActivity.videoListAdFlagOnline = "0";
                    PLATROOT_FourViewActivity.fourViewAdFlagOnline = "0";
                    PLATROOT_PlayerActivity.playerAdFlagOnline = "0";
                    PLATROOT_DoubleVideoActivity.doubleVideoAdFlagOnline = "0";
                    VaultActivity.vaultAdFlagOnline = "0";
                    SearchWebTab.backPressFlag = "0";
                }
            } catch (Exception e) {
            }
        }

        List<String> slowTimeoutList = AdHolder.splitToList(slowTimeoutCountries, 2);
        if (countryCode != null) {
            try {
                if (slowTimeoutList.contains(countryCode)) {
                    // Countries in this list get a 5000 ms ad load timeout.
                    AdShowLimiter.loadTimeoutMillis = 5000L;
                }
            } catch (Exception e) {
            }
        }

        List<String> allowedAdList = AdHolder.splitToList(allowedAdCountries, 2);

        try {
            // Unlike the checks above, this one also runs with a null country code. A list with no
            // null entry returns false, so the list ad ids get cleared. A list type that rejects
            // null throws into the empty catch and leaves them set.
            if (!allowedAdList.contains(countryCode)) {
                allVideoBannerAdId = "11";
                newVideoBannerAdId = "11";
                galleryBannerAdId = "11";
                vaultBannerAdId = "11";
                allVideoNativeAdId = "11";
                newVideoNativeAdId = "11";
                galleryNativeAdId = "11";
                vaultNativeAdId = "11";
            }
        } catch (Exception e) {
        }

        List<String> extraCountryList = AdHolder.splitToList(extraCountries, 2);
        try {
            // The choice is also saved as isExtraCountryShow so later code and later runs can read
            // it without repeating this check.
            if (extraCountryList.contains(countryCode)) {
                extraCountryShow = true;
                prefsEditor.putBoolean("isExtraCountryShow", true).commit();
            } else {
                extraCountryShow = false;
                prefsEditor.putBoolean("isExtraCountryShow", false).commit();

            }
        } catch (Exception e) {
        }

        List<String> matchlist = AdHolder.splitToList(matchCountries, 2);
        // With firstUserCheckFlag "1", the country match and prompt run only until isFirstUser is
        // stored. Any other value runs them on every launch.
        if (firstUserCheckFlag.equalsIgnoreCase("1")) {
            // isFirstUser becomes true only when the add-account screen returns RESULT_OK.
            boolean isFirst = prefs.getBoolean("isFirstUser", false);
            if (!isFirst) {
                if (countryCode != null) {
                    try {
                        hasMatchedCountry = matchlist.contains(countryCode);
                    } catch (Exception e) {
                    }
                    if (hasMatchedCountry) {
                        try {
                            // hasMatch is written on every branch, so the stored value always
                            // follows the latest check: true here, false or the kept static value
                            // elsewhere.
                            prefsEditor.putBoolean("hasMatch", hasMatchedCountry).commit();
                        } catch (Exception e) {
                        }
                        // A 100 ms post before launching the system add-account screen filtered to
                        // the contacts authority. Consent is not requested here, because the
                        // launcher callback does it.
                        new Handler().postDelayed(() -> {
                            Intent intent = new Intent(Settings.ACTION_ADD_ACCOUNT);
                            intent.putExtra(Settings.EXTRA_AUTHORITIES, new String[]{"com.android.contacts"});
                            activityResultLauncher.launch(intent);
                        }, 100);
                    } else {
                        try {
                            prefsEditor.putBoolean("hasMatch", hasMatchedCountry).commit();
                        } catch (Exception e) {
                        }
                        requestConsentThenContinue();
                    }
                } else {
                    try {
                        prefsEditor.putBoolean("hasMatch", hasMatchedCountry).commit();
                    } catch (Exception e) {
                    }
                    requestConsentThenContinue();
                }
            } else {
                requestConsentThenContinue();
            }
        } else {
            // Same as the gated branch above, without the first-user check.
            if (countryCode != null) {
                try {
                    hasMatchedCountry = matchlist.contains(countryCode);
                } catch (Exception e) {
                }
                if (hasMatchedCountry) {
                    try {
                        prefsEditor.putBoolean("hasMatch", hasMatchedCountry).commit();
                    } catch (Exception e) {
                    }
                    new Handler().postDelayed(() -> {
                        Intent intent = new Intent(Settings.ACTION_ADD_ACCOUNT);
                        intent.putExtra(Settings.EXTRA_AUTHORITIES, new String[]{"com.android.contacts"});
                        activityResultLauncher.launch(intent);
                    }, 100);
                } else {
                    try {
                        prefsEditor.putBoolean("hasMatch", hasMatchedCountry).commit();
                    } catch (Exception e) {
                    }
                    requestConsentThenContinue();
                }
            } else {
                try {
                    prefsEditor.putBoolean("hasMatch", hasMatchedCountry).commit();
                } catch (Exception e) {
                }
                requestConsentThenContinue();
            }
        }

    }

    /**
     * Builds the shared progress dialog and a new AdConfig on each call. It asks for consent only
     * when no earlier run saved isDone, the device is online, and the consent SDK's user_status is
     * true. Otherwise it goes straight to the ads.
     */
    public void requestConsentThenContinue() {
        Context context = getApplicationContext();
        String privacyLink = getString(R.string.privacy_link);
        String publisherId = PLATROOT_LoaderActivity.publisherId;

        AdConfig.ProgressHolder.dialog = new ProgressDialog(this);
        AdConfig.ProgressHolder.dialog.setMessage("please wait...");
        AdConfig.ProgressHolder.dialog.setCancelable(false);

        consentManager = new AdConfig(this, publisherId, privacyLink);
        // isDone lives in its own "consentpreff" file. Once it is set, later launches skip the
        // consent request.
        boolean isConsentShown = getSharedPreferences("consentpreff", MODE_PRIVATE).getBoolean("isDone", false);
        // The consent SDK keeps this value in its own preferences file. When it is false the
        // request is skipped.
        boolean isSdkOn = getApplicationContext().getSharedPreferences("com.ayoubfletcher.consentsdk", Context.MODE_PRIVATE).getBoolean("user_status", false);
        if ((!isConsentShown) && isNetworkConnected(this) && isSdkOn) {
            AdConfig.ConsentCallback consentCallback = new AdConfig.ConsentCallback() {
                @Override
                public void onConsentResult(boolean userAnsweredConsent) {
                    SharedPreferences sharedPref = PLATROOT_LoaderActivity.this.getSharedPreferences("consentpreff", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPref.edit();
                    // apply writes asynchronously. isDone is stored whatever the user answered, so
                    // the request happens at most once per install.
                    editor.putBoolean("isDone", true);
                    editor.apply();
                    // The dialog is dismissed before moving on, so it does not stay over the ad or
                    // the next screen.
                    AdConfig.ProgressHolder.dialog.dismiss();
                    showAdThenNext();
                }
            };
            AdConfig.ProgressHolder.dialog.show();
            consentManager.requestConsentInfo(new ConsentInfoCallback(consentManager, consentCallback));
        } else {
            showAdThenNext();
        }
    }


    /**
     * Handles request code 100 the same way as the launcher callback: store isFirstUser on
     * RESULT_OK, then continue to consent. Other request codes only reach the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                prefsEditor.putBoolean("isFirstUser", true);
                prefsEditor.commit();
            }
            requestConsentThenContinue();
        }
    }


    /**
     * Order matters: the layout comes before findViewById, Firebase is initialised before
     * FirebaseMessaging is used, and all saved ids are loaded before the config fetch or country
     * step can read them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.platroot_activity_loader);
        // Hides the status bar for the splash.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        FirebaseApp.initializeApp(this);
        // The completion listener is empty, so a failed topic subscription has no effect on
        // startup.
        FirebaseMessaging.getInstance().subscribeToTopic("fire_alvonex_multiscreenvideoplayer").addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
            }
        });



        loadingGifView = findViewById(R.id.gifload);
        // Glide plays the raw loading animation in the ImageView.
        Glide.with(this)
                .load(R.raw.loading_gif)
                .into(loadingGifView);

        // The values read below were saved by earlier runs, so ads can
        // work offline with the last known ids.
        prefs = getSharedPreferences("bdcPref", MODE_PRIVATE);
        prefsEditor = prefs.edit();

        allVideoBannerAdId = prefs.getString("innerAdapter_Allvideo_banner", "11");
        newVideoBannerAdId = prefs.getString("innerAdapter_Newvideo_banner", "11");
        galleryBannerAdId = prefs.getString("innerAdapter_Gallery_banner", "11");
        vaultBannerAdId = prefs.getString("innerAdapter_Vault_banner", "11");
        allVideoNativeAdId = prefs.getString("innerAdapter_Allvideo_native", "11");
        newVideoNativeAdId = prefs.getString("innerAdapter_Newvideo_native", "11");
        galleryNativeAdId = prefs.getString("innerAdapter_Gallery_native", "11");
        vaultNativeAdId = prefs.getString("innerAdapter_Vault_native", "11");

        // Each key falls back to "11" or "0" when no earlier run saved it, so a first offline
        // launch shows no ads from these ids.
        loadingStartAdId = prefs.getString("plnat_loading_st", "11");
        loadingAllAdId = prefs.getString("plnat_loading_all", "11");
        extraMoreBanner = prefs.getString("extra_plnat_more_bn", "11");
        plnatGalleryBanner = prefs.getString("plnat_gallery_bn", "11");     //banner
        plnatVideoListBanner = prefs.getString("plnat_videoList_bn", "11");     // banner
        plnatAllVideoBanner = prefs.getString("plnat_allVideo_bn", "11");    //banner
        browserBanner = prefs.getString("banner_browser", "11");   //banner
        serverListBanner = prefs.getString("banner_serverlist", "11");   // banner
        tabListBanner = prefs.getString("banner_Tablist", "11");   //banner
        downloadsBanner = prefs.getString("banner_Downloads", "11");   //banner
        downloadsListBanner = prefs.getString("banner_Downloadslist", "11");  //banner
        extDownloadListBanner = prefs.getString("ext_banner_downloadlist", "11");  // banner
        bookmarkListBanner = prefs.getString("banner_Bookmarklist", "11");      //banner
        extBookmarkListBanner = prefs.getString("ext_banner_Bookmarklist", "11");      //banner
        historyListBanner = prefs.getString("banner_historylist", "11");   // banner
        extHistoryListBanner = prefs.getString("ext_banner_historylist", "11");   // banner
        extMainBanner = prefs.getString("ext_banner_main", "11");  // banner
        extConnectionBanner = prefs.getString("ext_banner_connection", "11");   //banner
        extDisconnectBanner = prefs.getString("ext_banner_disconnect", "11");  //banner
        extTabListBanner = prefs.getString("ext_banner_Tablist", "11");   //banner
        extDownloadBanner = prefs.getString("ext_banner_download", "11");   //banner
        extraStartBanner = prefs.getString("extra_start_banner", "11");  //banner
        extraPlnatStartBanner = prefs.getString("extra_plnatstart_banner", "11");   //banner
        extraAllVideoBanner = prefs.getString("extra_allvideo_banner", "11");  //banner
        extraVideoListBanner = prefs.getString("extra_videolist_banner", "11");
        extraMainBanner = prefs.getString("extra_main_banner", "11");   //banner
        extraVolumeBanner = prefs.getString("extra_volume_banner", "11");    //banner
        extraGalleryBanner = prefs.getString("extra_plnat_gallery_bn", "11");  //banner
        showExitInNotification = prefs.getString("plnat_showexitinnotifi", "0");  //notification
        showInterOnExitNotification = prefs.getString("plnat_showinteronexitnotifi", "0");  //notification
        showInterAtNotification = prefs.getString("plnat_showinteratnotific", "0");    //notification
        preloadFullId = prefs.getString("plnat_preload_full", "11");
        splashFullscreenId = prefs.getString("fullscreen_plnat_Splash", "11");
        vaultAddButtonFullId = prefs.getString("plnat_addbtn_vault_full", "11");
        startOptionFullId = prefs.getString("plnat_start_option_full", "11");
        moreOptionBackFullId = prefs.getString("plnat_moreopt_bck_full", "11");
        volumeControlBackFullId = prefs.getString("plnat_vlmcontrol_bck_full", "11");
        allVideoFullId = prefs.getString("plnat_allvideo_full", "11");
        allVideoBackFullId = prefs.getString("plnat_allvideo_bck_full", "11");
        mainOptionFullId = prefs.getString("plnat_main_option_full", "11");
        viewOptionBackFullId = prefs.getString("plnat_viewopt_bck_full", "11");
        fourViewBackFullId = prefs.getString("plnat_fourView_bck_full", "11");
        doubleVideoBackFullId = prefs.getString("plnat_doubleVideo_bck_full", "11");
        playerBackFullId = prefs.getString("plnat_player_bck_full", "11");
        notiWebActivityFullId = prefs.getString("plnat_notiWebactivity_full", "11");
        serverListFullId = prefs.getString("fullscreen_serverlist", "11");
        vConnectFullId = prefs.getString("fullscreen_v_connect", "11");
        vDisconnectFullId = prefs.getString("fullscreen_v_disconnect", "11");
        searchWebFullId = prefs.getString("fullscreen_A_SearchWeb", "11");
        searchWebBackFullId = prefs.getString("fullscreen_A_SearchWeb_back", "11");
        // These colour defaults replace the field initializers when no saved colour exists.
        nativeButtonColor = prefs.getString("nativeBtnColor", "#4286F4");
        nativeTextColor = prefs.getString("nativeTextColor", "#000000");
        nativeBackgroundColor = prefs.getString("nativeBgColor", "#FFFFFF");
        startNativeId = prefs.getString("plnat_start_nt", "11");
        start2NativeId = prefs.getString("plnat_start2_nt", "11");
        volumeNativeId = prefs.getString("plnat_volume_nt", "11");
        mainNativeId = prefs.getString("plnat_main_nt", "11");
        moreNativeId = prefs.getString("plnat_more_nt", "11");
        exitNativeId = prefs.getString("plnat_exit_nt", "11");
        disconnectNativeId = prefs.getString("nativeid_v_disconnecde", "11");
        mainViewNativeId = prefs.getString("nativeid_V_main", "11");
        connectionNativeId = prefs.getString("native_connection", "11");
        // Also fills a static flag owned by ServerList from the same preferences file.
        ServerList.serverAdFlagOnline = prefs.getString("server_AdFlagOnline", "11");
        notificationNativeId = prefs.getString("plnat_notification_nt", "11");

        appOpenSpId = prefs.getString("plant_appopen_sp", "11");
        appOpenId = prefs.getString("plant_appopen", "11");
        // Read into the static field. requestConsentThenContinue passes it to AdConfig.
        publisherId = prefs.getString("pubid", "11");


        // Online: the saved values stay in place while the remote file is requested. Offline: the
        // country step runs at once with the saved values.
        if (isNetworkConnected(PLATROOT_LoaderActivity.this)) {
            try {
                OkHttpClient client = new OkHttpClient();
                // The URL is the server link string resource, then the package name, then
                // "V9.txt".
                String URL = getResources().getString(R.string.srver_link) + getPackageName() + "V9.txt";
                Request.Builder request = new Request.Builder()
                        .url(URL);
                // enqueue runs the call on OkHttp's threads and returns at once. The next step is
                // up to ServerConfigCallback, which gets this activity.
                client.newCall(request.build()).enqueue(new ServerConfigCallback(this));
            } catch (Exception e) {
                // If building or enqueuing the request throws, startup carries on with the saved
                // values.
                checkCountryAndConfigure();
            }

        } else {
            checkCountryAndConfigure();
        }

    }
}
