package loader;

import androidx.annotation.NonNull;

import com.alvonex.multiscreenvideoplayer2019.Activity.PLATROOT_LoaderActivity;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Reads the remote settings file, one "key=value" a line. The country lists and ad switches the
 * loader keeps only in its statics are applied at once; every other key is saved under its own
 * name in "bdcPref", where the loader reads it back when it next starts. Success or failure, the
 * loader then goes on with its country rules on the main thread (on failure with the cached
 * settings).
 */
public class ServerConfigCallback implements Callback {
    public final PLATROOT_LoaderActivity activity;

    public ServerConfigCallback(PLATROOT_LoaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        // OkHttp calls back off the main thread, so the loader's next step is posted to the main
        // thread.
        activity.runOnUiThread(activity::checkCountryAndConfigure);
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) {
        try {
            if (response.isSuccessful()) {
                for (String line : response.body().string().split("\n")) {
                    int eq = line.indexOf('=');
                    // Comment lines and lines with no '=' or an empty key (eq of -1 or 0) are
                    // skipped; "a=b=c" gives key "a" and value "b=c".
                    if (line.trim().startsWith("#") || eq < 1) {
                        continue;
                    }
                    apply(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
                }
                // commit writes synchronously on this worker thread, so the keys are stored before
                // the loader continues. An exception earlier in the file skips it, though statics
                // already set stay set.
                activity.prefsEditor.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The response is closed on every path, including a failed body read.
            response.close();
        }
        // Runs on success, HTTP error and parse failure alike, so the loader always continues.
        activity.runOnUiThread(activity::checkCountryAndConfigure);
    }

    public final void apply(String key, String value) {
        switch (key) {
            case "hideAdCountries":
                PLATROOT_LoaderActivity.hideAdCountries = value;
                break;
            case "slowTimeoutCountries":
                PLATROOT_LoaderActivity.slowTimeoutCountries = value;
                break;
            case "extraCountries":
                PLATROOT_LoaderActivity.extraCountries = value;
                break;
            case "allowedAdCountries":
                PLATROOT_LoaderActivity.allowedAdCountries = value;
                break;
            case "matchCountries":
                PLATROOT_LoaderActivity.matchCountries = value;
                break;
            case "firstUserCheckFlag":
                PLATROOT_LoaderActivity.firstUserCheckFlag = value;
                break;
            case "bannerFlag":
                PLATROOT_LoaderActivity.bannerFlag = value;
                break;
            case "bannerFrequency":
                PLATROOT_LoaderActivity.bannerFrequency = value;
                break;
            case "appOpenTimeoutSeconds":
                // A value that is not a whole number throws NumberFormatException and ends the
                // read of the rest of the file.
                PLATROOT_LoaderActivity.appOpenTimeoutSeconds = Long.parseLong(value);
                break;
            default:
                activity.prefsEditor.putString(key, value);
                break;
        }
    }
}
