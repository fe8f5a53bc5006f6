package com.talnonix.alohabrowserwithprivatevpn;

import adlimits.AdShowLimiter;

/**
 * Full-screen callback of the tab's back interstitial: once the ad is closed (counted toward the
 * rate cap) or could not be shown, the tab goes back in the page or closes.
 */
public class BackAdDismissCallback extends i6.c_2 {
    private final SearchWebTab tab;

    public BackAdDismissCallback(SearchWebTab tab) {
        this.tab = tab;
    }

    @Override
    public void a() {
        AdShowLimiter.shownCount++;
        goBack();
    }

    @Override
    public void c(i6.a_2 adError) {
        goBack();
    }

    private void goBack() {
        if (tab.binding.webView.canGoBack()) {
            tab.binding.webView.goBack();
        } else {
            tab.finish();
        }
    }
}
