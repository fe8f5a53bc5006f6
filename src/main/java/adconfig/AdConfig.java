package adconfig;

import android.content.Context;

import com.ayoubfletcher.consentsdk.ConsentSDK;

/**
 * Builds the ad request for every ad of the app, with the consent choice the user made (kept by
 * the consent SDK). The consent flow itself is consent.AdConfig.
 */
public class AdConfig {
    /**
     * Every ad takes its request from ConsentSDK, so each one carries the stored consent choice.
     */
    public static i6.f_2 getAdRequest(Context context) {
        return ConsentSDK.getAdRequest(context);
    }
}
