package consent;

/**
 * Receives the consent info of this install; the loader asks for it only while consent is due, so
 * the form is shown, and its answer goes back to the loader's callback.
 */
public class ConsentInfoCallback {
    public final AdConfig adConfig;
    public final AdConfig.ConsentCallback callback;

    public ConsentInfoCallback(AdConfig adConfig, AdConfig.ConsentCallback callback) {
        this.adConfig = adConfig;
        this.callback = callback;
    }

    public void onConsentInfoUpdated() {
        // Every call opens a new form, so two calls show two dialogs.
        adConfig.showConsentForm(callback);
    }
}
