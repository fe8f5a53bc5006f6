/*
 * Lists the files in the "CalcVaultBrowser" storage folder and shows up to two adaptive banner
 * ads. onCreate reads the folder once and sorts it with FileComparator. It then either fills the
 * RecyclerView with a FileAdapter, or shows the empty message and hides every ad view. onResume
 * rebuilds the banners each time the activity comes back.
 */
package com.talnonix.alohabrowserwithprivatevpn;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvonex.multiscreenvideoplayer2019.R;

import display.DisplayHelper;
import utils.FileComparator;
import utils.ScreenScaler;
import utils.StoragePaths;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import adapters.FileAdapter;

import databinding.DownloadsBinding;

public class Downloads extends AppCompatActivity {
    public AdView bannerAd;
    public AdView extraBannerAd;
    public FrameLayout bannerContainer, extraBannerContainer;
    public SharedPreferences prefs;
    /**
     * Ad unit ids from "bdcPref"; both are "11" when the key is missing.
     */
    public String bannerId;
    public  String extBannerId;
    /**
     * Set once in onCreate. It is null when the folder is missing, cannot be listed or is empty,
     * so later reads must check for null.
     */
    public ArrayList<File> files;
    public DownloadsBinding viewBinding;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        viewBinding = DownloadsBinding.inflate(getLayoutInflater());
        setContentView(viewBinding.getRoot());
        prefs = getSharedPreferences("bdcPref", MODE_PRIVATE);   // 0 - for private mode
        bannerId = prefs.getString("banner_Downloads", "11");
        extBannerId = prefs.getString("ext_banner_download", "11");
        // The same folder name DownloadListActivity uses when building its download target paths.
        String parentPath = StoragePaths.getFolderPath("CalcVaultBrowser");

        ArrayList<File> data = new ArrayList<>();
        File dir = new File(parentPath);
        if (dir.exists()) {
            dir = new File(parentPath);
            Log.d("STORAGE_TAG", "onResume: " + dir);
            // listFiles returns null when the path is not a directory or an I/O error occurs. That
            // case and an empty folder both end with data set to null.
            File[] fileList = dir.listFiles();
         if(  fileList != null
                 && fileList.length != 0) {
             // Sorting happens before copying, so the adapter shows files in the order
             // FileComparator defines.
             Arrays.sort(fileList, new FileComparator());
             for (int i = 0; i < fileList.length; i++) {
                 data.add(fileList[i]);
             }
         }
         else
         {
             data = null;
         }
        } else {
            data = null;
        }
        files = data;
        // Both null and empty take this branch: the list is hidden, noDownload is shown, and all
        // four ad views are set to GONE.
        if(files == null
                || files.isEmpty()) {
            viewBinding.rclv.setVisibility(View.GONE);
            viewBinding.noDownload.setVisibility(View.VISIBLE);
            viewBinding.adViewContainer.setVisibility(View.GONE);
            viewBinding.adViewContainer1.setVisibility(View.GONE);
            viewBinding.layADs.setVisibility(View.GONE);
            viewBinding.layADs1.setVisibility(View.GONE);
        }
        else {
            viewBinding.rclv.setVisibility(View.VISIBLE);
            viewBinding.noDownload.setVisibility(View.GONE);
            viewBinding.rclv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            // The adapter receives the same list object held in the files field.
            viewBinding.rclv.setAdapter(new FileAdapter(this, files));
        }

     viewBinding.btnBackSet.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
             finish();
         }
     });

        ScreenScaler.init(this);
        ScreenScaler.scaleView(viewBinding.btnBackSet, 90, 90, true);
        ScreenScaler.scaleView(viewBinding.header, 1080, 150, true);
    }
    @Override
    public void onResume() {
        // Runs on each resume whether or not files were found; nothing here changes the visibility
        // set in onCreate.
        super.onResume();
            // The first banner is built only when BrowserHomeScreen.countryAllowed is true; the
            // second one below does not check it.
            if(BrowserHomeScreen.countryAllowed) {
                bannerContainer = findViewById(R.id.ad_view_container);
                // An earlier AdView is destroyed and the container cleared, so repeated resumes do
                // not stack banners.
                if (bannerAd != null) bannerAd.destroy();
                bannerContainer.removeAllViews();
                bannerAd = new AdView(this);
                bannerAd.setAdUnitId(bannerId);
                bannerContainer.addView(bannerAd);

                // Determine the screen width (less decorations) to use for the ad width.
                DisplayMetrics display = DisplayHelper.getMetrics(getWindowManager().getDefaultDisplay());
                float widthPixels = display.widthPixels;
                float density = display.density;
                // Width in dp is pixels over density, truncated: 720 px at density 2.0 gives 360.
                int adW = (int) (widthPixels / density);

                // Get the adaptive banner size.
                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adW);
                // Set the adaptive ad's size to the adSize.
                bannerAd.setAdSize(adSize);
                // The layADs wrapper height is set from the adaptive size's height through
                // ScreenScaler.dpToPx before the ad loads.
                int pixels = (int) ScreenScaler.dpToPx(adSize.getHeight(), this);
                findViewById(R.id.layADs).getLayoutParams().height = pixels;
                bannerAd.loadAd(ConsentSDK.getAdRequest(this));
            }

                // Repeats the same steps with extBannerId into ad_view_container1, sizing layADs1.
                extraBannerContainer = findViewById(R.id.ad_view_container1);
                if (extraBannerAd != null) extraBannerAd.destroy();
                extraBannerContainer.removeAllViews();
                extraBannerAd = new AdView(this);
                extraBannerAd.setAdUnitId(extBannerId);
                extraBannerContainer.addView(extraBannerAd);

                DisplayMetrics display1 = DisplayHelper.getMetrics(getWindowManager().getDefaultDisplay());
                float widthPixels1 = display1.widthPixels;
                float density1 = display1.density;
                int adW1 = (int) (widthPixels1 / density1);
                AdSize adSize1 = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adW1);
                extraBannerAd.setAdSize(adSize1);
                int pixels1 = (int) ScreenScaler.dpToPx(adSize1.getHeight(), this);
                findViewById(R.id.layADs1).getLayoutParams().height = pixels1;
                extraBannerAd.loadAd(ConsentSDK.getAdRequest(this));
            }
    }
