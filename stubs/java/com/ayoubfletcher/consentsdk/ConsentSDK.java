// Stand-in for the ConsentSDK library (com.ayoubfletcher.consentsdk, not the real one): builds
// the ad request from the consent choice kept in its preferences. The consent flow of the app
// (consent.AdConfig) stores the choice there: "ads_preference" true = non-personalised ads.
package com.ayoubfletcher.consentsdk;

import android.content.Context;
import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;

public class ConsentSDK {
    public static final String PREFERENCES_NAME = "com.ayoubfletcher.consentsdk";
    public static final String ADS_PREFERENCE = "ads_preference";

    /** The request is of the shrunk AdRequest type (i6.f_2, an AdRequest), so every caller takes it. */
    public static i6.f_2 getAdRequest(Context context) {
        i6.f_2.a_2 builder = new i6.f_2.a_2();
        boolean nonPersonalised = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
                .getBoolean(ADS_PREFERENCE, false);
        if (nonPersonalised) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        }
        return new i6.f_2(builder);
    }
}
