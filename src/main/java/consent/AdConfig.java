package consent;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdRequest;

/**
 * The consent flow of the loader: the consent form asks the user for personalised or
 * non-personalised ads (with the privacy policy) and keeps the answer in the consent SDK's
 * preferences, where the ad requests read it.
 */
public class AdConfig {
    public final Activity activity;
    public final String privacyUrl;

    public AdConfig(Activity activity, String publisherId, String privacyUrl) {
        this.activity = activity;
        this.privacyUrl = privacyUrl;
    }

    public static AdRequest getAdRequest(Context context) {
        return adconfig.AdConfig.getAdRequest(context);
    }

    /** No consent server is asked here: the info of this install goes to the callback at once. */
    public void requestConsentInfo(ConsentInfoCallback callback) {
        // The callback runs synchronously, so the form opens within this call.
        callback.onConsentInfoUpdated();
    }

    /** The consent form; the answer is stored (true = non-personalised ads) and reported. */
    public void showConsentForm(final ConsentCallback callback) {
        // The dialog is not cancelable, so it cannot be dismissed without an answer. Either button
        // leads to answer().
        new AlertDialog.Builder(activity)
                .setTitle("Ads personalisation")
                .setMessage("May we show you ads chosen for you? Privacy policy: " + privacyUrl)
                .setCancelable(false)
                .setPositiveButton("Personalised ads", (dialog, which) -> answer(false, callback))
                .setNegativeButton("Non-personalised ads", (dialog, which) -> answer(true, callback))
                .show();
    }

    public final void answer(boolean nonPersonalised, ConsentCallback callback) {
        // The answer is kept in the application context's preferences, under the consent SDK's
        // name and key. apply() writes in the background, but a read right after already sees the
        // new value.
        activity.getApplicationContext().getSharedPreferences(ConsentSDK.PREFERENCES_NAME, Context.MODE_PRIVATE)
                .edit().putBoolean(ConsentSDK.ADS_PREFERENCE, nonPersonalised).apply();
        // Both buttons report the consent as answered.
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
