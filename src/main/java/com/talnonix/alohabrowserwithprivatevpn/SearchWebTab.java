/*
 * Browser activity built around one WebView. onCreate looks up each view of the layout by hand,
 * builds a BrowserBinding, configures the WebView with a PageClient, loads the URL from the
 * launching intent and wires the toolbar listeners. Finished pages come back here through
 * PageClient and PageLoadTask, which call saveToHistory and read currentTab, the id of the tab
 * record in use; onActivityResult switches that tab or loads links returned by other screens. Back
 * presses alternate between trying an interstitial ad and plain navigation, and a long press in
 * the page opens a dialog to copy, share or save the pressed URL.
 */
package com.talnonix.alohabrowserwithprivatevpn;

import viewbinding.BrowserBinding;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;
import android.util.Base64;
import android.view.ContextMenu;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import androidx.viewbinding.ViewBindings;
import com.alvonex.multiscreenvideoplayer2019.R;
import com.talnonix.alohabrowserwithprivatevpn.database.TasksDatabase;

import entity.TabEntry;
import dialog.DialogUtils;
import dialog.EditCancelListener;
import dialog.EditOkListener;
import dialog.SaveCancelListener;
import dialog.SaveOkListener;

import utils.ScreenScaler;
import android.text.TextUtils;

import urlutil.UrlBuilder;

import viewmodel.BrowsingDataViewModel;

import adconfig.AdConfig;

import tasks.HistoryTask;

import com.google.android.gms.ads.LoadAdError;

import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import adlimits.AdShowLimiter;

import listener.BackClickListener;
import listener.CloseFindClickListener;
import listener.DownloadClickListener;
import listener.FindDownClickListener;
import listener.FindUpClickListener;
import listener.ForwardClickListener;
import listener.HomeClickListener;
import listener.InitTask;
import listener.MenuClickListener;
import listener.ReloadClickListener;
import listener.SearchAllClickListener;
import listener.SslClickListener;
import listener.TabsClickListener;
import listener.UrlEditorActionListener;
import listener.UrlTextWatcher;

public class SearchWebTab extends AppCompatActivity {
    /**
     * Id of the tab record shown here. It stays -1 until saveToHistory or a tab picked in
     * onActivityResult sets it. PageLoadTask and LoadTabRunnable read it after each finished page,
     * and saveToHistory writes it from a background thread.
     */
    public int currentTab = -1;
    /**
     * Holds the views found in onCreate and stays null until that succeeds. setupWebView,
     * navigateTo and the dialogs all rely on it.
     */
    public BrowserBinding binding;
    /**
     * Bottom sheet created in onCreate with the custom theme. The local of the same name in
     * onCreate does not change this field.
     */
    public BottomSheetDialog bottomSheet;
    /**
     * The "url" extra of the launching intent, stored after the first navigateTo.
     */
    public String startUrl;
    public long lastActionTime = 0;
    /**
     * Source of tab and history data. onCreate creates it after setupWebView but before the first
     * navigateTo, so it exists by the time PageClient reports a finished page.
     */
    public BrowsingDataViewModel tabRepository;
    /**
     * Set back to true by every navigateTo.
     */
    public boolean reloadNeeded = true;
    /**
     * The "bdcPref" preferences, opened in onCreate.
     */
    public SharedPreferences prefs;
    /**
     * Interstitial ad unit ids read from "bdcPref". The default "11" is the value for which
     * onBackPressed skips loading an ad.
     */
    public String fullscreenSearch, fullscreenSearchBack;
    /**
     * Static, so it is shared by every instance of the activity. When it equals "0" (ignoring
     * case), onBackPressed resets the counter on each press.
     */
    public static String backPressFlag = "1";
    /**
     * Static press counter. An even value sends onBackPressed down the ad path.
     */
    public static int backPressCount;
    /**
     * Time of the last accepted page finish, in elapsedRealtime milliseconds, used by PageClient's
     * 300 ms debounce. It starts at 0.
     */
    public long lastPageFinishedTime;

    /**
     * Stores link as a new tab entry, using the WebView's current title and the incognito flag
     * from the launching intent, then makes the newest tab current. It reads the WebView title, so
     * callers run it on the UI thread; SaveLinkRunnable and onActivityResult both do.
     */
    public void saveToHistory(String link) {
        boolean isIncognito = getIntent().getBooleanExtra("isincogno", false);
        String title = binding.webView.getTitle();
        // A null or empty title is stored as "Title".
        if (TextUtils.isEmpty(title)) {
            title = "Title";
        }
        // The two branches differ only in the incognito flag passed to TabEntry. Either way the
        // write is queued on the database executor.
        if (isIncognito) {
            TasksDatabase.databaseWriteExecutor.execute(
                    new HistoryTask(tabRepository.repository, new TabEntry(title, link, true, 0), 1));
        } else {
            TasksDatabase.databaseWriteExecutor.execute(
                    new HistoryTask(tabRepository.repository, new TabEntry(title, link, false, 0), 1));
        }
        // Reading all tabs runs on a separate thread. currentTab becomes the id of the last entry
        // in the list, or 0 if the list is empty; for example, tabs with ids 3, 5 and 8 give 8.
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<TabEntry> tabs = tabRepository.getAllTabs();
                if (tabs.size() == 0) {
                    currentTab = 0;
                } else {
                    currentTab = tabs.get(tabs.size() - 1).id;
                }
            }
        }).start();
    }

    /**
     * Called once from onCreate. It turns on JavaScript and pinch zoom with the on-screen zoom
     * buttons hidden, and attaches PageClient plus a chrome client that drives the progress bar.
     * It also enables the long-press context menu, routes downloads to DownloadListActivity and
     * applies the desktop user agent when that option is chosen.
     */
    public final void setupWebView(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        // PageClient keeps this activity and reads its fields whenever a page starts or finishes.
        webView.setWebViewClient(new PageClient(this));
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // newProgress runs from 0 to 100 and is copied straight to the bar.
                binding.progressBar.setProgress(newProgress);
            }

            @Override
            public void onReceivedIcon(WebView view, Bitmap icon) {
                super.onReceivedIcon(view, icon);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
        // Without this registration, a long press in the page would not reach onCreateContextMenu.
        registerForContextMenu(webView);
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                // Only the URL is used: it is stored under "DownloadFileUrl" in the "sharedPrefs"
                // file, which is separate from "bdcPref", and then DownloadListActivity is
                // started. User agent, content disposition, MIME type and length are not used.
                SharedPreferences prefs = getSharedPreferences("sharedPrefs", MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("DownloadFileUrl", url);
                // apply updates the in-memory preferences at once and writes to disk later, so the
                // value is already in place in this process when the next line starts the
                // activity.
                editor.apply();
                startActivity(new Intent(SearchWebTab.this, DownloadListActivity.class));
                Toast.makeText(SearchWebTab.this, "Your File is downloading", Toast.LENGTH_SHORT).show();
            }
        });
        SharedPreferences prefs = getSharedPreferences("bdcPref", MODE_PRIVATE);
        // The "isDesktopSite" flag in "bdcPref" swaps in a desktop browser user agent. It is set
        // on binding.webView, which is the same view onCreate passes in as webView.
        if (prefs.getBoolean("isDesktopSite", false)) {
            binding.webView.getSettings().setUserAgentString("Mozilla/5.0 (X11; Ubuntu; Linux i686; rv:14.0; ips-agent) Gecko/20100101 Firefox/14.0.1");
        }
    }

    /**
     * Loads url as typed when it looks like a host or web address; otherwise it runs a search with
     * the saved engine prefix. It then copies the final URL into the address bar and sets the lock
     * icon. url must be non-null, because Pattern.matcher throws on null.
     */
    public final void navigateTo(String url) {
        Pattern pattern = Pattern.compile("^((https?|ftp)://|(www|ftp)\\.)?[a-z0-9-]+(\\.[a-z0-9-]+)+([/?].*)?$");
        Matcher matcher = pattern.matcher(url);
        if (!matcher.find()) {
            SharedPreferences prefs = getSharedPreferences("bdcPref", MODE_PRIVATE);
            // The engine prefix is "CurrentSearchEngine" from "bdcPref", defaulting to a Google
            // search URL. The typed text and that prefix go to UrlBuilder.concat.
            url = UrlBuilder.concat(prefs.getString("CurrentSearchEngine", "https://www.google.com/search?q="), url);
        }
        // The address bar shows the URL actually loaded, so after a search it holds the engine URL
        // rather than the typed words.
        binding.webView.loadUrl(url);
        binding.urlEditText.setText(url);
        if (url.startsWith("https://")) {
            binding.sslIcon.setImageResource(R.drawable.lock);
        } else {
            binding.sslIcon.setImageResource(R.drawable.unlock);
        }
        binding.reloadButton.setImageResource(R.drawable.effect_reload_btn_press_unpress);
        reloadNeeded = true;
    }

    /**
     * Shows a full-screen dialog for a long-pressed URL with copy, share and save actions. The
     * five child views are looked up one after another, and success returns early. If one is
     * missing, its id ends up in missingId and control falls through to the NullPointerException
     * at the end, which names that resource.
     */
    public void showImageDialog(final String img) {
        View view = getLayoutInflater().inflate(R.layout.img_click_dialog, null, false);
        // The id to report if a lookup fails. Each else branch overwrites it with the view that
        // came back null.
        int missingId = R.id.copyLink;
        ImageView copyLink = (ImageView) ViewBindings.findChildViewById(view, R.id.copyLink);
        if (copyLink != null) {
            RelativeLayout root = (RelativeLayout) view;
            TextView link = (TextView) ViewBindings.findChildViewById(view, R.id.link);
            if (link != null) {
                RelativeLayout mainLayHolder = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.mainLayHolder);
                if (mainLayHolder != null) {
                    ImageView saveAs = (ImageView) ViewBindings.findChildViewById(view, R.id.saveAs);
                    if (saveAs != null) {
                        ImageView sharelink = (ImageView) ViewBindings.findChildViewById(view, R.id.sharelink);
                        if (sharelink != null) {
                            final Dialog dialog = new Dialog(this);
                            dialog.setContentView(root);
                            dialog.show();
                            // ScreenScaler.init is called before scaleView here, as in every other
                            // place this class scales views.
                            ScreenScaler.init(this);
                            ScreenScaler.scaleView(mainLayHolder, 859, 759, true);
                            ScreenScaler.scaleView(sharelink, 630, 145, true);
                            ScreenScaler.scaleView(copyLink, 630, 145, true);
                            ScreenScaler.scaleView(saveAs, 630, 145, true);
                            // After show, the window is stretched to the whole screen with a
                            // transparent background. A tap on the root then dismisses the dialog.
                            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                            link.setText(img);
                            root.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            copyLink.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ClipboardManager clipboard = (ClipboardManager) SearchWebTab.this.getSystemService(CLIPBOARD_SERVICE);
                                    // "text" is only the clip's label; the copied value is the URL
                                    // itself.
                                    ClipData clip = ClipData.newPlainText("text", img);
                                    clipboard.setPrimaryClip(clip);
                                    dialog.dismiss();
                                    Toast.makeText(SearchWebTab.this, "Link Copied", Toast.LENGTH_SHORT).show();
                                }
                            });
                            sharelink.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    shareLink(img);
                                    dialog.dismiss();
                                }
                            });
                            saveAs.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Data URIs are split by hand. For
                                    // "data:image/png;base64,...", the header between the first
                                    // ':' and the first ',' is "image/png;base64", which gives
                                    // MIME type "image/png". MimeTypeMap turns that into extension
                                    // "png", and the text before the first '/' gives name "image",
                                    // so the file name is "image.png".
                                    if (img.startsWith("data:")) {
                                        String dataUrl = img;
                                        String encodedData = dataUrl.substring(dataUrl.indexOf(",") + 1);
                                        String dataHeader = dataUrl.substring(dataUrl.indexOf(":") + 1, dataUrl.indexOf(","));
                                        String dataMimeType = dataHeader.split(";")[0];
                                        String dataExtension = MimeTypeMap.getSingleton().getExtensionFromMimeType(dataMimeType);
                                        String name = dataUrl.substring(dataUrl.indexOf(":") + 1, dataUrl.indexOf("/"));
                                        String filename = name + "." + dataExtension;
                                        // If the header ends in ";base64", the payload is
                                        // Base64-decoded. Otherwise it is percent-decoded with
                                        // Uri.decode and turned into bytes in the platform default
                                        // charset.
                                        byte[] bytes = dataHeader.endsWith(";base64") ? Base64.decode(encodedData, Base64.DEFAULT) : Uri.decode(encodedData).getBytes();
                                        saveDataUri(filename, bytes);
                                    } else {
                                        // Any other URL goes to saveAs, which works from the URL
                                        // rather than from bytes.
                                        SearchWebTab.this.saveAs(img);
                                    }
                                    dialog.dismiss();
                                }
                            });
                            // Reached only when all five views exist.
                            return;
                        }
                        missingId = R.id.sharelink;
                    } else {
                        missingId = R.id.saveAs;
                    }
                } else {
                    missingId = R.id.mainLayHolder;
                }
            } else {
                missingId = R.id.link;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    private void shareLink(String img) {
        String shareSub = "";
        if (img != null) {
            try {
                Uri uri = Uri.parse(img);
                Objects.requireNonNull(uri.getHost());
                shareSub = uri.getHost().trim();
            } catch (Exception e) {
                // a link without a host is shared without a subject
            }
        }
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, img);
        startActivity(Intent.createChooser(sharingIntent, "Share Link using.."));
    }

    /**
     * Opens the "Save as" dialog for a URL. The top field gets DialogUtils.getFileName(url) and
     * the bottom field the extension of URLUtil.guessFileName. The Cancel and OK buttons get
     * SaveCancelListener and SaveOkListener, built with the fields, this activity, the dialog and,
     * for OK, the URL. If any exception is thrown, it is printed and the rest of the setup is
     * skipped.
     */
    void saveAs(String url) {
        try {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            final View content = View.inflate(this, R.layout.dialog_edit, null);
            final EditText editTop = content.findViewById(R.id.editTop);
            final EditText editBottom = content.findViewById(R.id.editBottom);
            String fileName = URLUtil.guessFileName(url, null, null);
            editTop.setText(DialogUtils.getFileName(url));
            // The extension keeps its dot and is prefilled only when it is at most 8 characters:
            // ".jpeg" (5) is prefilled, ".download-part" (14) is not. If the guessed name has no
            // '.', lastIndexOf returns -1, substring throws, and the outer catch ends the method.
            String ext = fileName.substring(fileName.lastIndexOf("."));
            if (ext.length() <= 8)
                editBottom.setText(ext);
            builder.setView(content);
            builder.setTitle("Save as");
            // The full URL is shown as the dialog message.
            builder.setMessage(url);
            final AlertDialog dialog = builder.create();
            dialog.show();
            DialogUtils.styleDialog(SearchWebTab.this, dialog);
            Button cancel = content.findViewById(R.id.editCancel);
            cancel.setOnClickListener(new SaveCancelListener(editBottom, this, dialog));
            Button ok = content.findViewById(R.id.editOK);
            ok.setOnClickListener(new SaveOkListener(editTop, editBottom, this, url, dialog));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same edit dialog as saveAs, but for bytes already decoded from a data URI. Only the
     * extension field is prefilled, and EditOkListener receives the byte array instead of a URL.
     * There is no try block here, so any exception goes to the caller.
     */
    private void saveDataUri(String fileName, byte[] dataArray) {

        AlertDialog.Builder builder = new AlertDialog.Builder(SearchWebTab.this);
        final View content = View.inflate(SearchWebTab.this, R.layout.dialog_edit, null);
        final EditText editTop = content.findViewById(R.id.editTop);
        final EditText editBottom = content.findViewById(R.id.editBottom);
        // When fileName comes from showImageDialog it is built as name + "." + extension, so it
        // always contains a '.'. For "image.png" the field gets ".png".
        String ext = fileName.substring(fileName.lastIndexOf("."));
        if (ext.length() <= 8) {
            editBottom.setText(ext);

        }

        RelativeLayout editTopLayout = content.findViewById(R.id.editTopLayout);
        builder.setView(content);

        final AlertDialog dialog = builder.create();
        dialog.show();
        DialogUtils.styleDialog(SearchWebTab.this, dialog);
        Button cancel = content.findViewById(R.id.editCancel);
        cancel.setOnClickListener(new EditCancelListener(editBottom, SearchWebTab.this, dialog));
        Button ok = content.findViewById(R.id.editOK);
        ok.setOnClickListener(new EditOkListener(editTop, editBottom, SearchWebTab.this, dataArray, dialog));
        // Views are scaled after the dialog is shown, with init called first as elsewhere.
        ScreenScaler.init(this);
        ScreenScaler.scaleView(content.findViewById(R.id.mainLayHolder), 905, 564, true);
        ScreenScaler.scaleView(editTopLayout, 735, 144, true);
        ScreenScaler.scaleView(content.findViewById(R.id.editCancel), 355, 134, true);
        ScreenScaler.scaleView(content.findViewById(R.id.editOK), 355, 134, true);
    }

    /**
     * Handles results for request codes 1001, 1002 and 1003. A result other than RESULT_OK, or any
     * other request code, is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {
            if (resultCode == RESULT_OK) {
                // A 1001 result is handled on a new thread because it reads the repository. Each
                // navigateTo is posted back with runOnUiThread, since it touches the WebView and
                // the address bar.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        List<TabEntry> tabs = tabRepository.getAllTabs();
                        // With no tabs left, the activity goes back to BrowserHomeScreen and
                        // closes this screen.
                        if (tabs.size() == 0) {
                            startActivity(new Intent(SearchWebTab.this, BrowserHomeScreen.class));
                            finish();
                        } else {
                            // "isClicked" means one tab was chosen. Its id from the "tab" extra
                            // (default 0) becomes currentTab, and the URL of its first record is
                            // loaded; get(0) requires that tab to exist.
                            if (data.getBooleanExtra("isClicked", false)) {
                                int tabId = data.getIntExtra("tab", 0);
                                final List<TabEntry> list = tabRepository.getTab(tabId);
                                currentTab = tabId;
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        navigateTo(list.get(0).url);
                                    }
                                });


                            } else {
                                // Otherwise, if "changehappen" is set, the last tab in a fresh
                                // read is shown. If that read is empty, BrowserHomeScreen starts
                                // in a new task with the old task cleared. If neither extra is
                                // set, nothing changes.
                                if (data.getBooleanExtra("changehappen", false)) {
                                    final List<TabEntry> list = tabRepository.getAllTabs();
                                    if (list.size() > 0) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                navigateTo(list.get(list.size() - 1).url);


                                            }
                                        });
                                    } else {
                                        startActivity(new Intent(SearchWebTab.this, BrowserHomeScreen.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                        finish();
                                    }


                                }
                            }
                        }

                    }
                }).start();

            }
        } else if (requestCode == 1002) {
            // Codes 1002 and 1003 are handled alike: the returned "link" extra is saved as a new
            // tab entry, then loaded.
            if (resultCode == RESULT_OK) {
                saveToHistory(data.getStringExtra("link"));
                navigateTo(data.getStringExtra("link"));
            }
        } else if (requestCode == 1003) {
            if (resultCode == RESULT_OK) {
                saveToHistory(data.getStringExtra("link"));
                navigateTo(data.getStringExtra("link"));
            }
        }
    }

    /**
     * On an even counter value it tries to load the back-press interstitial. On an odd value, or
     * when the ad is off, fails to load or throws, it goes back in the WebView history, or
     * finishes if there is nowhere to go back. For example, counter 0 tries the ad, 1 goes
     * straight back and 2 tries again; with backPressFlag "0" the counter is reset to 0 first, so
     * every press tries the ad.
     */
    @Override
    public void onBackPressed() {
        if (backPressFlag.equalsIgnoreCase("0"))
            backPressCount = 0;
        if (backPressCount % 2 == 0) //Ad Shown Only Once While Onbackpress After every 2 backpress
        {
            try {
                // An ad unit id of "11", the preference default, means no ad is loaded. A null id
                // makes equalsIgnoreCase throw, and the catch below then falls back to navigation.
                if (!fullscreenSearchBack.equalsIgnoreCase("11")) {
                    // The load is asynchronous, so on this path navigation happens inside the
                    // callbacks, while the counter at the end of the method is increased right
                    // away.
                    InterstitialAd.load(this, fullscreenSearchBack, AdConfig.getAdRequest(this), new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            if (binding.webView.canGoBack()) {
                                binding.webView.goBack();
                            } else {
                                // The ad failed to load, so the press navigates as if there were
                                // no ad.
                                finish();
                            }
                        }

                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            // The dismiss callback receives this activity. When an ad is shown,
                            // this code calls neither goBack nor finish.
                            interstitialAd.setFullScreenContentCallback(new BackAdDismissCallback(SearchWebTab.this));
                            // AdShowLimiter caps shows per time window. Inside the window, an ad
                            // shows only while shownCount is below maxShowCount; otherwise the
                            // press navigates. Once the window has passed, the count is reset to 0
                            // and a new window starts now, before the ad is shown. This code never
                            // increases shownCount.
                            if (SystemClock.elapsedRealtime() - AdShowLimiter.windowStartTime < AdShowLimiter.windowDuration) {
                                if (AdShowLimiter.shownCount < AdShowLimiter.maxShowCount) {
                                    interstitialAd.show(SearchWebTab.this);
                                } else if (binding.webView.canGoBack()) {
                                    binding.webView.goBack();
                                } else {
                                    finish();
                                }
                            } else {
                                AdShowLimiter.shownCount = 0L;
                                AdShowLimiter.windowStartTime = SystemClock.elapsedRealtime();
                                interstitialAd.show(SearchWebTab.this);
                            }
                        }
                    });
                } else {
                    if (binding.webView.canGoBack()) {
                        binding.webView.goBack();
                    } else {
                        finish();
                    }
                }
            } catch (Exception e) {
                if (binding.webView.canGoBack()) {
                    binding.webView.goBack();
                } else {
                    finish();
                }
            }
        } else {
            if (binding.webView.canGoBack()) {
                binding.webView.goBack();
            } else {
                finish();
            }
        }
        // The counter is increased on either path, even while an ad is still loading.
        backPressCount++;
    }

    /**
     * Builds the screen. Each required view is looked up in the inflated layout in a fixed order,
     * and missingId is set before each lookup, so the NullPointerException after the nested checks
     * names the first view that is missing. The setup below runs, and returns, only when every
     * view is found.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.search_web_tab, null, false);
        int missingId = R.id.backward;
        ImageView backward = (ImageView) ViewBindings.findChildViewById(view, R.id.backward);
        if (backward != null) {
            missingId = R.id.bottomBar;
            ConstraintLayout bottomBar = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.bottomBar);
            if (bottomBar != null) {
                missingId = R.id.closeFind;
                ImageView closeFind = (ImageView) ViewBindings.findChildViewById(view, R.id.closeFind);
                if (closeFind != null) {
                    missingId = R.id.download;
                    ImageView download = (ImageView) ViewBindings.findChildViewById(view, R.id.download);
                    if (download != null) {
                        missingId = R.id.findEt;
                        EditText findEt = (EditText) ViewBindings.findChildViewById(view, R.id.findEt);
                        if (findEt != null) {
                            missingId = R.id.findEtHolder;
                            ConstraintLayout findEtHolder = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.findEtHolder);
                            if (findEtHolder != null) {
                                missingId = R.id.findView;
                                ConstraintLayout findView = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.findView);
                                if (findView != null) {
                                    missingId = R.id.finddown;
                                    ImageView finddown = (ImageView) ViewBindings.findChildViewById(view, R.id.finddown);
                                    if (finddown != null) {
                                        missingId = R.id.findup;
                                        ImageView findup = (ImageView) ViewBindings.findChildViewById(view, R.id.findup);
                                        if (findup != null) {
                                            missingId = R.id.forward;
                                            ImageView forward = (ImageView) ViewBindings.findChildViewById(view, R.id.forward);
                                            if (forward != null) {
                                                // The home button's id comes from the
                                                // de.blinkt.openvpn R class instead of this app's R.
                                                missingId = de.blinkt.openvpn.R.id.home;
                                                ImageView home = (ImageView) ViewBindings.findChildViewById(view, de.blinkt.openvpn.R.id.home);
                                                if (home != null) {
                                                    missingId = R.id.menu;
                                                    ImageView menu = (ImageView) ViewBindings.findChildViewById(view, R.id.menu);
                                                    if (menu != null) {
                                                        missingId = R.id.progressBar;
                                                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progressBar);
                                                        if (progressBar != null) {
                                                            missingId = R.id.reload;
                                                            ImageView reload = (ImageView) ViewBindings.findChildViewById(view, R.id.reload);
                                                            if (reload != null) {
                                                                missingId = R.id.searchAll;
                                                                ImageView searchAll = (ImageView) ViewBindings.findChildViewById(view, R.id.searchAll);
                                                                if (searchAll != null) {
                                                                    missingId = R.id.searchButtonsHolder;
                                                                    ConstraintLayout searchButtonsHolder = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.searchButtonsHolder);
                                                                    if (searchButtonsHolder != null) {
                                                                        missingId = R.id.sslCertification;
                                                                        ImageView sslCertification = (ImageView) ViewBindings.findChildViewById(view, R.id.sslCertification);
                                                                        if (sslCertification != null) {
                                                                            missingId = R.id.tabs;
                                                                            RelativeLayout tabs = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.tabs);
                                                                            if (tabs != null) {
                                                                                missingId = R.id.topLinkBar;
                                                                                ConstraintLayout topLinkBar = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.topLinkBar);
                                                                                if (topLinkBar != null) {
                                                                                    missingId = R.id.totalTabs;
                                                                                    TextView totalTabs = (TextView) ViewBindings.findChildViewById(view, R.id.totalTabs);
                                                                                    if (totalTabs != null) {
                                                                                        missingId = R.id.urlLinkEt;
                                                                                        EditText urlLinkEt = (EditText) ViewBindings.findChildViewById(view, R.id.urlLinkEt);
                                                                                        if (urlLinkEt != null) {
                                                                                            missingId = R.id.webView;
                                                                                            WebView webView = (WebView) ViewBindings.findChildViewById(view, R.id.webView);
                                                                                            if (webView != null) {
                                                                                                binding = new BrowserBinding((ConstraintLayout) view, backward,
                                                                                                        bottomBar, closeFind, download, findEt, findEtHolder,
                                                                                                        findView, finddown, findup, forward, home,
                                                                                                        menu, progressBar, reload, searchAll, searchButtonsHolder,
                                                                                                        sslCertification, tabs, topLinkBar, totalTabs, urlLinkEt,
                                                                                                        webView);
                                                                                                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                                                                                                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                                                                                                setContentView(binding.root);
                                                                                                bottomSheet = new BottomSheetDialog(this, R.style.CustomBottomSheetDialogTheme);

                                                                                                // A separate local of this type is built with theme
                                                                                                // 0. The theme's enableEdgeToEdge attribute, false
                                                                                                // when unset, is read through its context and
                                                                                                // assigned to its field. The bottomSheet field keeps
                                                                                                // the dialog created above.
                                                                                                com.google.android.material.bottomsheet.a_2 bottomSheet = new com.google.android.material.bottomsheet.a_2(this, 0);

                                                                                                boolean enableEdgeToEdge;
                                                                                                enableEdgeToEdge = bottomSheet.getContext().getTheme()
                                                                                                        .obtainStyledAttributes(new int[]{R.attr.enableEdgeToEdge})
                                                                                                        .getBoolean(0, false);
                                                                                                bottomSheet.E = enableEdgeToEdge;


                                                                                                // Order matters: the WebView is configured and
                                                                                                // tabRepository created before navigateTo starts the
                                                                                                // first load. A finished page leads PageClient into
                                                                                                // PageLoadTask, which reads tabRepository.
                                                                                                setupWebView(binding.webView);
                                                                                                tabRepository = new BrowsingDataViewModel(getApplication());
                                                                                                prefs = getSharedPreferences("bdcPref", MODE_PRIVATE);
                                                                                                // Both ad ids default to "11" when the preferences
                                                                                                // do not hold them.
                                                                                                fullscreenSearch = prefs.getString("fullscreen_A_SearchWeb", "11");
                                                                                                fullscreenSearchBack = prefs.getString("fullscreen_A_SearchWeb_back", "11");
                                                                                                binding.webView.getSettings().setLoadsImagesAutomatically(true);
                                                                                                binding.webView.getSettings().setJavaScriptEnabled(true);
                                                                                                binding.webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
                                                                                                // The launching intent must carry a "url" extra,
                                                                                                // because navigateTo cannot take null.
                                                                                                navigateTo(getIntent().getStringExtra("url"));
                                                                                                startUrl = getIntent().getStringExtra("url");
                                                                                                // InitTask runs on its own thread with this
                                                                                                // activity. SaveLinkRunnable starts it again after
                                                                                                // each new tab is saved.
                                                                                                new Thread(new InitTask(this)).start();

                                                                                                // Every toolbar listener is given this activity and
                                                                                                // works through its fields and methods.
                                                                                                binding.reloadButton.setOnClickListener(new ReloadClickListener(this));
                                                                                                binding.urlEditText.addTextChangedListener(new UrlTextWatcher(this));
                                                                                                binding.urlEditText.setOnEditorActionListener(new UrlEditorActionListener(this));
                                                                                                binding.homeButton.setOnClickListener(new HomeClickListener(this));
                                                                                                binding.tabsButton.setOnClickListener(new TabsClickListener(this));
                                                                                                binding.backButton.setOnClickListener(new BackClickListener(this));
                                                                                                binding.forwardButton.setOnClickListener(new ForwardClickListener(this));
                                                                                                binding.menuButton.setOnClickListener(new MenuClickListener(this));
                                                                                                binding.sslIcon.setOnClickListener(new SslClickListener(this));
                                                                                                binding.downloadButton.setOnClickListener(new DownloadClickListener(this));
                                                                                                binding.findDownButton.setOnClickListener(new FindDownClickListener(this));
                                                                                                binding.findUpButton.setOnClickListener(new FindUpClickListener(this));
                                                                                                binding.closeFindButton.setOnClickListener(new CloseFindClickListener(this));
                                                                                                binding.searchAllButton.setOnClickListener(new SearchAllClickListener(this));
                                                                                                // Views are sized through ScreenScaler after the
                                                                                                // content view is set, with init called before the
                                                                                                // first scaleView.
                                                                                                ScreenScaler.init(this);
                                                                                                ScreenScaler.scaleView(binding.topLinkBar, 1030, 150, true);
                                                                                                ScreenScaler.scaleView(binding.sslIcon, 58, 58, true);
                                                                                                ScreenScaler.scaleView(binding.reloadButton, 58, 58, true);
                                                                                                ScreenScaler.scaleView(binding.searchAllButton, 788, 317, true);
                                                                                                ScreenScaler.scaleView(binding.findEditText, 607, 105, true);
                                                                                                ScreenScaler.scaleView(binding.downloadButton, 44, 44, true);
                                                                                                ScreenScaler.scaleView(binding.findUpButton, 76, 76, true);
                                                                                                ScreenScaler.scaleView(binding.findDownButton, 76, 76, true);
                                                                                                ScreenScaler.scaleView(binding.closeFindButton, 44, 44, true);
                                                                                                ScreenScaler.scaleView(binding.bottomBar, 1080, 180, true);
                                                                                                ScreenScaler.scaleView(binding.homeButton, 100, 100, true);
                                                                                                ScreenScaler.scaleView(binding.tabsButton, 100, 100, true);
                                                                                                ScreenScaler.scaleView(binding.backButton, 100, 100, true);
                                                                                                ScreenScaler.scaleView(binding.menuButton, 100, 100, true);
                                                                                                ScreenScaler.scaleView(binding.sslIcon, 100, 100, true);
                                                                                                ScreenScaler.scaleView(binding.forwardButton, 100, 100, true);
                                                                                                // The tabs button gets a top margin of
                                                                                                // scaleHeight(25) and zero on the other sides.
                                                                                                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) binding.tabsButton.getLayoutParams();
                                                                                                marginLayoutParams.setMargins(ScreenScaler.scaleWidth(0), ScreenScaler.scaleHeight(25), ScreenScaler.scaleWidth(0), ScreenScaler.scaleHeight(0));
                                                                                                return;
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
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Replaces the context menu with showImageDialog: no menu items are added. A hit test with no
     * extra does nothing.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        WebView.HitTestResult hr = binding.webView.getHitTestResult();
        if (hr.getExtra() == null) {
            return;
        }
        // For IMAGE_TYPE, getExtra holds the image URL.
        if (hr.getType() == WebView.HitTestResult.IMAGE_TYPE) {
            showImageDialog(hr.getExtra());
        } else if (hr.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            // For an image inside a link, the href is requested from the WebView into a Message
            // from a Handler on a new HandlerThread. Its "url" key is read right away, and the
            // thread is quit afterwards.
            HandlerThread handlerThread = new HandlerThread("HandlerThread");
            handlerThread.start();
            Handler handler = new Handler(handlerThread.getLooper());
            Message message = handler.obtainMessage();
            binding.webView.requestFocusNodeHref(message);
            String url = (String) message.getData().get("url");
            handlerThread.quit();
            showImageDialog(url);
        } else if (hr.getType() == WebView.HitTestResult.SRC_ANCHOR_TYPE) {
            showImageDialog(hr.getExtra());
        } else {
            showImageDialog(hr.getExtra());
        }
    }
}
