/*
 * Shows a fullscreen splash layout and, on the first creation only, starts the VPN splash screen
 * for a result that SplashResultCallback handles with this activity. The launcher is registered as
 * a field initializer, so it exists before onCreate runs.
 */
package com.talnonix.alohabrowserwithprivatevpn;

import databinding.SplashScreenBinding;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import callbacks.SplashResultCallback;
import com.alvonex.lib.Activities.VpnSplash;
import com.alvonex.multiscreenvideoplayer2019.R;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.Objects;

public class SplashScreen extends AppCompatActivity {


    public SplashScreenBinding binding;
    public static final int INITIAL_VALUE = 0;
    /**
     * Registered during construction, before the activity reaches STARTED, which the Activity
     * Result API requires; SplashResultCallback receives this activity to act on the returned
     * result.
     */
    public final ActivityResultLauncher<Intent> vpnLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new SplashResultCallback(this));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.splash_screen, null, false);
        // Throws with the message rootView if inflation returned null, before the cast below.
        Objects.requireNonNull(view, "rootView");
        binding = new SplashScreenBinding((ConstraintLayout) view);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(binding.rootView);
        // Launched on the first onCreate only; after recreation the pending result still arrives.
        if (savedInstanceState == null) {
            // No launch options are passed. The fromSplash extra is set to true for the started
            // screen.
            vpnLauncher.launch(new Intent(SplashScreen.this, VpnSplash.class).putExtra("fromSplash", true), null);
        }

    }
}
