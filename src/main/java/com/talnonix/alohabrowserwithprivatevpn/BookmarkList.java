/*
 * Full-screen activity for saved bookmarks, following the same lifecycle as the history screen.
 * onCreate loads the banner ids from "bdcPref" and attaches a BookmarkChangeObserver, built with
 * this activity, to the view model's existingBookmarks. It also wires a back button and a
 * clear-all button that queues a ClearBookmarksTask on the database write executor. onResume
 * rebuilds the ad views on every return to the foreground: the main banner depends on the static
 * countryAllowed flag, while the extra banner always loads.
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

import adapters.BookmarkAdapter;
import adconfig.AdConfig;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import databinding.BookmarkListBinding;
import display.DisplayHelper;
import observers.BookmarkChangeObserver;
import repository.BrowsingDataRepository;
import repository.ClearBookmarksTask;
import utils.ScreenScaler;
import viewmodel.BrowsingDataViewModel;

public class BookmarkList extends AppCompatActivity implements BookmarkAdapter.BookmarkItemListener {
    /**
     * Binding whose root is the content view; its recyclerView, btnBackSet and clearAll views are
     * used directly.
     */
    public BookmarkListBinding viewBinding;

    public BrowsingDataViewModel browsingDataViewModel;

    //Prefs
    public SharedPreferences prefs;
    /**
     * Ad unit ids under the bookmark-list keys; "11" is used when a key is absent.
     */
    public String bannerId;
    public String extraBannerId;

    //AdLayout
    public FrameLayout adContainer;
    public FrameLayout extraAdContainer;

    //AdView
    public AdView adView;
    /**
     * The extra banner from the previous resume, destroyed before a new one is created.
     */
    public AdView extraAdView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewBinding = BookmarkListBinding.inflate(getLayoutInflater());
        // The window is made fullscreen before the content view is set.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(viewBinding.getRoot());

        prefs = getSharedPreferences("bdcPref", MODE_PRIVATE);
        bannerId=prefs.getString("banner_Bookmarklist","11");
        extraBannerId=prefs.getString("ext_banner_Bookmarklist","11");

        browsingDataViewModel = new BrowsingDataViewModel(getApplication());
        // The observer is registered with this activity as lifecycle owner.
        browsingDataViewModel.existingBookmarks.observe(this, new BookmarkChangeObserver(this));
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
                // Deletion runs asynchronously on the shared executor; unlike the history screen,
                // no confirmation toast is shown.
                TasksDatabase.databaseWriteExecutor.execute(new ClearBookmarksTask(repository));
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
        // The main banner is gated by the static countryAllowed flag.
        if (BrowserHomeScreen.countryAllowed) {
            //Banner Ad
            adContainer = findViewById(R.id.ad_view_container);
            // The previous AdView is destroyed and the container cleared, so each resume starts
            // from an empty container.
            if (adView != null) adView.destroy();
            adContainer.removeAllViews();
            adView = new AdView(this);
            adView.setAdUnitId(bannerId);
            adContainer.addView(adView);
            DisplayMetrics displayMetrics = DisplayHelper.getMetrics(getWindowManager().getDefaultDisplay());
            float density = displayMetrics.density;
            int widthPixels = displayMetrics.widthPixels;
            // The screen width is converted to dp for the adaptive size: 720 px at density 2.0
            // gives 360 dp.
            AdSize bAdSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (widthPixels / density));
            adView.setAdSize(bAdSize);
            View llAd = findViewById(R.id.layADs);
            ViewGroup.LayoutParams params = llAd.getLayoutParams();
            // The wrapper height is set in pixels from the banner's dp height, e.g. a 50 dp banner
            // at density 2.0 gives 100 px.
            params.height = (int) ScreenScaler.dpToPx(bAdSize.getHeight(), this);
            adView.loadAd(AdConfig.getAdRequest(this));
        }

        //Extra Banner Ad
        extraAdContainer = findViewById(R.id.ad_view_container1);
        // The extra banner is replaced on every resume, whatever the countryAllowed flag says.
        if (extraAdView != null) extraAdView.destroy();
        extraAdContainer.removeAllViews();
        extraAdView = new AdView(this);
        extraAdView.setAdUnitId(extraBannerId);
        extraAdContainer.addView(extraAdView);
        DisplayMetrics displayMetrics = DisplayHelper.getMetrics(getWindowManager().getDefaultDisplay());
        float density = displayMetrics.density;
        int widthPixels = displayMetrics.widthPixels;
        AdSize bAdSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (widthPixels / density));
        extraAdView.setAdSize(bAdSize);
        // The extra banner's wrapper is sized the same way as the main one.
        View llAd = findViewById(R.id.layADs1);
        ViewGroup.LayoutParams params = llAd.getLayoutParams();
        params.height = (int) ScreenScaler.dpToPx(bAdSize.getHeight(), this);
        extraAdView.loadAd(AdConfig.getAdRequest(this));
    }

}
