package consent;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdRequest;

/**
 * The consent flow of the loader: it reads the consent info of this install (the consent SDK's
 * "user_status": the user is in the EEA or the location is unknown, so consent is due), asks the
 * user through the consent form (personalised or non-personalised ads, with the privacy policy)
 * and keeps the answer where the ad requests read it.
 */
public class AdConfig {
    public final Activity activity;
    public final String publisherId;
    public final String privacyUrl;

    public AdConfig(Activity activity, String publisherId, String privacyUrl) {
        this.activity = activity;
        this.publisherId = publisherId;
        this.privacyUrl = privacyUrl;
    }

    public static AdRequest getAdRequest(Context context) {
        return adconfig.AdConfig.getAdRequest(context);
    }

    public final SharedPreferences getConsentPrefs() {
        return activity.getApplicationContext().getSharedPreferences(ConsentSDK.PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /** Hands the consent info to the callback on the main thread. */
    public void requestConsentInfo(final ConsentInfoCallback callback) {
        final boolean consentDue = getConsentPrefs().getBoolean("user_status", false);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onConsentInfoUpdated(consentDue);
            }
        });
    }

    /** The consent form; the answer is stored (true = non-personalised ads) and reported. */
    public void showConsentForm(final ConsentCallback callback) {
        new AlertDialog.Builder(activity)
                .setTitle("Ads personalisation")
                .setMessage("May we show you ads chosen for you? Privacy policy: " + privacyUrl)
                .setCancelable(false)
                .setPositiveButton("Personalised ads", (dialog, which) -> answer(false, callback))
                .setNegativeButton("Non-personalised ads", (dialog, which) -> answer(true, callback))
                .show();
    }

    public final void answer(boolean nonPersonalised, ConsentCallback callback) {
        getConsentPrefs().edit().putBoolean(ConsentSDK.ADS_PREFERENCE, nonPersonalised).apply();
        callback.onConsentResult(true);
    }

    public interface ConsentCallback {
        void onConsentResult(boolean userAnsweredConsent);
    }

    /** The loader's "please wait" dialog, dismissed when consent is done. */
    public static class ProgressHolder {
        public static ProgressDialog dialog;
    }
}
