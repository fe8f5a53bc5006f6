/*
 * WebViewClient for SearchWebTab that resets the default zoom as each page starts. When a page
 * finishes, it hands the URL to a PageLoadTask on a new thread. A finish event that comes less
 * than 300 ms after the last accepted one is dropped; the timestamp for that check is kept on the
 * activity.
 */
package com.talnonix.alohabrowserwithprivatevpn;

import android.graphics.Bitmap;
import android.os.SystemClock;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class PageClient extends WebViewClient {
    public final SearchWebTab tab;

    public PageClient(final SearchWebTab searchWebTab) {
        super();
        this.tab = searchWebTab;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        WebSettings webSettings = view.getSettings();
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Debounce: skip if called twice within 300ms
        long now = SystemClock.elapsedRealtime();
        // For example, if a finish is accepted at 1000 ms, a call at 1200 ms is dropped and one at
        // 1400 ms runs. Dropped calls leave the timestamp unchanged, so the window always counts
        // from the last accepted call.
        if (now - tab.lastPageFinishedTime < 300) {
            return;
        }
        tab.lastPageFinishedTime = SystemClock.elapsedRealtime();

        new Thread(new PageLoadTask(this, url)).start();
    }
}
