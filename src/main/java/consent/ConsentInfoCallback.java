package consent;

/**
 * Receives the consent info: when consent is due the form asks the user, otherwise (or when the
 * screen is already closing and no form can be shown) the result goes back at once unanswered.
 */
public class ConsentInfoCallback {
    public final AdConfig adConfig;
    public final AdConfig.ConsentCallback callback;

    public ConsentInfoCallback(AdConfig adConfig, AdConfig.ConsentCallback callback) {
        this.adConfig = adConfig;
        this.callback = callback;
    }

    public void onConsentInfoUpdated(boolean consentDue) {
        if (consentDue && !adConfig.activity.isFinishing()) {
            adConfig.showConsentForm(callback);
        } else {
            callback.onConsentResult(false);
        }
    }
}
