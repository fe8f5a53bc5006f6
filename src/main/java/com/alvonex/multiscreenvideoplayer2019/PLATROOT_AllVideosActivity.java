/*
 * Lists the device's videos from the media store in a three-column grid, and moves on to a player
 * screen once exactly the required number has been picked. onCreate clears the shared selection in
 * PLATROOT_VUtil.pathPos, rebuilds the static path and name lists, queries the media store, and
 * then binds the adapter to list_Video, so the indices in pathPos refer to that list. The go
 * button checks that the selection count equals PLATROOT_VUtil.videos, stores the path list in
 * PLATROOT_SUtil.videoPath and opens the screen for 1, 2 or 4 videos. If an interstitial ad has
 * loaded, this happens only after the ad closes. Banner and interstitial requests are built
 * through the consent SDK.
 */
package com.alvonex.multiscreenvideoplayer2019;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alvonex.multiscreenvideoplayer2019.Activity.PLATROOT_PlayerActivity;
import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class PLATROOT_AllVideosActivity extends Activity{
    AdView adView;
    InterstitialAd interstitialAd;
    ImageView go, back;
    RecyclerView recyclerView;
    PLATROOT_AllVideoAdapter  workAdapter;

    /**
     * Paths and display names are appended in the same loop, so index i in both lists refers to
     * the same video. They are public static, and onCreate replaces both with new lists on every
     * creation.
     */
    public static ArrayList<String> list_Video = new ArrayList<>();
    public static ArrayList<String> list_VideoName = new ArrayList<>();
    RelativeLayout top;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.platroot_activity_all_videos);

        loadBanner();
        loadInterstitial();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Picks left over from an earlier visit would otherwise count toward the limit and point
        // into a list that has just been rebuilt.
        PLATROOT_VUtil.pathPos.clear();
        // New list objects are made here rather than clearing the old ones, so any reference still
        // held to the old lists keeps its old contents.
        list_Video = new ArrayList<String>();
        list_VideoName = new ArrayList<String>();
        // The list is filled before the adapter is built around the same reference, so the first
        // layout shows every item without a notify call.
        loadVideos();

        recyclerView = findViewById(R.id.recyclerView);

        // The row listener does nothing here; picking happens only through the thumbnail tap
        // handled inside the adapter.
        workAdapter = new PLATROOT_AllVideoAdapter(list_Video,this, new PLATROOT_CustomItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });

        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(workAdapter);


        top = findViewById(R.id.top);


        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        go = findViewById(R.id.go);
        go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When an ad is ready, the check and navigation run in onAdClosed, after the user
                // dismisses the ad. Otherwise the same steps run at once in the else branch.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {


                            // Exactly PLATROOT_VUtil.videos picks are required. With videos = 4
                            // and three cells ticked, the toast reads "Select Any 4 Video"; the
                            // adapter stops the count from going higher.
                            if (PLATROOT_VUtil.pathPos.size() == PLATROOT_VUtil.videos) {
                                PLATROOT_SUtil.videoPath = null;
                                // The whole path list is shared, not only the picked entries; the
                                // picked indices stay in PLATROOT_VUtil.pathPos.
                                PLATROOT_SUtil.videoPath = list_Video;
                                // Only the values 1, 2 and 4 start a screen; any other value of
                                // videos does nothing even when the count matches.
                                if (PLATROOT_VUtil.videos == 1) {
                                    startActivity(new Intent(PLATROOT_AllVideosActivity.this, PLATROOT_PlayerActivity.class));
                                } else if (PLATROOT_VUtil.videos == 2) {
                                    startActivity(new Intent(PLATROOT_AllVideosActivity.this, PLATROOT_DoubleVideoActivity.class));
                                } else if (PLATROOT_VUtil.videos == 4) {
                                    startActivity(new Intent(PLATROOT_AllVideosActivity.this, PLATROOT_FourViewActivity.class));
                                }
                            } else {
                                Toast.makeText(PLATROOT_AllVideosActivity.this, "Select Any " + PLATROOT_VUtil.videos + " Video", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

                    interstitialAd.show();
                } else {

                    if (PLATROOT_VUtil.pathPos.size() == PLATROOT_VUtil.videos) {
                        PLATROOT_SUtil.videoPath = null;
                        PLATROOT_SUtil.videoPath = list_Video;


                        if (PLATROOT_VUtil.videos == 1) {
                            startActivity(new Intent(PLATROOT_AllVideosActivity.this, PLATROOT_PlayerActivity.class));
                        } else if (PLATROOT_VUtil.videos == 2) {
                            startActivity(new Intent(PLATROOT_AllVideosActivity.this, PLATROOT_DoubleVideoActivity.class));
                        } else if (PLATROOT_VUtil.videos == 4) {
                            startActivity(new Intent(PLATROOT_AllVideosActivity.this, PLATROOT_FourViewActivity.class));
                        }


                    } else {
                        Toast.makeText(PLATROOT_AllVideosActivity.this, "Select Any " + PLATROOT_VUtil.videos + " Video", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });


        setLay();

    }



    public void loadVideos() {


        Uri videoUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {
                MediaStore.Video.VideoColumns.DATA,
                MediaStore.Video.VideoColumns.DISPLAY_NAME,
                MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME,
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.VideoColumns.DATE_ADDED,
                MediaStore.Video.VideoColumns.DURATION};
        Context context = getApplicationContext();
        // Newest first, ordered by the date the video was taken.
        String orderBy = MediaStore.Video.Media.DATE_TAKEN + " DESC";
        // query can return null (for instance without storage permission); that lists no videos.
        Cursor cursor = context.getContentResolver().query(videoUri, projection,
                null, null, orderBy);
        // An empty MatrixCursor with the same columns lets getColumnIndexOrThrow, the loop, which
        // runs zero times, and close all work as usual.
        if (cursor == null) {
            cursor = new MatrixCursor(projection);
        }
        // The DATA column holds the file path string that is stored in list_Video and later passed
        // to Glide.
        int video_column_index = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
        while (cursor.moveToNext()) {
            String videoPath = cursor.getString(video_column_index);
            String s = MediaStore.Video.VideoColumns.DISPLAY_NAME;
            // The name column's index is looked up again on every row; the result is the same each
            // time.
            int index = cursor.getColumnIndexOrThrow(s);
            String fname = cursor.getString(index);
            list_Video.add(videoPath);
            list_VideoName.add(fname);
        }
        cursor.close();
    }



    void setLay() {
        // The top bar spans the full width and is 174/1920 of the screen height: on a
        // 1280-pixel-tall screen that is 1280*174/1920 = 116 pixels.
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels, (getResources().getDisplayMetrics().heightPixels * 174) / 1920);
        top.setLayoutParams(params1);

        // On a 720 x 1280 screen, the back and go icons come out at 720*65/1080 = 43 by
        // 1280*65/1920 = 43 pixels.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((getResources().getDisplayMetrics().widthPixels * 65) / 1080, (getResources().getDisplayMetrics().heightPixels * 65) / 1920);

        back.setLayoutParams(params);
        go.setLayoutParams(params);



    }

    private void loadBanner() {
        adView = findViewById(R.id.adView);
        AdRequest adRequest = ConsentSDK.getAdRequest(this);
        adView.loadAd(adRequest);
    }

    private void loadInterstitial(){
        interstitialAd = new InterstitialAd(this);
        // The interstitial's ad unit id comes from the fullscreen_id string resource. The ad loads
        // in the background, and isLoaded() in the go handler reports whether it is ready.
        interstitialAd.setAdUnitId(getString(R.string.fullscreen_id));
        AdRequest adRequest = ConsentSDK.getAdRequest(this);
        interstitialAd.loadAd(adRequest);
    }

}
