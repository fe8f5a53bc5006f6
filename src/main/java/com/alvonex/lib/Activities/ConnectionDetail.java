/*
 * Shows details of the current VPN connection: the server's flag, a red or green status indicator
 * and the download and upload figures, framed by a native ad and, when a stored flag is set, an
 * adaptive banner ad. Ad unit ids and native ad colours are read from the "bdcPref" shared
 * preferences in onCreate. Live status arrives as local broadcasts with action "connectionState".
 * The receiver for them is registered in onResume and unregistered in onPause, so views update
 * only while the screen is in the foreground. Both exits set Main.backFromDetail before finishing.
 */
package com.alvonex.lib.Activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.alvonex.multiscreenvideoplayer2019.R;

import de.blinkt.openvpn.VpnProfile;
import de.blinkt.openvpn.core.OpenVPNService;

import adconfig.AdConfig;

import listener.NativeAdListener;
import listener.NativeAdLoadedListener;

import databinding.ActivityConnectionDetailBinding;

import display.DisplayHelper;

import java.util.ArrayList;

import utils.ScreenScaler;
import util.CountryFlags;

public class ConnectionDetail extends AppCompatActivity {


    public SharedPreferences prefs;
    /**
     * The two try blocks are separate, so a failure while tinting the indicator does not stop the
     * speed texts from updating, and a failure there does not undo the tint.
     */
    public final BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            try {

                String status = intent.getStringExtra("state");

                // A broadcast without a "state" extra leaves the tint unchanged; any value other
                // than exactly "CONNECTED" turns the indicator red.
                if (status != null) {
                    if (!status.equals("CONNECTED")) {
                        binding.imgActive.setColorFilter(Color.RED); //Red tint
                    } else {
                        binding.imgActive.setColorFilter(Color.GREEN); //Green tint
                    }
                }


            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                String byteIn = intent.getStringExtra("byteIn");
                String byteOut = intent.getStringExtra("byteOut");

                // A missing byte count is shown as a single space, which blanks that text instead
                // of keeping the previous value.
                if (byteIn == null) {
                    byteIn = " ";
                }
                if (byteOut == null) {
                    byteOut = " ";
                }
                binding.downloadSpeed.setText(byteIn);
                binding.uploadSpeed.setText(byteOut);


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Set in onCreate; the receiver runs only after onResume registers it, so binding is already
     * assigned when it is used.
     */
    public ActivityConnectionDetailBinding binding;
    /**
     * Filled from preferences in onCreate; the colour strings go to Color.parseColor, so a stored
     * value it cannot parse makes onCreate throw.
     */
    public String
        nativeConnection,bgColor,nativeBtnColor,bannerAdUnitId,
        nativeTextColor;
    public AdLoader adLoader;
    public NativeAdView nativeAdView;
    public FrameLayout nativeAdContainer;
    public AdView bannerAdView;
    public FrameLayout bannerContainer;

    public ConnectionDetail() {
        new ArrayList<>();
    }

    @Override
    public void onBackPressed() {
        // Sets the flag and finishes without calling the superclass, so the system back action and
        // the header arrow leave the same way.
        Main.backFromDetail = true;
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = ActivityConnectionDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        prefs = getSharedPreferences("bdcPref", MODE_PRIVATE);

        // Each stored value falls back to the default shown here when its key is absent.
        nativeConnection = prefs.getString("native_connection", "11");
        bannerAdUnitId = prefs.getString("ext_banner_connection", "11");
        nativeTextColor = prefs.getString("nativeTextColor", "#ffffff");
        nativeBtnColor = prefs.getString("nativeBtnColor", "#766FE1");
        bgColor = prefs.getString("nativeBgColor", "#26262F");
        boolean isExtraCountryShow = prefs.getBoolean("isExtraCountryShow", false);
        // The banner is built only when isExtraCountryShow is stored as true; otherwise
        // bannerContainer and bannerAdView stay null.
        if (isExtraCountryShow) {
            // Banner Ad
            bannerContainer = findViewById(R.id.ad_view_container);
            bannerAdView = new AdView(this);
            bannerAdView.setAdUnitId(bannerAdUnitId);
            bannerContainer.addView(bannerAdView);
            AdSize adSize;
            // Determine the screen width to use for the ad width.
            DisplayMetrics outMetrics = DisplayHelper.getMetrics(getWindowManager().getDefaultDisplay());
            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;

            // Converts the screen width from pixels to density-independent pixels, which the
            // adaptive banner size needs; for example 1080 px at density 2.75 gives 392.7,
            // truncated to 392.
            int adWidth = (int) (widthPixels / density);

            // Get adaptive ad size for the ad view.
            adSize = AdSize
                    .getCurrentOrientationAnchoredAdaptiveBannerAdSize(ConnectionDetail.this, adWidth);
            bannerAdView.setAdSize(adSize);
            View annoucementHolder = findViewById(R.id.layADs);
            // The holder is sized to the banner's height, converted from dp to pixels, so the
            // layout reserves that space before the ad arrives.
            annoucementHolder.getLayoutParams().height = (int) ScreenScaler.dpToPx(adSize.getHeight(), ConnectionDetail.this);
            bannerAdView.loadAd(AdConfig.getAdRequest(this));
        }


        nativeAdContainer = findViewById(R.id.flNativeAds);
        // INVISIBLE hides the native ad area but keeps its space in the layout, so content does
        // not shift if it is shown later.
        nativeAdContainer.setVisibility(View.INVISIBLE);
        nativeAdContainer.setBackgroundColor(Color.parseColor(bgColor));
        findViewById(R.id.ad_attribution).setBackgroundColor(Color.parseColor(nativeBtnColor));
        nativeAdView = findViewById(R.id.ad_view);
        // Registering each asset view tells the ads SDK which child displays which part of the
        // native ad; every id must exist inside ad_view.
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_icon));
        nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.ad_stars));
        nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_advertiser));

        VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
        // Native video ads start with sound on.
        videoOptionsBuilder.setStartMuted(false);
        VideoOptions videoOptions = videoOptionsBuilder.build();

        AdLoader.Builder builder = new AdLoader.Builder(this, nativeConnection);
        builder.withAdListener(new NativeAdListener(this));
        builder.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(videoOptions).build());
        // Both listeners receive this activity: NativeAdListener gets the ad events and
        // NativeAdLoadedListener gets the loaded native ad.
        builder.forNativeAd(new NativeAdLoadedListener(this));
        adLoader = builder.build();
        adLoader.loadAd(AdConfig.getAdRequest(this));

        // The flag is loaded only when the VPN service has a profile; its mUsername is passed to
        // CountryFlags.getFlag, and the earth icon shows while the image loads.
        if (OpenVPNService.getProfile() != null) {

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    VpnProfile vpnProfile = OpenVPNService.getProfile();
                }
            }, 300);
            Glide.with(this)
                    .load(CountryFlags.getFlag(OpenVPNService.getProfile().mUsername))
                    .placeholder(R.drawable.ic_earth)
                    .into(binding.imgSelectedFlag);

        }


        binding.imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Main.backFromDetail = true;
                // Goes through onBackPressed rather than finish, so the arrow takes the same exit
                // path as the back button.
                ConnectionDetail.this.onBackPressed();
            }
        });


        // Initialised with this activity before the scaleView calls that follow.
        ScreenScaler.init(this);
        // Sizes are given in a 1080-wide design space, as the 1080-wide header shows, and scaled
        // by ScreenScaler.
        ScreenScaler.scaleView(binding.imgBack, 90, 90, true);
        ScreenScaler.scaleView(binding.header, 1080, 150, true);
        ScreenScaler.scaleView(binding.relCountryDetail, 933, 215, true);
        ScreenScaler.scaleView(binding.imgSelectedFlag, 103, 104, true);
        ScreenScaler.scaleView(binding.imgActive, 65, 49, true);
        ScreenScaler.scaleView(binding.divider1, 3, 87, true);
        ScreenScaler.scaleView(binding.downlodInfo, 373, 348, true);
        ScreenScaler.scaleView(binding.uploadInfo, 373, 348, true);
        ScreenScaler.scaleView(binding.downloadIc, 96, 97, true);
        ScreenScaler.scaleView(binding.uploadIc, 96, 97, true);
        ScreenScaler.scaleView(binding.dspeedHolder, 317, 85, true);
        ScreenScaler.scaleView(binding.uspeedHolder, 317, 85, true);

    }

    @Override
    public void onPause() {
        // Unregistering here pairs with registering in onResume, so the receiver is not registered
        // twice and stops touching views once the screen leaves the foreground.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(stateReceiver);
        super.onPause();
    }

    @Override
    public void onResume() {
        LocalBroadcastManager.getInstance(this).registerReceiver(stateReceiver, new IntentFilter("connectionState"));
        super.onResume();
    }

}
