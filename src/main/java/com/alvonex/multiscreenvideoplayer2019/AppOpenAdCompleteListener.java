package com.alvonex.multiscreenvideoplayer2019;

/**
 * Completion of the app open ad offered on return to the foreground: the app simply goes on with
 * the screen it was on (the manager itself preloads the next ad).
 */
public class AppOpenAdCompleteListener implements MyApplication.OnShowAdCompleteListener {
    /**
     * The manager passed in is not kept.
     */
    public AppOpenAdCompleteListener(MyApplication.AppOpenAdManager manager) {
    }

    /**
     * Nothing happens on completion, so the screen that was showing stays.
     */
    @Override
    public void onComplete() {
    }
}
