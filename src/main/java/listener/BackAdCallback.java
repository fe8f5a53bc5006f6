package listener;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.alvonex.multiscreenvideoplayer2019.MyApplication;

import adlimits.AdShowLimiter;
import utils.AdHolder;

/**
 * Full-screen callback of a back interstitial loaded on demand: once the ad is closed (or could
 * not be shown) the full-screen flag drops, the next back ad is preloaded and the screen closes.
 * Only a closed ad counts toward the rate cap.
 */
public class BackAdCallback extends FullScreenContentCallback {
    private final Activity screen;

    public BackAdCallback(Activity screen) {
        this.screen = screen;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // The flag drops first, so the app stops treating a full-screen ad as showing.
        MyApplication.showingFullScreenAd = false;
        AdHolder.loadInterstitialAd(screen.getApplicationContext());
        // Counted only here, so an ad that failed to show leaves the cap untouched.
        AdShowLimiter.shownCount++;
        // The next ad loads with the application context, which outlives this screen.
        screen.finish();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        MyApplication.showingFullScreenAd = false;
        AdHolder.loadInterstitialAd(screen.getApplicationContext());
        screen.finish();
    }
}
