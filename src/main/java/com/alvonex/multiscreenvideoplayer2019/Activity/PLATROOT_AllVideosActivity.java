/*
 * Reads every video's file path from MediaStore into a static list, shows that list through
 * VideoAdapter in a grid, and reserves space for banner ads. The selection lives in the static
 * PLATROOT_VUtil.pathPos, which is cleared on each onCreate. The go button compares its size with
 * PLATROOT_VUtil.videos, publishes the path list through PLATROOT_SUtil.videoPath, then starts the
 * single, double or four-view player. onResume rebuilds the banners on every visit; the second
 * banner appears only when PLATROOT_LoaderActivity.extraCountryShow is set and the network is up.
 */
package com.alvonex.multiscreenvideoplayer2019.Activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvonex.multiscreenvideoplayer2019.R;

import adapter.VideoAdapter;
import adconfig.AdConfig;
import com.alvonex.multiscreenvideoplayer2019.PLATROOT_VUtil;
import com.alvonex.multiscreenvideoplayer2019.PLATROOT_SUtil;
import utils.AdHolder;
import helper.VideoSelectListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdSize;

import java.util.ArrayList;

/**
 * Lists device videos newest first in a two-column grid, and opens the player matching
 * PLATROOT_VUtil.videos once exactly that many are selected.
 */
public class PLATROOT_AllVideosActivity extends Activity {


    public ImageView backButton, goButton;
    /**
     * Static and reassigned on each onCreate, so a list already handed to PLATROOT_SUtil.videoPath
     * stays a separate object and is not emptied by a later visit.
     */
    public static ArrayList<String> videoPaths = new ArrayList<>();

    public RecyclerView recyclerView;
    public VideoAdapter adapter;
    /**
     * Elapsed-realtime timestamp of the last accepted go click, used for a two-second debounce.
     */
    public long lastClickTime = 0;
    public RelativeLayout topPanel;
    public FrameLayout adViewContainer, adViewContainer1;
    public AdView adView, adView1;

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.platroot_activity_all_videos);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Clears selections left over from an earlier visit so they don't count toward the
        // required number.
        PLATROOT_VUtil.pathPos.clear();
        videoPaths = new ArrayList<>();
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String[] fn_projection = {
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DATA,
                MediaStore.MediaColumns.DATE_ADDED,
                MediaStore.Video.Media.DURATION
        };

        // The query can return null (e.g. storage unavailable), which lists no videos; no selection
        // means every indexed video is included.
        Cursor fn_cursor = getApplicationContext().getContentResolver().query(uri, fn_projection, null, null, MediaStore.Video.Media.DATE_TAKEN + " DESC");
        if (fn_cursor == null) {
            // An empty cursor with the same columns lets getColumnIndexOrThrow succeed and the
            // loop below run zero times.
            fn_cursor = new MatrixCursor(fn_projection);
        }
        int fn_file_data_column = fn_cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);

        while (fn_cursor.moveToNext()) {
            String fn_file_path = fn_cursor.getString(fn_file_data_column);
            int fn_file_display_name_column = fn_cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME);
            videoPaths.add(fn_file_path);
        }
        fn_cursor.close();
        Log.d("TAG", "fn_video: " + videoPaths.size());
        recyclerView = findViewById(R.id.recyclerView);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);

        Log.d("TAG", "Listsize: " + videoPaths.size());
        adapter = new VideoAdapter(videoPaths, this, new VideoSelectListener() {
        });

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        // View type 0 spans both columns as a full-width row; every other view type takes one
        // cell.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int viewType = adapter.getItemViewType(position);
                switch (viewType) {
                    default:
                        return 1;
                    case 0:
                        return 2; //number of columns of the grid
                }
            }
        });
        topPanel = findViewById(R.id.topPanel);
        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        goButton = findViewById(R.id.go);
        goButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: an accepted click at 5000 ms and another at 6500 ms gives 1500 < 2000,
                // so the second is ignored. lastClickTime is not updated then, so a click at 7100
                // ms is accepted.
                if (SystemClock.elapsedRealtime() - lastClickTime < 2000) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                // The selection must match PLATROOT_VUtil.videos exactly; both too few and too
                // many show the toast.
                if (PLATROOT_VUtil.pathPos.size() == PLATROOT_VUtil.videos) {
                    PLATROOT_SUtil.videoPath = null;
                    // The full path list is shared by reference, not only the selected entries.
                    PLATROOT_SUtil.videoPath = videoPaths;
                    // If the count matches but videos is not 1, 2 or 4, no activity is started and
                    // no toast is shown.
                    if (PLATROOT_VUtil.videos == 1) {
                        Intent intent = new Intent(PLATROOT_AllVideosActivity.this, PLATROOT_PlayerActivity.class);
                        startActivity(intent);
                    } else if (PLATROOT_VUtil.videos == 2) {
                        Intent intent = new Intent(PLATROOT_AllVideosActivity.this, PLATROOT_DoubleVideoActivity.class);
                        startActivity(intent);
                    } else if (PLATROOT_VUtil.videos == 4) {
                        Intent intent = new Intent(PLATROOT_AllVideosActivity.this, PLATROOT_FourViewActivity.class);
                        startActivity(intent);
                    }
                } else {
                    Toast.makeText(PLATROOT_AllVideosActivity.this, "Select Any " + PLATROOT_VUtil.videos + " Video", Toast.LENGTH_SHORT).show();
                }
            }

        });

        // Height is 174/1920 of the screen height in integer arithmetic; a 2400 px tall screen
        // gives 417600 / 1920 = 217 px after truncation. Integer.parseInt of the concatenated
        // string returns the same int.
        RelativeLayout.LayoutParams topLayoutParams = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels, Integer.parseInt(getResources().getDisplayMetrics().heightPixels * 174 / 1920 + ""));
        topPanel.setLayoutParams(topLayoutParams);

        // Scales a 65-unit square from a 1080x1920 design. A 1440x2560 screen gives 93600 / 1080 =
        // 86 by 166400 / 1920 = 86, both truncated. One params object serves both buttons.
        LinearLayout.LayoutParams backParam = new LinearLayout.LayoutParams(Integer.parseInt(getResources().getDisplayMetrics().widthPixels * 65 / 1080 + ""), Integer.parseInt(getResources().getDisplayMetrics().heightPixels * 65 / 1920 + ""));
        backButton.setLayoutParams(backParam);
        goButton.setLayoutParams(backParam);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The extra banner needs both the flag and a live connection; otherwise container 1 keeps
        // whatever it held before.
        if (PLATROOT_LoaderActivity.extraCountryShow) {
            if (PLATROOT_LoaderActivity.isNetworkConnected(this)) {
                adViewContainer1 = findViewById(R.id.ad_view_container1);
                // The old AdView is destroyed and the container emptied before a new one is added,
                // so repeated resumes leave one banner per container.
                if (adView1 != null) adView1.destroy();
                adViewContainer1.removeAllViews();
                adView1 = new AdView(this);
                adView1.setAdUnitId(PLATROOT_LoaderActivity.extraAllVideoBanner);
                adViewContainer1.addView(adView1);
                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);
                float widthPixels = outMetrics.widthPixels;
                float density = outMetrics.density;
                // Converts the screen width to dp for the adaptive size; for example, 1080 px at
                // density 2.75 gives 392.7, truncated to 392 dp.
                int adWidth = (int) (widthPixels / density);
                AdSize adSize1 = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
                adView1.setAdSize(adSize1);
                View adsLayout1 = findViewById(R.id.layADs1);
                ViewGroup.LayoutParams layoutParams1 = adsLayout1.getLayoutParams();
                // The wrapping layout's height is set to the banner's dp height converted to
                // pixels, so the space matches the ad.
                layoutParams1.height = (int) AdHolder.dpToPx(adSize1.getHeight(), PLATROOT_AllVideosActivity.this);
                adView1.loadAd(AdConfig.getAdRequest(PLATROOT_AllVideosActivity.this));
            }
        }

        // Unlike the extra banner, the main banner is rebuilt and requested on every resume with
        // no flag or network check.
        adViewContainer = findViewById(R.id.ad_view_container);
        if (adView != null) adView.destroy();
        adViewContainer.removeAllViews();
        adView = new AdView(this);
        adView.setAdUnitId(PLATROOT_LoaderActivity.plnatAllVideoBanner);
        adViewContainer.addView(adView);
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // Same dp-width calculation as the extra banner, so both banners get the same adaptive
        // width.
        int adWidth = (int) (widthPixels / density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        adView.setAdSize(adSize);
        View adsLayout = findViewById(R.id.layADs);
        ViewGroup.LayoutParams layoutParams = adsLayout.getLayoutParams();
        layoutParams.height = (int) AdHolder.dpToPx(adSize.getHeight(), PLATROOT_AllVideosActivity.this);
        adView.loadAd(AdConfig.getAdRequest(PLATROOT_AllVideosActivity.this));
    }


}
