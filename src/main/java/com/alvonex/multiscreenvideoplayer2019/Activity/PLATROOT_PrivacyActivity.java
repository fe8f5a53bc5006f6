/*
 * Shows the page at R.string.privacy_link in a WebView, built in code, that fills the whole
 * screen.
 */
package com.alvonex.multiscreenvideoplayer2019.Activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.alvonex.multiscreenvideoplayer2019.R;

/** The privacy policy: the page at R.string.privacy_link, browsed inside this screen. */
public class PLATROOT_PrivacyActivity extends AppCompatActivity {
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        // With a plain WebViewClient set, links open inside this WebView instead of being handed
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getString(R.string.privacy_link));
    }
}
