/*
 * Full-screen activity for browsing history. onCreate inflates the layout and attaches a
 * HistoryChangeObserver, built with this activity, to the view model's existingHistory. It also
 * wires a back button and a clear-all button; clear-all hands a ClearHistoryTask for the view
 * model's repository to the shared database write executor. Banner unit ids are read from the
 * "bdcPref" preferences in onCreate. onResume then uses them to rebuild one or two anchored
 * adaptive banners each time the activity returns to the foreground.
 */
package com.talnonix.alohabrowserwithprivatevpn;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.alvonex.multiscreenvideoplayer2019.R;
import com.talnonix.alohabrowserwithprivatevpn.database.TasksDatabase;

import adapters.HistoryAdapter;
import adconfig.AdConfig;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import databinding.AllSearchHistoryBinding;
import display.DisplayHelper;
import observers.HistoryChangeObserver;
import repository.BrowsingDataRepository;
import repository.ClearHistoryTask;
import utils.ScreenScaler;
import viewmodel.BrowsingDataViewModel;
import widget.CustomToast;

public class AllSearchHistory extends AppCompatActivity implements HistoryAdapter.HistoryItemListener {
    /**
     * Generated view binding; its root becomes the content view, and its recyclerView, btnBackSet
     * and clearAll views are used directly.
     */
    public AllSearchHistoryBinding viewBinding;

    public BrowsingDataViewModel browsingDataViewModel;

    //Prefs
    public SharedPreferences prefs;
    /**
     * Ad unit ids for the two banners, keyed for the history screen; a missing preference key
     * falls back to the string "11".
     */
    public String bannerId;
    public String extraBannerId;

    //AdLayout
    public FrameLayout adContainer;
    public FrameLayout extraAdContainer;

    //AdView
    public AdView adView;
    /**
     * Kept across resumes so the previous banner can be destroyed before a replacement is built.
     */
    public AdView extraAdView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

         viewBinding = AllSearchHistoryBinding.inflate(getLayoutInflater());
         // The fullscreen flag is set before setContentView, so the window is already fullscreen
         // for the first layout.
         this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
         WindowManager.LayoutParams.FLAG_FULLSCREEN);
         setContentView(viewBinding.getRoot());

        browsingDataViewModel = new BrowsingDataViewModel(getApplication());

        prefs = getSharedPreferences("bdcPref", MODE_PRIVATE);
        bannerId=prefs.getString("banner_historylist","11");
        extraBannerId=prefs.getString("ext_banner_historylist","11");


        // This activity is passed as the lifecycle owner, so the observer is bound to this
        // screen's lifecycle.
        browsingDataViewModel.existingHistory.observe(this, new HistoryChangeObserver(this));

        viewBinding.btnBackSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        viewBinding.clearAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BrowsingDataRepository repository = browsingDataViewModel.repository;
                // The clear runs on the database executor, off the main thread; execute returns at
                // once, so the toast below appears without waiting for the deletion to finish.
                TasksDatabase.databaseWriteExecutor.execute(new ClearHistoryTask(repository));
                CustomToast.makeText(AllSearchHistory.this,"All History Cleared").show();

            }
        });

        ScreenScaler.init(this);
        ScreenScaler.scaleView(viewBinding.recyclerView, 1080, 150, true);
        ScreenScaler.scaleView(viewBinding.btnBackSet, 90, 90, true);
        ScreenScaler.scaleView(viewBinding.clearAll, 170, 70, true);


    }

    @Override
    public void onResume() {
        super.onResume();
        // The main banner loads only when the static countryAllowed flag is set; the extra banner
        // below loads either way.
        if (BrowserHomeScreen.countryAllowed) {
            //Banner Ad
            adContainer = findViewById(R.id.ad_view_container);
            // Destroying the old view and emptying the container keeps a single banner in the
            // container across repeated resumes.
            if (adView != null) adView.destroy();
            adContainer.removeAllViews();
            adView = new AdView(this);
            adView.setAdUnitId(bannerId);
            adContainer.addView(adView);
            DisplayMetrics displayMetrics = DisplayHelper.getMetrics(getWindowManager().getDefaultDisplay());
            float density = displayMetrics.density;
            int widthPixels = displayMetrics.widthPixels;
            // Adaptive sizing takes the width in dp: for example 1080 px at density 2.625 gives
            // 411 dp, since the cast truncates 411.4.
            AdSize bAdSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (widthPixels / density));
            adView.setAdSize(bAdSize);
            View llAd = findViewById(R.id.layADs);
            ViewGroup.LayoutParams params = llAd.getLayoutParams();
            // The wrapper layout's height is set to the banner height, converted from dp back to
            // pixels.
            params.height = (int) ScreenScaler.dpToPx(bAdSize.getHeight(), this);
            adView.loadAd(AdConfig.getAdRequest(this));
        }

        //Extra Banner Ad
        extraAdContainer = findViewById(R.id.ad_view_container1);
        if (extraAdView != null) extraAdView.destroy();
        extraAdContainer.removeAllViews();
        extraAdView = new AdView(this);
        extraAdView.setAdUnitId(extraBannerId);
        extraAdContainer.addView(extraAdView);
        // These locals do not clash with those in the main banner block, because those were scoped
        // inside the if.
        DisplayMetrics displayMetrics = DisplayHelper.getMetrics(getWindowManager().getDefaultDisplay());
        float density = displayMetrics.density;
        int widthPixels = displayMetrics.widthPixels;
        AdSize bAdSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (widthPixels / density));
        extraAdView.setAdSize(bAdSize);
        View llAd = findViewById(R.id.layADs1);
        ViewGroup.LayoutParams params = llAd.getLayoutParams();
        params.height = (int) ScreenScaler.dpToPx(bAdSize.getHeight(), this);
        extraAdView.loadAd(AdConfig.getAdRequest(this));
    }


}
