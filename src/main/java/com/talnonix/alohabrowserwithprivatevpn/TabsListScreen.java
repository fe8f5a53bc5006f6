/*
 * Lists saved browser tabs in two modes, normal (tabMode 1) and incognito (tabMode 2), and lets
 * the user switch modes, clear the current mode's tabs, open a new tab or go back. onCreate builds
 * the binding, starts a background count of all tabs, wires the buttons and calls loadTabs, which
 * observes the all_tabs table and redraws through updateTabList whenever it changes. The mode
 * buttons instead query once on a worker thread and hand the list to the adapter on the UI thread.
 * On back, a fresh count is compared with the first one so the caller receives RESULT_OK and
 * changehappen when they differ. onResume rebuilds the banner ads in two containers.
 */
package com.talnonix.alohabrowserwithprivatevpn;

import databinding.TabsListScreenBinding;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.alvonex.multiscreenvideoplayer2019.R;
import com.talnonix.alohabrowserwithprivatevpn.database.TasksDatabase;

import java.util.ArrayList;
import java.util.List;

import adapters.TabAdapter;
import adconfig.AdConfig;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import cursors.CursorColumns;
import data.ClearIncognitoTabsTask;
import dbutil.QueryRunner;
import display.DisplayHelper;
import entity.TabEntry;
import utils.ScreenScaler;
import sqlquery.PooledQuery;
import tabsdao.TabsQueryCallable;
import dao.TasksDaoImpl;
import tasks.RepositoryTask;
import widget.CustomToast;
import viewmodel.BrowsingDataViewModel;

public class TabsListScreen extends AppCompatActivity implements TabAdapter.Listener {
    public TabsListScreenBinding binding;
    /**
     * Written from a background thread in onCreate and read on back press, after that thread has
     * ended, to detect whether the tab set changed.
     */
    public int tabCount = 0;
    /**
     * Joined in onBackPressed before tabCount is read; the join makes the thread's write visible
     * to the reader.
     */
    public Thread countThread;
    /**
     * The private preferences file bdcPref, read only for the two banner ad unit ids.
     */
    public SharedPreferences prefs;

    /**
     * bannerAd lives in adContainer and is rebuilt only when BrowserHomeScreen.countryAllowed is
     * true. extBannerAd lives in extAdContainer and is rebuilt on every resume.
     */
    public FrameLayout adContainer;
    public AdView bannerAd;
    public FrameLayout extAdContainer;
    public AdView extBannerAd;
    /**
     * Both ids are read once in onCreate and fall back to the string 11 when their key is absent.
     */
    public String extBannerId;
    public String bannerId;
    /**
     * 1 means normal tabs and 2 means incognito tabs. Only the two mode buttons change it.
     * loadTabs, its observers, addNewTab and clearAll all branch on it.
     */
    public int tabMode = 1;
    /**
     * Null until the first updateTabList call. updateTabList replaces it, while the mode buttons
     * update its tabs list in place.
     */
    public TabAdapter adapter;

    /**
     * Static but acting on the given activity. Each call creates a new layout manager and adapter,
     * so the list's scroll position starts over. An empty list hides the RecyclerView and shows
     * noData; any other size does the opposite.
     */
    public static void updateTabList(TabsListScreen context, List<TabEntry> tabs) {
        context.binding.normalTabsRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        context.adapter = new TabAdapter(context, tabs, context);
        context.binding.normalTabsRv.setAdapter(context.adapter);
        if (tabs.size() > 0) {
            context.binding.noData.setVisibility(View.GONE);
            context.binding.normalTabsRv.setVisibility(View.VISIBLE);
        } else {
            context.binding.noData.setVisibility(View.VISIBLE);
            context.binding.normalTabsRv.setVisibility(View.GONE);
        }
    }

    /**
     * Created directly in onCreate. Besides getAllTabs and getNormalTabs, its inner repository and
     * dao are used for raw queries and write tasks.
     */
    public BrowsingDataViewModel repository;

    @Override
    public void onBackPressed() {
        // Runs off the UI thread because both the join and getAllTabs block.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // If interrupted, the flag is restored and the comparison goes ahead with
                    // whatever tabCount holds.
                    countThread.join();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                // Counts tabs of both modes. For example, 5 tabs at start, then 2 incognito tabs
                // cleared, gives 3 != 5, so a result is set.
                List<TabEntry> tabs = repository.getAllTabs();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only the totals are compared. Closing one tab and opening another keeps
                        // the count equal, so the screen finishes with no result set.
                        if (tabs.size() != tabCount) {
                            // The result is set before finish so it reaches the caller with this
                            // activity's finish.
                            setResult(RESULT_OK, new Intent().putExtra("changehappen", true));
                            finish();
                        } else {
                            finish();
                        }
                    }
                });

            }
        }).start();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.tabs_list_screen, null, false);
        // Look up every required view in turn; missingId holds the one being looked up.
        int missingId = R.id.ad_view_container;
        FrameLayout adViewContainer = (FrameLayout) ViewBindings.findChildViewById(view, R.id.ad_view_container);
        if (adViewContainer != null) {
            missingId = R.id.ad_view_container1;
            FrameLayout adViewContainer1 = (FrameLayout) ViewBindings.findChildViewById(view, R.id.ad_view_container1);
            if (adViewContainer1 != null) {
                missingId = R.id.addNewTab;
                ImageView addNewTab = (ImageView) ViewBindings.findChildViewById(view, R.id.addNewTab);
                if (addNewTab != null) {
                    missingId = R.id.browser;
                    TextView browser = (TextView) ViewBindings.findChildViewById(view, R.id.browser);
                    if (browser != null) {
                        missingId = R.id.btnBackSet;
                        ImageView btnBackSet = (ImageView) ViewBindings.findChildViewById(view, R.id.btnBackSet);
                        if (btnBackSet != null) {
                            missingId = R.id.clearAll;
                            ImageView clearAll = (ImageView) ViewBindings.findChildViewById(view, R.id.clearAll);
                            if (clearAll != null) {
                                missingId = R.id.header;
                                ConstraintLayout header = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.header);
                                if (header != null) {
                                    missingId = R.id.incognitoTabs;
                                    ImageView incognitoTabs = (ImageView) ViewBindings.findChildViewById(view, R.id.incognitoTabs);
                                    if (incognitoTabs != null) {
                                        missingId = R.id.layADs;
                                        LinearLayout layADs = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layADs);
                                        if (layADs != null) {
                                            missingId = R.id.layADs1;
                                            LinearLayout layADs1 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layADs1);
                                            if (layADs1 != null) {
                                                missingId = R.id.noData;
                                                TextView noData = (TextView) ViewBindings.findChildViewById(view, R.id.noData);
                                                if (noData != null) {
                                                    missingId = R.id.normalTabs;
                                                    ImageView normalTabs = (ImageView) ViewBindings.findChildViewById(view, R.id.normalTabs);
                                                    if (normalTabs != null) {
                                                        missingId = R.id.normalTabsRv;
                                                        RecyclerView normalTabsRv = (RecyclerView) ViewBindings.findChildViewById(view, R.id.normalTabsRv);
                                                        if (normalTabsRv != null) {
                                                            missingId = R.id.tabHolder;
                                                            ConstraintLayout tabHolder = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.tabHolder);
                                                            if (tabHolder != null) {
                                                                // Built only when all fourteen lookups above found
                                                                // their view. Otherwise binding stays null and the
                                                                // check below throws.
                                                                binding = new TabsListScreenBinding((ConstraintLayout) view,
                                                                        adViewContainer, adViewContainer1, addNewTab, browser,
                                                                        btnBackSet, clearAll, header, incognitoTabs, layADs,
                                                                        layADs1, noData, normalTabs, normalTabsRv, tabHolder);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        if (binding == null) {
            // missingId holds the id of the first lookup that returned null, as it is reassigned
            // just before each lookup.
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(binding.rootView);
        repository = new BrowsingDataViewModel(getApplication());
        prefs = getSharedPreferences("bdcPref", Context.MODE_PRIVATE);
        // Must run before onResume, which uses both ids to build the banners.
        bannerId = prefs.getString("banner_Tablist", "11");
        extBannerId = prefs.getString("ext_banner_Tablist", "11");
        // Records the total tab count as the screen opens, on a background thread. It is started
        // here so onBackPressed always has a thread to join.
        countThread = new Thread(new Runnable() {
            @Override
            public void run() {
                List<TabEntry> tabs = repository.getAllTabs();
                tabCount = tabs.size();
            }
        });
        countThread.start();
        binding.btnBackSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The header back button takes the same path as system back, including the
                // tab-count comparison.
                onBackPressed();
            }
        });
        binding.addNewTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The home screen starts in a new, cleared task (CLEAR_TASK needs NEW_TASK).
                if (tabMode == 2)
                    startActivity(new Intent(TabsListScreen.this, BrowserHomeScreen.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).putExtra("isincogno", true));
                else
                    startActivity(new Intent(TabsListScreen.this, BrowserHomeScreen.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));

                finish();
            }
        });
        binding.normalTabs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // tabMode is set before anything else, so the incognito observer from loadTabs,
                // which checks for mode 2, ignores later table changes.
                tabMode = 1;
                binding.normalTabs.setImageResource(R.drawable.open_button_clicked);
                binding.incognitoTabs.setImageResource(R.drawable.private_button);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // getNormalTabs blocks, so it runs on this worker thread and the result is
                        // posted to the UI thread.
                        List<TabEntry> tabs = repository.getNormalTabs();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Assigns the list directly on the existing adapter; before loadTabs
                                // has created it, builds the list as loadTabs does.
                                if (adapter == null) {
                                    updateTabList(TabsListScreen.this, tabs);
                                    return;
                                }
                                // Replacing the list on the existing adapter keeps the current
                                // layout manager instead of rebuilding as updateTabList does.
                                adapter.tabs = tabs;
                                adapter.notifyDataSetChanged();
                                if (tabs.size() > 0) {
                                    binding.noData.setVisibility(View.GONE);
                                    binding.normalTabsRv.setVisibility(View.VISIBLE);
                                } else {
                                    binding.noData.setVisibility(View.VISIBLE);
                                    binding.normalTabsRv.setVisibility(View.GONE);
                                }
                            }
                        });

                    }
                }).start();
            }
        });
        binding.incognitoTabs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting mode 2 first makes the normal-tab observer from loadTabs, which checks
                // for mode 1, skip later table changes.
                tabMode = 2;
                binding.normalTabs.setImageResource(R.drawable.open_button);
                binding.incognitoTabs.setImageResource(R.drawable.private_button_clicked);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Read the incognito tabs straight from the database on this worker thread.
                        TasksDaoImpl dao = (TasksDaoImpl) repository.repository.dao;
                        // The same newest-first incognito query that loadTabs uses, with no bind
                        // arguments. It is released in the finally block below.
                        PooledQuery query = PooledQuery.acquire("SELECT * FROM all_tabs WHERE isIncognito = 1 ORDER BY id DESC", 0);
                        dao.database.assertNotSuspendingTransaction();
                        Cursor cursor = QueryRunner.query(dao.database, query, false, null);
                        final List<TabEntry> tabs;
                        try {
                            // Each column index is looked up by name before reading. If one is
                            // missing and this throws, the finally block still closes the cursor
                            // and releases the query.
                            int idIndex = CursorColumns.indexOrThrow(cursor, "id");
                            int titleIndex = CursorColumns.indexOrThrow(cursor, "title");
                            int linkIndex = CursorColumns.indexOrThrow(cursor, "link");
                            int incognitoIndex = CursorColumns.indexOrThrow(cursor, "isIncognito");
                            int scrollPositionIndex = CursorColumns.indexOrThrow(cursor, "scrollposition");
                            // Sized to the cursor's row count, so the list does not grow while
                            // rows are added.
                            ArrayList<TabEntry> list = new ArrayList<>(cursor.getCount());
                            tabs = list;
                            while (cursor.moveToNext()) {
                                TabEntry tab = new TabEntry();
                                tab.id = cursor.getInt(idIndex);
                                tab.title = cursor.getString(titleIndex);
                                tab.url = cursor.getString(linkIndex);
                                // The flag is stored as an integer: any nonzero value reads as
                                // true.
                                tab.isIncognito = cursor.getInt(incognitoIndex) != 0;
                                tab.scrollPosition = cursor.getInt(scrollPositionIndex);
                                list.add(tab);
                            }
                        } finally {
                            cursor.close();
                            query.release();
                        }

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (adapter == null) {
                                    updateTabList(TabsListScreen.this, tabs);
                                    return;
                                }
                                adapter.tabs = tabs;
                                adapter.notifyDataSetChanged();
                                if (tabs.size() > 0) {
                                    binding.noData.setVisibility(View.GONE);
                                    binding.normalTabsRv.setVisibility(View.VISIBLE);
                                } else {
                                    binding.noData.setVisibility(View.VISIBLE);
                                    binding.normalTabsRv.setVisibility(View.GONE);
                                }
                            }
                        });

                    }
                }).start();
            }
        });
        binding.clearAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Normal mode queues RepositoryTask with argument 2, and incognito mode queues
                // ClearIncognitoTabsTask. Both run on the shared database write executor, not on
                // this thread.
                if (tabMode == 1)
                    TasksDatabase.databaseWriteExecutor.execute(new RepositoryTask(repository.repository, 2));
                else {
                    TasksDatabase.databaseWriteExecutor.execute(new ClearIncognitoTabsTask(repository.repository));
                }
                // The delete may still be pending here. The observer registered by loadTabs
                // re-runs its query when the write changes all_tabs, which refreshes the list.
                loadTabs();
                // The toast is shown as soon as the task is queued, not when it finishes.
                CustomToast.makeText(TabsListScreen.this, "All Tabs Cleared..").show();
            }
        });
        // First load, in normal mode since tabMode starts at 1.
        loadTabs();

        // init runs before the scaleView calls. Each call takes a width and height pair, for
        // example 1080 by 150 for the header.
        ScreenScaler.init(TabsListScreen.this);
        ScreenScaler.scaleView(binding.header, 1080, 150, true);
        ScreenScaler.scaleView(binding.btnBackSet, 90, 90, true);
        ScreenScaler.scaleView(binding.clearAll, 170, 70, true);
        ScreenScaler.scaleView(binding.tabHolder, 910, 145, true);
        ScreenScaler.scaleView(binding.normalTabs, 456, 145, true);
        ScreenScaler.scaleView(binding.incognitoTabs, 454, 145, true);
        ScreenScaler.scaleView(binding.addNewTab, 150, 150, true);

    }

    /**
     * Builds live data over the all_tabs table for the current mode and observes it with this
     * activity as lifecycle owner. Updates then arrive only while the screen is started and stop
     * when it is destroyed. Each callback checks tabMode again, so results for a mode the user has
     * left are dropped.
     */
    public final void loadTabs() {
        if (tabMode == 1) {
            TasksDaoImpl dao = (TasksDaoImpl) repository.repository.dao;
            // Non-incognito rows, highest id first.
            PooledQuery query = PooledQuery.acquire("SELECT * FROM all_tabs WHERE isIncognito = 0 ORDER BY id DESC", 0);
            // Registering on all_tabs makes TabsQueryCallable run again whenever that table is
            // reported changed, so inserts and deletes from other code refresh the list.
            dao.database.invalidationTracker.createLiveData(new String[]{"all_tabs"}, false, new TabsQueryCallable(dao, query)).observe(TabsListScreen.this, new Observer<List<TabEntry>>() {
                @Override
                public void onChanged(final List<TabEntry> tabs) {
                    // The button images are set again here so they match the mode whose list is
                    // being drawn.
                    if (tabMode == 1) {
                        binding.normalTabs.setImageResource(R.drawable.open_button_clicked);
                        binding.incognitoTabs.setImageResource(R.drawable.private_button);
                        updateTabList(TabsListScreen.this, tabs);
                    }
                }
            });
        } else if (tabMode == 2) {
            TasksDaoImpl dao = (TasksDaoImpl) repository.repository.dao;
            PooledQuery query = PooledQuery.acquire("SELECT * FROM all_tabs WHERE isIncognito = 1 ORDER BY id DESC", 0);
            dao.database.invalidationTracker.createLiveData(new String[]{"all_tabs"}, false, new TabsQueryCallable(dao, query)).observe(TabsListScreen.this, new Observer<List<TabEntry>>() {
                @Override
                public void onChanged(final List<TabEntry> tabs) {
                    if (tabMode == 2) {
                        binding.normalTabs.setImageResource(R.drawable.open_button);
                        binding.incognitoTabs.setImageResource(R.drawable.private_button_clicked);
                        updateTabList(TabsListScreen.this, tabs);
                    }
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only this first banner depends on the static BrowserHomeScreen.countryAllowed. The
        // second banner below is built either way.
        if (BrowserHomeScreen.countryAllowed) {
            adContainer = findViewById(R.id.ad_view_container);
            // The previous AdView is destroyed and the container emptied, so each resume leaves
            // exactly one banner in the container.
            if (bannerAd != null) bannerAd.destroy();
            adContainer.removeAllViews();
            bannerAd = new AdView(this);
            bannerAd.setAdUnitId(bannerId);
            adContainer.addView(bannerAd);

            DisplayMetrics displayMetrics = DisplayHelper.getMetrics(getWindowManager().getDefaultDisplay());

            float adWidthPixels = displayMetrics.widthPixels;
            float density = displayMetrics.density;

            // Width converted to dp for the adaptive size. For example, 1080 px at density 2.75
            // gives 392.7, which truncates to 392.
            int adWidth = (int) (adWidthPixels / density);
            // The anchored adaptive size gives a banner height suited to this width in the current
            // orientation.
            AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
            bannerAd.setAdSize(adSize);
            // The ad height is in dp. It is converted to pixels and written to the layADs row's
            // existing layout params, so the row height matches the banner.
            float scaledHeight = ScreenScaler.dpToPx(adSize.getHeight(), this);
            ViewGroup.LayoutParams lp = findViewById(R.id.layADs).getLayoutParams();
            lp.height = (int) scaledHeight;
            bannerAd.loadAd(AdConfig.getAdRequest(this));
        }

        // The same rebuild as above for the second container, with its height written to layADs1.
        extAdContainer = findViewById(R.id.ad_view_container1);
        if (extBannerAd != null) extBannerAd.destroy();
        extAdContainer.removeAllViews();
        extBannerAd = new AdView(this);
        extBannerAd.setAdUnitId(extBannerId);
        extAdContainer.addView(extBannerAd);

        DisplayMetrics displayMetrics = DisplayHelper.getMetrics(getWindowManager().getDefaultDisplay());

        float adWidthPixels = displayMetrics.widthPixels;
        float density = displayMetrics.density;

        int adWidth = (int) (adWidthPixels / density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        extBannerAd.setAdSize(adSize);
        float scaledHeight = ScreenScaler.dpToPx(adSize.getHeight(), this);
        ViewGroup.LayoutParams lp = findViewById(R.id.layADs1).getLayoutParams();
        lp.height = (int) scaledHeight;
        extBannerAd.loadAd(AdConfig.getAdRequest(this));
    }
}
