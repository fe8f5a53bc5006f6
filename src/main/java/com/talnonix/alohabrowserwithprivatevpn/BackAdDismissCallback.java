package com.talnonix.alohabrowserwithprivatevpn;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import adlimits.AdShowLimiter;

/**
 * Full-screen callback of the tab's back interstitial: once the ad is closed (counted toward the
 * rate cap) or could not be shown, the tab goes back in the page or closes.
 */
public class BackAdDismissCallback extends FullScreenContentCallback {
    private final SearchWebTab tab;

    public BackAdDismissCallback(SearchWebTab tab) {
        this.tab = tab;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Only a closed ad counts toward the cap. A failed show leaves the count as it was.
        AdShowLimiter.shownCount++;
        goBack();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        goBack();
    }

    private void goBack() {
        // The tab goes back while the page has history, and otherwise the tab itself closes.
        if (tab.binding.webView.canGoBack()) {
            tab.binding.webView.goBack();
        } else {
            tab.finish();
        }
    }
}
