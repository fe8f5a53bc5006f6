/*
 * Runs the start screen: onCreate lays out a full-screen page, scales its header and four large
 * buttons against a 1080-pixel-wide reference, and gives each button a listener that receives this
 * activity. Navigation goes through openActivity. It is reached after an overlay-permission result
 * (request 101) or a runtime-permission result (request 1020), and both read the destination
 * field, so that field must hold the target when those results arrive. Each onResume rebuilds the
 * ad area. A new adaptive banner is added when the loader's country flag is set and the network is
 * up. A native ad view is wired to a freshly built loader whose two listeners also receive this
 * activity.
 */
package com.alvonex.multiscreenvideoplayer2019.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.StrictMode;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.alvonex.multiscreenvideoplayer2019.PLATROOT_MainActivity;
import com.alvonex.multiscreenvideoplayer2019.R;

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

import display.DisplayHelper;
import listener.BackClickListener;
import listener.NativeAdLoadedListener;
import listener.NativeAdListener;
import listener.PlayerClickListener;
import listener.VolumeClickListener;
import listener.MoreOptionClickListener;

import utils.AdHolder;

public class PLATROOT_StartActivity extends androidx.appcompat.app.AppCompatActivity {
    // Set to "0" by the loader for the countries of its hide list; the exit screen reuses nativeAd.
    public static String startAdFlagOnline = "0";
    /**
     * Static, so one native ad reference is shared by every instance of this screen and outlives
     * it; nothing in this file assigns it.
     */
    public static NativeAd nativeAd;
    /**
     * The storage permission names that onRequestPermissionsResult passes to hasPermissions.
     */
    public final String[] permissions = { "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
    public long lastBackPressTime = 0;
    /**
     * openActivity maps 1 to the video list and 2 to the main screen; any other value opens
     * nothing.
     */
    public int destination = 0; //0 : no navigate destination select

    public ImageView popPlayerButton,playerButton,volumeButton,moreOptionButton;

    public ImageView backButton;
    public RelativeLayout topPanel;

    public FrameLayout nativeAdsLayout;
    public NativeAdView nativeAdView;
    /**
     * Replaced by a newly built loader on every onResume.
     */
    public i6.e_2 adLoader;

    public AdView bannerAd;
    public FrameLayout adContainer;

    public PLATROOT_StartActivity() {
        new ArrayList<>();
    }

    @Override
    public void onBackPressed() {
        // Back closes this screen at once, with no ad and no second-press step.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;

        popPlayerButton= findViewById(R.id.pop_player);
        playerButton= findViewById(R.id.player);
        volumeButton= findViewById(R.id.volume);
        moreOptionButton= findViewById(R.id.more_option);
        backButton=findViewById(R.id.back);
        topPanel=findViewById(R.id.topPanel);

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        try {
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        } catch (Exception e) {
            e.toString();
        }

        popPlayerButton.setOnClickListener(new d6.PopPlayerClickListener(this,1));
        playerButton.setOnClickListener(new PlayerClickListener(this));
        volumeButton.setOnClickListener(new VolumeClickListener(this));
        moreOptionButton.setOnClickListener(new MoreOptionClickListener(this));
        backButton.setOnClickListener(new BackClickListener(this));


        AdHolder.init(this);
        // Sizes are given against a 1080-wide reference, for example 630 by 150 for each main
        // button, and are scaled by AdHolder once init has run.
        AdHolder.setSize(topPanel,1080, 185);
        AdHolder.setSize(backButton,65, 65);
        AdHolder.setSize(playerButton,630, 150);
        AdHolder.setSize(popPlayerButton,630, 150);
        AdHolder.setSize(volumeButton,630, 150);
        AdHolder.setSize(moreOptionButton,630, 150);



    }

    /**
     * Returns false at the first permission that is not granted. A null context, a null array or
     * an empty array returns true, so with nothing to check the caller goes ahead. For example,
     * with both storage permissions granted the loop ends and true is returned.
     */
    public final boolean hasPermissions(Context context, String... permissions) {
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                int ret = ContextCompat.checkSelfPermission(context, permission);
                if (ret != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }

        return true;
    }


    /**
     * Starts the target on top of this screen without finishing it, so back from the target
     * returns here.
     */
    public final void openActivity(int destination) {
        switch (destination) {
            case 1:
                startActivity(new Intent(PLATROOT_StartActivity.this, VideoListPageActivity.class));
                break;
            case 2:
                startActivity(new Intent(PLATROOT_StartActivity.this, PLATROOT_MainActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Only request 101 is handled, and only on API 23 or higher, where the overlay permission
     * exists. resultCode is not read, because canDrawOverlays is asked directly. If the permission
     * is still denied, or on older versions, nothing opens.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.v("App", "OnActivity Result.");
        boolean hasPermission = false;
        if (requestCode == 101) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.canDrawOverlays(PLATROOT_StartActivity.this)) {
                    hasPermission = true;
                }
                if (hasPermission) {
                    openActivity(destination);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // This checks the requested permission names again rather than reading grantResults, so a
        // later grant outside this dialog also counts. The screen's own names are checked, since an
        // interrupted request delivers an empty array.
        if (requestCode == 1020 && hasPermissions(PLATROOT_StartActivity.this, this.permissions)) {
            openActivity(destination);
        }
    }

    /**
     * A banner is shown only when the loader reports the extra-country flag and a network
     * connection; the native ad part below is rebuilt on every resume regardless.
     */
    @Override
    public void onResume() {
        super.onResume();

        // The banner of the last resume is destroyed and removed before a new one is added.
        if (PLATROOT_LoaderActivity.extraCountryShow) {
            if(PLATROOT_LoaderActivity.isNetworkConnected(this)) {
                adContainer = findViewById(R.id.ad_view_container);
                if (bannerAd != null) bannerAd.destroy();
                adContainer.removeAllViews();
                bannerAd = new AdView(this);
                bannerAd.setAdUnitId(PLATROOT_LoaderActivity.extraStartBanner);
                adContainer.addView(bannerAd);
                DisplayMetrics displayMetrics = DisplayHelper.getMetrics(getWindowManager().getDefaultDisplay());
                float density = displayMetrics.density;
                float widthPixels = displayMetrics.widthPixels;
                // The adaptive size needs a width in dp: for example, 1080 pixels at density 2.75
                // gives 392 after truncation.
                int adWidth = (int) (widthPixels / density);
                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
                bannerAd.setAdSize(adSize);
                View layADs = findViewById(R.id.layADs);
                ViewGroup.LayoutParams layADslayoutParams = layADs.getLayoutParams();
                // The holder row is sized to the banner's height converted from dp to pixels, so
                // the layout reserves that space before the ad arrives.
                layADslayoutParams.height = (int) AdHolder.dpToPx(adSize.getHeight(), this);
                bannerAd.loadAd(ConsentSDK.getAdRequest(PLATROOT_StartActivity.this));
            }
        }


            nativeAdsLayout = findViewById(R.id.flNativeAds);
            // The native ad frame starts hidden on each resume, and this method never makes it
            // visible.
            nativeAdsLayout.setVisibility(View.GONE);

            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, which
            // would end onResume at this point.
            nativeAdsLayout.setBackgroundColor(Color.parseColor(PLATROOT_LoaderActivity.nativeBackgroundColor));
            View adAttribution = findViewById(R.id.ad_attribution);
            adAttribution.setBackgroundColor(Color.parseColor(PLATROOT_LoaderActivity.nativeButtonColor));



            nativeAdView = findViewById(R.id.ad_view);

            // Registering the asset views lets the SDK track impressions and clicks on them; they
            // must be set before an ad is bound to this view.
            nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
            nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
            nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
            nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_icon));
            nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.ad_stars));
            nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_advertiser));

            VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
            // Video inside the native ad plays with sound from the start.
            videoOptionsBuilder.setStartMuted(false);
            VideoOptions videoOptions = videoOptionsBuilder.build();

            // Native ad loader for the start screen
            String nativeAdUnitId = PLATROOT_LoaderActivity.start2NativeId;
            dp adClient = fp.f.b;
            t20 adapterCreator = y12.b(adClient);
            wp loaderBuilder = (wp) new ap(adClient, this, nativeAdUnitId, adapterCreator).d(this, false);
            NativeAdListener adListener = new NativeAdListener(this);
            // Each builder step sits in its own try, so a RemoteException in one is logged and the
            // later steps still run.
            try {
                loaderBuilder.t1(new bo(adListener));
            } catch (RemoteException e) {
                f1_2.k("Failed to set AdListener.", e);
            }
            try {
                loaderBuilder.Y0(new kv(4, false, -1, false, 1, new os(videoOptions), false, 0));
            } catch (RemoteException e) {
                f1_2.k("Failed to specify native ad options", e);
            }
            NativeAdLoadedListener adLoadedListener = new NativeAdLoadedListener(this);
            try {
                loaderBuilder.L2(new k50(adLoadedListener));
            } catch (RemoteException e) {
                f1_2.k("Failed to add google native ad listener", e);
            }
            i6.e_2 loader;
            // If build fails, a loader is still made around a fallback object, so adLoader is set
            // and loader.b still runs after any failure.
            try {
                loader = new i6.e_2(this, loaderBuilder.b(), jo.a);
            } catch (RemoteException e) {
                cs failedLoader = i6.d_2.a("Failed to build AdLoader.", e);
                loader = new i6.e_2(this, new bs(failedLoader), jo.a);
            }
            adLoader = loader;
            loader.b(ConsentSDK.getAdRequest(this));

    }
}
