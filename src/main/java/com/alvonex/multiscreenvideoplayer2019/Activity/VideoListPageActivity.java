/*
 * Lists the device's videos and carries this screen's ads. onCreate shows a loading dialog and
 * starts LoadVideosTask. The task queries MediaStore off the UI thread, reads each file's duration
 * and size, and at its end hands the kept entries to the static videoList and a new adapter.
 * onResume rebuilds up to two adaptive banners. onBackPressed decides whether leaving goes through
 * an interstitial, using the static back-press counter and the show count and time window in
 * AdShowLimiter; paths that do not show an ad call finish directly.
 */
package com.alvonex.multiscreenvideoplayer2019.Activity;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.alvonex.multiscreenvideoplayer2019.MyApplication;
import com.alvonex.multiscreenvideoplayer2019.R;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import adapter.VideoListAdapter;
import adlimits.AdShowLimiter;
import display.DisplayHelper;
import listener.BackAdCallback;
import utils.AdHolder;
import utils.RecyclerTouchListener;
import utils.VideoItem;

public class VideoListPageActivity extends androidx.appcompat.app.AppCompatActivity {

    public AdView bannerAd,secondBannerAd;
    public FrameLayout adContainer,adContainer1;
    /**
     * This list is static, so it is shared by every instance. Each load clears it before the scan
     * and fills it once the scan ends, both on the UI thread.
     */
    public static ArrayList<VideoItem> videoList = new ArrayList<>();
    /**
     * Opened and closed by LoadVideosTask.doInBackground.
     */
    public Cursor cursor;
    public Uri mediaUri;
    public ProgressDialog loadingDialog;

    public RecyclerView videoGrid;
    public VideoListAdapter videoAdapter;
    /**
     * While this holds "0", onBackPressed resets backPressCount first, so every press takes the ad
     * path.
     */
    public static String videoListAdFlagOnline="0";

    /**
     * Static, so the count carries over between openings of this screen.
     */
    public static int backPressCount=0;

    @Override
    public void onBackPressed() {

        if (videoListAdFlagOnline.equalsIgnoreCase("0")) {
            backPressCount = 0;
        }
        // An ad is offered only on every second back press
        if (backPressCount % 2 == 0) {


            // Trace with the flag not "0": the first press sees 0, takes this path, and the count
            // becomes 1. The next press sees 1, just finishes, and makes it 2. The press after
            // that takes this path again.
            try {
                // This branch uses the interstitial AdHolder already holds; the else-if below
                // loads one on the spot only when none is held.
                if (AdHolder.interstitialAd != null && !PLATROOT_LoaderActivity.allVideoBackFullId.equalsIgnoreCase("11")) {
                    MyApplication.showingFullScreenAd = true;

                    // Both ending callbacks preload the next interstitial and then finish, so the
                    // screen closes only after the ad is gone; only a dismissal counts toward the
                    // show limit.
                    AdHolder.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            MyApplication.showingFullScreenAd = false;
                            AdShowLimiter.shownCount++;
                            AdHolder.loadInterstitialAd(getApplicationContext());
                            finish();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError e) {
                            MyApplication.showingFullScreenAd = false;
                            AdHolder.loadInterstitialAd(getApplicationContext());
                            finish();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Cleared once shown, so the same ad object is never offered by a
                            // later press.
                            AdHolder.interstitialAd = null;
                        }
                    });

                    // Inside the current interval, at most maxShowCount ads are shown. Once the
                    // interval has passed, the count and the window start are reset, and the ad is
                    // shown.
                    boolean insideWindow = (SystemClock.elapsedRealtime() - AdShowLimiter.windowStartTime) < AdShowLimiter.windowDuration;
                    if (insideWindow) {
                        // Example with maxShowCount 3: a shownCount of 2 shows the ad, while 3
                        // skips it, preloads and finishes. The count rises only on dismissal, so
                        // failed shows do not use up the limit.
                        if (AdShowLimiter.shownCount < AdShowLimiter.maxShowCount) {
                            AdHolder.interstitialAd.show(this);
                        } else {
                            AdHolder.loadInterstitialAd(getApplicationContext());
                            finish();
                        }
                    } else {
                        AdShowLimiter.shownCount = 0;
                        AdShowLimiter.windowStartTime = SystemClock.elapsedRealtime();
                        AdHolder.interstitialAd.show(this);
                    }

                }  else if (!PLATROOT_LoaderActivity.allVideoBackFullId.equalsIgnoreCase("11") && PLATROOT_LoaderActivity.loadingAllAdId.equalsIgnoreCase("1")) {

                    // With no held ad, one is loaded now when loadingAllAdId is "1", and a
                    // non-cancelable dialog covers the wait.
                    ProgressDialog progressDialog = new ProgressDialog(this, R.style.AppCompatAlertDialogStyle);
                    progressDialog.setCancelable(false);
                    progressDialog.setMessage("Showing Ads...");

                    boolean insideWindow = (SystemClock.elapsedRealtime() - AdShowLimiter.windowStartTime) < AdShowLimiter.windowDuration;
                    // The dialog appears only when the limit would allow a show; the load itself
                    // runs either way.
                    if (insideWindow) {
                        if (AdShowLimiter.shownCount < AdShowLimiter.maxShowCount) {
                            progressDialog.show();
                        }
                    } else {
                        progressDialog.show();
                    }

                    InterstitialAd.load(this, PLATROOT_LoaderActivity.allVideoBackFullId, ConsentSDK.getAdRequest(this), new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            // What happens after this ad closes is left to BackAdCallback, which
                            // receives this activity.
                            interstitialAd.setFullScreenContentCallback(new BackAdCallback(VideoListPageActivity.this));
                            MyApplication.showingFullScreenAd = true;

                            // The window is checked again because time passes during the load;
                            // outside the window, the count and the window start are reset before
                            // showing.
                            boolean insideWindow = (SystemClock.elapsedRealtime() - AdShowLimiter.windowStartTime) < AdShowLimiter.windowDuration;
                            if (insideWindow) {
                                if (AdShowLimiter.shownCount < AdShowLimiter.maxShowCount) {
                                    interstitialAd.show(VideoListPageActivity.this);
                                } else {
                                    AdHolder.loadInterstitialAd(getApplicationContext());
                                    finish();
                                }
                            } else {
                                AdShowLimiter.shownCount = 0;
                                AdShowLimiter.windowStartTime = SystemClock.elapsedRealtime();
                                interstitialAd.show(VideoListPageActivity.this);
                            }

                            // The dialog is dismissed after show is called; isShowing covers the
                            // case where it was never shown.
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            // A failed load preloads the next ad for later and closes the screen.
                            AdHolder.loadInterstitialAd(getApplicationContext());
                            finish();
                        }
                    });


                } else {

                    // With no held ad and no on-demand load, the next ad is preloaded and the
                    // screen is left at once.
                    AdHolder.loadInterstitialAd(getApplicationContext());
                    finish();
                }
            } catch (Exception e) {
                // Any exception in the ad logic still preloads and closes, so back always leaves
                // the screen.
                AdHolder.loadInterstitialAd(getApplicationContext());
                finish();
            }



        } else {
            finish();
        }
        // The counter rises after every press, including when finish is still waiting on an ad
        // callback.
        backPressCount++;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ntmvrmvro_video_list_page);
        // Hides the status bar for this screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;

        // init runs before scaleView, which sizes the header and back button against the 1080-wide
        // reference.
        AdHolder.init(this);
        AdHolder.scaleView(findViewById(R.id.videoListHeader),1080, 150, true);
        AdHolder.scaleView(findViewById(R.id.back),65, 65, true);

        RelativeLayout header= findViewById(R.id.videoListHeader);
        ImageView backButton = findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {onBackPressed();
            }});

        videoGrid = findViewById(R.id.video_gridview);
        // doInBackground assigns the same URI again before it queries.
        mediaUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

        loadingDialog = new ProgressDialog(VideoListPageActivity.this, R.style.AppCompatAlertDialogStyle);
        loadingDialog.setMessage("Loading...");
        // Shown before the task starts; it is dismissed in onProgressUpdate once more than 10
        // videos are found, in onPostExecute, or in onDestroy.
        loadingDialog.show();



         // onPreExecute replaces this manager almost at once.
        videoGrid.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        // execute runs onPreExecute right away on this UI thread, before the background scan
        // begins.
        new LoadVideosTask().execute();


        videoGrid.addOnItemTouchListener(new RecyclerTouchListener(VideoListPageActivity.this, videoGrid, new RecyclerTouchListener.ClickListener() {
        }));
    }

    public class LoadVideosTask extends AsyncTask<Void, Integer, Void> {
        // Filled by the scan off the UI thread; handed to videoList in onPostExecute.
        public final ArrayList<VideoItem> foundVideos = new ArrayList<>();

        @Override
        public Void doInBackground(Void... params) {

            mediaUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            // Only the DATA column is read from each row, and the newest DATE_TAKEN first sets the
            // list order.
            final String[] columns = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA};
            final String orderBy = MediaStore.Video.Media.DATE_TAKEN + " DESC";
            cursor = getApplicationContext().getContentResolver().query(mediaUri, columns, null, null, orderBy);

            // A null cursor means the query failed; a Toast must be made on the UI thread, hence
            // runOnUiThread.
            if (cursor == null) {
                runOnUiThread(() -> Toast.makeText(VideoListPageActivity.this, "Something Went Wrong.", Toast.LENGTH_SHORT).show());
            } else if (cursor.moveToFirst()) {
                do {
                   // A retriever is made for each row and released either after the metadata reads
                   // or in the catch.
                   MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                   try {
                        int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
                        String path = cursor.getString(columnIndex);
                       File videoFile = new File(path);
                       String fileName = videoFile.getName();
                       // Any metadata failure, such as a missing duration causing a parse error,
                       // drops just that file through the catch, which releases the retriever.
                       retriever.setDataSource(VideoListPageActivity.this, Uri.fromFile(new File(path)));
                       long duration = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                       String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                       String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                       retriever.release();
                       // Example: 125000 ms gives 2 minutes and 125 - 120 = 5 seconds, so "02:05".
                       // An hour or more only grows the minutes, as 6000000 ms gives "100:00".
                       String timer = String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(duration), TimeUnit.MILLISECONDS.toSeconds(duration) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration)));
                       Integer.parseInt(String.valueOf(videoFile.length() / 1024));
                       long size = videoFile.length();

                       Log.e("ddddpa", size + "");
                       // Very small files are skipped
                       if (size > 100000) {
                           // The cutoff of 100000 bytes is about 97.7 KB; the width and height
                           // strings go into the item as read and may be null.
                           VideoItem video = new VideoItem(fileName, timer, path, width, height);
                           foundVideos.add(video);
                           // The running count reaches onProgressUpdate as values[0].
                           publishProgress(foundVideos.size());
                       }
                   }catch (Exception e){
                       try {
                           retriever.release();
                       } catch (Exception releaseError) {
                       }
                   }


                } while (cursor.moveToNext());
            } else {
                runOnUiThread(() -> Toast.makeText(VideoListPageActivity.this, "File does not exist", Toast.LENGTH_SHORT).show());
            }
            // After the scan, or after either toast, the cursor is closed here.
            if (cursor != null) {
                cursor.close();
            }
            return null;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The static list is cleared and bound to a fresh adapter, so the grid is empty while
            // the scan runs.
            videoList.clear();
                videoGrid.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            videoAdapter = new VideoListAdapter(VideoListPageActivity.this, videoList);
            videoGrid.setAdapter(videoAdapter);
        }

        @Override
        public void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // The loading dialog stays up until more than 10 videos are found, or until
            // onPostExecute runs. The rows are shown once onPostExecute hands them over.
            if (values[0] > 10) {
                loadingDialog.dismiss();
            }

        }

        @Override
        public void onPostExecute(Void result) {
            // Nothing is shown on a screen that is closing or gone.
            if (isFinishing() || isDestroyed()) {
                return;
            }
            // Results reach videoList only here, on the UI thread, so the adapter never sees the
            // list change while the scan is running.
            videoList.addAll(foundVideos);
                videoGrid.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            videoAdapter = new VideoListAdapter(VideoListPageActivity.this, videoList);
            videoGrid.setAdapter(videoAdapter);
            // When the task returns early above, the dialog is left for onDestroy to dismiss.
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog's window from outliving the activity.
        loadingDialog.dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (PLATROOT_LoaderActivity.extraCountryShow) {
            if(PLATROOT_LoaderActivity.isNetworkConnected(VideoListPageActivity.this)) {
                adContainer1 = findViewById(R.id.ad_view_container1);
                // The banner of the last resume is destroyed and removed before the new one.
                if (secondBannerAd != null) secondBannerAd.destroy();
                adContainer1.removeAllViews();

                secondBannerAd=new AdView(this);

                secondBannerAd.setAdUnitId(PLATROOT_LoaderActivity.extraVideoListBanner);
                adContainer1.addView(secondBannerAd);
                DisplayMetrics displayMetrics1 = DisplayHelper.getMetrics(getWindowManager().getDefaultDisplay());
                float density1 = displayMetrics1.density;
                float widthPixels1 = displayMetrics1.widthPixels;
                // Width in dp for the adaptive size; for example, 720 pixels at density 2.0 gives
                // 360.
                int adWidth1 = (int) (widthPixels1 / density1);
                AdSize adSize1 = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth1);
                secondBannerAd.setAdSize(adSize1);
                View layADs1 = findViewById(R.id.layADs1);
                ViewGroup.LayoutParams layADslayoutParams1 = layADs1.getLayoutParams();
                // The holder is sized to the banner height in pixels before the ad loads.
                layADslayoutParams1.height = (int) AdHolder.dpToPx(adSize1.getHeight(), this);

                secondBannerAd.loadAd(ConsentSDK.getAdRequest(VideoListPageActivity.this));
            }
        }





        // The main banner loads on every resume with no country or network check; the last
        // resume's banner is destroyed and removed first.
        adContainer = findViewById(R.id.ad_view_container);
        if (bannerAd != null) bannerAd.destroy();
        adContainer.removeAllViews();
        bannerAd = new AdView(this);

        // This banner's unit id comes from plnatVideoListBanner, separate from the extra banner's
        // id.
        bannerAd.setAdUnitId(PLATROOT_LoaderActivity.plnatVideoListBanner);
        adContainer.addView(bannerAd);
        DisplayMetrics displayMetrics = DisplayHelper.getMetrics(getWindowManager().getDefaultDisplay());
        float density = displayMetrics.density;
        float widthPixels = displayMetrics.widthPixels;
        int adWidth = (int) (widthPixels / density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        bannerAd.setAdSize(adSize);
        View layADs = findViewById(R.id.layADs);
        ViewGroup.LayoutParams layADslayoutParams = layADs.getLayoutParams();
        layADslayoutParams.height = (int) AdHolder.dpToPx(adSize.getHeight(), this);

        bannerAd.loadAd(ConsentSDK.getAdRequest(VideoListPageActivity.this));
    }


}
