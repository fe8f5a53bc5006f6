package utils;

import android.content.Context;

import com.alvonex.multiscreenvideoplayer2019.Activity.PLATROOT_LoaderActivity;

import java.util.ArrayList;
import java.util.List;

import adconfig.AdConfig;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Holds the one preloaded back interstitial the screens show on Back, and its loader. It extends
 * ScreenScaler so the screens that size their views through this class keep doing so.
 */
public class AdHolder extends ScreenScaler {
    public static InterstitialAd interstitialAd;

    /** Called by the loader before the start screen opens. */
    public static void preloadAds(Context context) {
        loadInterstitialAd(context);
    }

    public static void loadInterstitialAd(Context context) {
        // Uses the id the loader holds at call time, so it must be set before preloadAds runs.
        loadInterstitialAd(context, PLATROOT_LoaderActivity.preloadFullId);
    }

    /**
     * Loads only when none is held, so a ready ad is not replaced; "11" marks an unset ad unit.
     * A failed load leaves the holder empty, so the next call tries again.
     */
    public static void loadInterstitialAd(Context context, String adUnitId) {
        // The held ad is checked before the id, so nothing loads while an ad is held. adUnitId
        // must not be null, since equalsIgnoreCase is called on it.
        if (interstitialAd != null || adUnitId.equalsIgnoreCase("11")) {
            return;
        }
        InterstitialAd.load(context, adUnitId, AdConfig.getAdRequest(context), new InterstitialAdLoadCallback() {
            public void onAdLoaded(InterstitialAd loadedAd) {
                interstitialAd = loadedAd;
            }

            public void onAdFailedToLoad(LoadAdError loadAdError) {
                interstitialAd = null;
            }
        });
    }

    /** Splits a run of fixed-length codes ("inus", 2) into [in, us]; "" gives an empty list. */
    public static List<String> splitToList(String text, int length) {
        List<String> parts = new ArrayList<>();
        for (int i = 0; i < text.length(); i += length) {
            // Math.min keeps a short last part: ("inu", 2) gives [in, u].
            parts.add(text.substring(i, Math.min(text.length(), i + length)));
        }
        return parts;
    }
}
