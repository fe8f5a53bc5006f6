package callbacks;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.talnonix.alohabrowserwithprivatevpn.MainActivity;
import com.talnonix.alohabrowserwithprivatevpn.SplashScreen;

/**
 * When the VPN splash returns, connected or not, the browser's front page follows and the splash
 * closes.
 */
public class SplashResultCallback implements ActivityResultCallback<ActivityResult> {
    private final SplashScreen splash;

    public SplashResultCallback(SplashScreen splash) {
        this.splash = splash;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // The result code and data are not read, so a failed or cancelled VPN step still leads to
        // the browser.
        splash.startActivity(new Intent(splash, MainActivity.class));
        // Finishing the splash means Back from MainActivity does not return to it.
        splash.finish();
    }
}
