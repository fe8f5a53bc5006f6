/*
 * Home screen where the user chooses one, two or four videos to play at once. Each choice stores
 * the count in the static PLATROOT_VUtil.videos and opens PLATROOT_AllVideosActivity, which reads
 * that value as its selection limit. On Android 6.0 and later, if the app may not yet modify
 * system settings, it sends the user to the system settings page for that permission. Layout sizes
 * are scaled from a 1080 x 1920 reference, and a banner ad is requested through the consent SDK.
 */
package com.alvonex.multiscreenvideoplayer2019;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alvonex.multiscreenvideoplayer2019.Activity.PLATROOT_AllVideosActivity;
import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class PLATROOT_MainActivity extends Activity implements View.OnClickListener {

    public static String mainAdFlagOnline = "0";

    ImageView  back, oneViewBtn, doubleViewsBtn, fourViewsBtn;
    AdView adView;

    RelativeLayout top;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.platroot_activity_main);

        loadBanner();

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        top = findViewById(R.id.top);

        back = findViewById(R.id.back);
        back.setOnClickListener(this);
        oneViewBtn = findViewById(R.id.oneViewBtn);
        oneViewBtn.setOnClickListener(this);
        doubleViewsBtn = findViewById(R.id.doubleViewsBtn);
        doubleViewsBtn.setOnClickListener(this);
        fourViewsBtn = findViewById(R.id.fourViewsBtn);
        fourViewsBtn.setOnClickListener(this);

        // Settings.System.canWrite exists only from API 23; below that, no check or prompt is
        // made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean canWrite = Settings.System.canWrite(this);
            if (!canWrite) {
                requestWriteSettings();
            }
        }

        setLay();

    }

    @Override
    public void onClick(View v) {
        // One listener serves all four buttons and tells them apart by view id.
        switch (v.getId()) {

            case R.id.back:
                onBackPressed();
                break;
            case R.id.oneViewBtn:

                // The count must be stored before the next screen starts, because that screen's
                // adapter and go button read it as the required number of picks.
                PLATROOT_VUtil.videos=1;
                startActivity(new Intent(this,PLATROOT_AllVideosActivity.class));
                break;
            case R.id.doubleViewsBtn:

                PLATROOT_VUtil.videos=2;
                startActivity(new Intent(this,PLATROOT_AllVideosActivity.class));
                break;
            case R.id.fourViewsBtn:

                PLATROOT_VUtil.videos=4;
                startActivity(new Intent(this,PLATROOT_AllVideosActivity.class));
                break;
        }
    }

    void requestWriteSettings(){
        Toast.makeText(this,"Allow Permission",Toast.LENGTH_SHORT).show();
        // The package: data URI opens the write-settings page for this app alone rather than the
        // general list of apps.
        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }


    void setLay(){
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels, (getResources().getDisplayMetrics().heightPixels * 174) / 1920);
        top.setLayoutParams(params1);

        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams((getResources().getDisplayMetrics().widthPixels * 65) / 1080, (getResources().getDisplayMetrics().heightPixels * 65) / 1920);

        back.setLayoutParams(params2);

        // The three mode buttons share one size: on a 1080 x 1920 screen it is exactly 786 x 153,
        // and on a 720 x 1280 screen it is 720*786/1080 = 524 by 1280*153/1920 = 102 pixels.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((getResources().getDisplayMetrics().widthPixels * 786) / 1080, (getResources().getDisplayMetrics().heightPixels * 153) / 1920);

        oneViewBtn.setLayoutParams(params);
        doubleViewsBtn.setLayoutParams(params);
        fourViewsBtn.setLayoutParams(params);

    }

    private void loadBanner() {
        adView = findViewById(R.id.adView);
        AdRequest adRequest = ConsentSDK.getAdRequest(this);
        adView.loadAd(adRequest);
    }

}
