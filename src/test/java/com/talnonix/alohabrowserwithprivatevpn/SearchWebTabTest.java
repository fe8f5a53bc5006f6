/*
 * Drives the browser tab activity with a WebView shadow, with no real page loads. Page loads are
 * faked by calling the tab's WebViewClient through pageFinished, and pushEntryToHistory supplies
 * the back and forward list. Saved tabs and history are read back through new view models.
 * Database writes run on other threads, so results are polled with waitFor or flushed with
 * drainDatabase before they are asserted. FindingWebView records find-in-page calls in order, so
 * the find bar's buttons can be checked as a single sequence.
 */
package com.talnonix.alohabrowserwithprivatevpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.MimeTypeMap;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.lifecycle.Observer;
import org.robolectric.RuntimeEnvironment;

import com.alvonex.multiscreenvideoplayer2019.R;
import com.talnonix.alohabrowserwithprivatevpn.database.TasksDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import entity.HistoryEntry;
import entity.TabEntry;
import utils.StoragePaths;
import viewmodel.BrowsingDataViewModel;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = SearchWebTabTest.FindingWebView.class)
public class SearchWebTabTest {
    /** The WebView shadow, also keeping the find-in-page calls that reach the page. */
    @Implements(WebView.class)
    public static class FindingWebView extends ShadowWebView {
        /**
         * Each call adds one entry in call order: "all " plus the query, "next", "previous" or
         * "clear".
         */
        final List<String> finds = new ArrayList<>();

        @Implementation
        protected void findAllAsync(String find) {
            finds.add("all " + find);
        }

        @Implementation
        protected void findNext(boolean forward) {
            finds.add(forward ? "next" : "previous");
        }

        @Implementation
        protected void clearMatches() {
            finds.add("clear");
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();

    private SearchWebTab open(String url, boolean incognito) {
        Intent intent = new Intent(app, SearchWebTab.class).putExtra("url", url).putExtra("isincogno", incognito);
        return Robolectric.buildActivity(SearchWebTab.class, intent).setup().get();
    }

    /** What the WebView does when a page is done: tell the tab's client. */
    private static void pageFinished(SearchWebTab tab, String url) {
        // Moves the clock on one second first, so each faked finish happens a second after the one
        // before.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        shadowOf(tab.binding.webView).getWebViewClient().onPageFinished(tab.binding.webView, url);
    }

    /**
     * Polls against a ten-second wall-clock deadline and fails with "timed out" once it passes.
     * Each pass runs main-looper messages and sleeps 20 ms so database threads can make progress.
     */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * Reads every saved tab and returns the first with exactly this URL, or null if there is none.
     */
    private TabEntry savedTab(String url) {
        for (TabEntry tab : new BrowsingDataViewModel(app).getAllTabs()) {
            if (url.equals(tab.url)) {
                return tab;
            }
        }
        return null;
    }

    /**
     * existingHistory delivers its lists to an observer, so this one collects every list it is
     * given. Idling the main looper delivers them before they are searched.
     */
    private boolean inHistory(String url) {
        final List<List<HistoryEntry>> seen = new ArrayList<>();
        new BrowsingDataViewModel(app).existingHistory.observeForever(new Observer<List<HistoryEntry>>() {
            @Override
            public void onChanged(List<HistoryEntry> entries) {
                seen.add(entries);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        for (List<HistoryEntry> entries : seen) {
            for (HistoryEntry entry : entries) {
                if (url.equals(entry.link)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Waits for an empty task on the write executor. A write queued before it, such as a history
     * insert, then gets its turn before the absence check that follows.
     */
    private static void drainDatabase() throws Exception {
        TasksDatabase.databaseWriteExecutor.submit(new Runnable() {
            @Override
            public void run() {
            }
        }).get();
    }

    @Test
    public void pageLoadSavesTabRowAndHistoryButIncognitoOnlyTheTab() throws Exception {
        // The nanoTime suffix keeps each URL apart from rows saved by other tests, so savedTab
        // finds only this visit.
        final String url = "https://example.com/visit-" + System.nanoTime();
        SearchWebTab tab = open(url, false);
        pageFinished(tab, url);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return savedTab(url) != null && inHistory(url);
            }
        });
        assertFalse(savedTab(url).isIncognito);

        // A second load in the same tab updates its row instead of adding one.
        final String next = "https://example.com/next-" + System.nanoTime();
        // The row count is taken before the second load. It staying the same shows the tab's row
        // was updated and no row was added.
        int rows = new BrowsingDataViewModel(app).getAllTabs().size();
        // The shadow reports the new URL only after it is pushed into its history.
        shadowOf(tab.binding.webView).pushEntryToHistory(next);
        pageFinished(tab, next);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return savedTab(next) != null;
            }
        });
        assertEquals(rows, new BrowsingDataViewModel(app).getAllTabs().size());

        final String secret = "https://example.com/private-" + System.nanoTime();
        SearchWebTab incognito = open(secret, true);
        pageFinished(incognito, secret);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return savedTab(secret) != null;
            }
        });
        // Without this, the history check could pass only because the insert had not run yet.
        drainDatabase();
        assertTrue(savedTab(secret).isIncognito);
        assertFalse(inHistory(secret));
    }

    @Test
    public void typedTextSearchesWithTheSavedEngineAndTypedAddressOpens() {
        app.getSharedPreferences("bdcPref", Context.MODE_PRIVATE).edit()
                .putString("CurrentSearchEngine", "https://search.example/?q=").commit();
        SearchWebTab tab = open("cheap flights", false);
        ShadowWebView page = shadowOf(tab.binding.webView);
        assertEquals("https://search.example/?q=cheap flights", page.getLastLoadedUrl());
        assertEquals(R.drawable.lock, shadowOf(tab.binding.sslIcon.getDrawable()).getCreatedFromResId());

        EditText field = tab.binding.urlEditText;
        field.requestFocus();
        field.setText("example.org/news");
        assertFalse(tab.reloadNeeded);
        // A typed address without a scheme is loaded as typed. The icon switches to unlock, and
        // reloadNeeded turns true only after the Go action, not while the text is being edited.
        field.onEditorAction(EditorInfo.IME_ACTION_GO);
        assertEquals("example.org/news", page.getLastLoadedUrl());
        assertEquals(R.drawable.unlock, shadowOf(tab.binding.sslIcon.getDrawable()).getCreatedFromResId());
        assertTrue(tab.reloadNeeded);

        tab.binding.reloadButton.performClick();
        assertEquals(1, page.getReloadInvocations());
    }

    @Test
    public void barFindsInPageGoesBackAndForwardAndCountsTabs() throws Exception {
        // With a back-ad id in the settings, back tries the ad first (no fill) and then goes back.
        app.getSharedPreferences("bdcPref", Context.MODE_PRIVATE).edit()
                .putString("fullscreen_A_SearchWeb_back", "back-ad-unit").commit();
        // With a back-ad id saved in the settings, back first tries an ad, which gets no fill, and
        // then goes back.
        final String first = "https://example.com/first-" + System.nanoTime();
        final SearchWebTab tab = open(first, false);
        FindingWebView page = Shadow.extract(tab.binding.webView);
        page.pushEntryToHistory(first);
        pageFinished(tab, first);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits until the tab counter shows the same number as the saved tabs, since the
                // count is read from the database after the save.
                return savedTab(first) != null && tab.binding.totalTabs.getText().toString()
                        .equals(String.valueOf(new BrowsingDataViewModel(app).getAllTabs().size()));
            }
        });

        tab.binding.menuButton.performClick();
        assertTrue(tab.bottomSheet.isShowing());
        tab.bottomSheet.findViewById(R.id.menuFind).performClick();
        assertEquals(View.VISIBLE, tab.binding.findView.getVisibility());
        tab.binding.findEditText.setText("news");
        tab.binding.searchAllButton.performClick();
        tab.binding.findDownButton.performClick();
        tab.binding.findUpButton.performClick();
        tab.binding.closeFindButton.performClick();
        // One entry per button, in tap order. Closing the bar clears the matches and hides the
        // find view.
        assertEquals(Arrays.asList("all news", "next", "previous", "clear"), page.finds);
        assertEquals(View.GONE, tab.binding.findView.getVisibility());

        String second = "https://example.com/second";
        tab.binding.urlEditText.setText(second);
        tab.binding.urlEditText.onEditorAction(EditorInfo.IME_ACTION_GO);
        page.pushEntryToHistory(second);
        // Each back tap is followed by idling the main looper, so the ad attempt and the step back
        // both finish. After returning to the first page there is no history left, so the third
        // back finishes the activity.
        tab.binding.backButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(first, tab.binding.webView.getUrl());
        tab.binding.forwardButton.performClick();
        assertEquals(second, tab.binding.webView.getUrl());
        tab.binding.backButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(first, tab.binding.webView.getUrl());
        assertFalse(tab.isFinishing());
        tab.binding.backButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tab.isFinishing());
    }

    @Test
    public void longPressOnImageCopiesItsAddressAndSavesAnInlineImage() throws Exception {
        SearchWebTab tab = open("https://example.com/", false);
        ShadowWebView page = shadowOf(tab.binding.webView);
        page.setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, "https://example.com/cat.jpg"));
        // Called directly with a null menu and null menu info. The tab reads the long-pressed
        // target from the WebView's hit-test result, as set just above.
        tab.onCreateContextMenu(null, tab.binding.webView, null);
        ShadowDialog.getLatestDialog().findViewById(R.id.copyLink).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://example.com/cat.jpg", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // The extension is prefilled only for MIME types that MimeTypeMap knows. The PNG and SVG
        // mappings are registered before each save dialog opens.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("png", "image/png");
        byte[] image = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        String name = "photo" + System.nanoTime();
        page.setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE,
                "data:image/png;base64," + Base64.encodeToString(image, Base64.NO_WRAP)));
        tab.onCreateContextMenu(null, tab.binding.webView, null);
        ShadowDialog.getLatestDialog().findViewById(R.id.saveAs).performClick();
        android.app.Dialog saveDialog = ShadowDialog.getLatestDialog();
        assertEquals(".png", ((EditText) saveDialog.findViewById(R.id.editBottom)).getText().toString());
        ((EditText) saveDialog.findViewById(R.id.editTop)).setText(name);
        // OK writes the decoded bytes under the typed name with the prefilled extension and closes
        // the dialog. The file has to match the original bytes exactly.
        saveDialog.findViewById(R.id.editOK).performClick();
        File saved = new File(StoragePaths.getFolderPath("CalcVaultBrowser"), name + ".png");
        assertTrue(Arrays.equals(image, Files.readAllBytes(saved.toPath())));
        assertFalse(saveDialog.isShowing());

        // An inline image written as text rather than base64 is saved as that text.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("svg", "image/svg+xml");
        // This data URL is percent-escaped text, not base64. The saved file must hold the
        // unescaped text.
        page.setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE,
                "data:image/svg+xml,%3Csvg%20xmlns%3D%22http%3A%2F%2Fwww.w3.org%2F2000%2Fsvg%22%2F%3E"));
        tab.onCreateContextMenu(null, tab.binding.webView, null);
        ShadowDialog.getLatestDialog().findViewById(R.id.saveAs).performClick();
        saveDialog = ShadowDialog.getLatestDialog();
        assertEquals(".svg", ((EditText) saveDialog.findViewById(R.id.editBottom)).getText().toString());
        ((EditText) saveDialog.findViewById(R.id.editTop)).setText(name);
        saveDialog.findViewById(R.id.editOK).performClick();
        assertEquals("<svg xmlns=\"http://www.w3.org/2000/svg\"/>", new String(Files.readAllBytes(
                new File(StoragePaths.getFolderPath("CalcVaultBrowser"), name + ".svg").toPath()), "UTF-8"));
    }

    @Test
    public void desktopAgentIsSetOnlyWhenDesktopSiteIsOn() {
        String desktop = "Mozilla/5.0 (X11; Ubuntu; Linux i686; rv:14.0; ips-agent) Gecko/20100101 Firefox/14.0.1";
        // The tab keeps the WebView's default agent unless isDesktopSite is true in bdcPref.
        assertNotEquals(desktop, open("https://example.com/", false).binding.webView.getSettings().getUserAgentString());
        app.getSharedPreferences("bdcPref", Context.MODE_PRIVATE).edit().putBoolean("isDesktopSite", true).commit();
        assertEquals(desktop, open("https://example.com/", false).binding.webView.getSettings().getUserAgentString());
    }
}
