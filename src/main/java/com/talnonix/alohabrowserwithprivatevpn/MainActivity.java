/*
 * Shows the start screen and sends each of its four buttons to another screen or to an outside
 * app: the browser home screen, a share sheet with the store link, the store page for rating, and
 * the privacy screen. onCreate inflates the layout, checks that every required button exists,
 * builds the binding and then attaches the listeners. All four listeners share one lastClickTime,
 * so a tap on any button within 3000 ms of the last accepted tap on any of them is ignored. Back
 * press opens the exit screen instead of closing this one.
 */
package com.talnonix.alohabrowserwithprivatevpn;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.alvonex.multiscreenvideoplayer2019.Exit_Activity;
import com.alvonex.multiscreenvideoplayer2019.R;
import com.alvonex.multiscreenvideoplayer2019.Activity.PLATROOT_PrivacyActivity;

import databinding.ActivityMainBinding;

public class MainActivity extends AppCompatActivity {
    public ActivityMainBinding binding;
    /**
     * Elapsed-realtime milliseconds of the last accepted tap, shared by all four buttons. It
     * starts at 0, so the first tap passes once more than 3000 ms have passed since boot.
     */
    public long lastClickTime;

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so this activity is not finished here. The exit
        // screen is started with CLEAR_TOP and NEW_TASK instead.
        Intent intt = new Intent(MainActivity.this, Exit_Activity.class);
        intt.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intt.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intt);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent, so the layout's own root becomes the binding's root and the
        // content view.
        View view = getLayoutInflater().inflate(R.layout.activity_main, null, false);
        // Look up every required view in turn; missingId holds the one being looked up.
        int missingId = R.id.letsstart;
        Button letsstart = (Button) ViewBindings.findChildViewById(view, R.id.letsstart);
        if (letsstart != null) {
            missingId = R.id.privacyPolicy;
            Button privacyPolicy = (Button) ViewBindings.findChildViewById(view, R.id.privacyPolicy);
            if (privacyPolicy != null) {
                missingId = R.id.rateus;
                Button rateus = (Button) ViewBindings.findChildViewById(view, R.id.rateus);
                if (rateus != null) {
                    missingId = R.id.shareApp;
                    Button shareApp = (Button) ViewBindings.findChildViewById(view, R.id.shareApp);
                    if (shareApp != null) {
                        // The binding is only created when all four lookups succeed. Otherwise it
                        // stays null and the check below throws.
                        binding = new ActivityMainBinding((ConstraintLayout) view, letsstart, privacyPolicy, rateus, shareApp);
                    }
                }
            }
        }
        if (binding == null) {
            // missingId is set before each lookup, so it names the first view not found. For
            // example, if rateus is absent, the message names rateus and the later shareApp lookup
            // never runs.
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(binding.rootView);

        binding.letsstart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Debounce: if the last accepted tap was at 10000 ms, a tap at 12500 gives 2500 <
                // 3000 and is dropped, while a tap at 13000 gives 3000 and is accepted.
                if (SystemClock.elapsedRealtime() - MainActivity.this.lastClickTime < 3000) {
                    return;
                }
                MainActivity.this.lastClickTime = SystemClock.elapsedRealtime();
                // Starts the browser home screen with the boolean extra isFromSplash set to true.
                startActivity(new Intent(MainActivity.this, BrowserHomeScreen.class).putExtra("isFromSplash", true));

            }
        });
        binding.shareApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SystemClock.elapsedRealtime() - MainActivity.this.lastClickTime < 3000) {
                    return;
                }
                MainActivity.this.lastClickTime = SystemClock.elapsedRealtime();
                Context context = MainActivity.this;
                // The store link is built from the running package name, so it follows whatever
                // application id the build uses.
                String full_link = "https://play.google.com/store/apps/details?id=" + context.getPackageName();
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, full_link);

                // A chooser is shown so the user picks the target app for the plain-text link.
                context.startActivity(Intent.createChooser(intent, "Share via"));
            }
        });
        binding.rateus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SystemClock.elapsedRealtime() - MainActivity.this.lastClickTime < 3000) {
                    return;
                }
                MainActivity.this.lastClickTime = SystemClock.elapsedRealtime();
                Context context = MainActivity.this;

                try {
                    // The market: scheme is tried first. If no app handles it,
                    // ActivityNotFoundException falls through to the web store page. A failure of
                    // that second start is not caught.
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
                } catch (ActivityNotFoundException e) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
                }

            }
        });
        binding.privacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SystemClock.elapsedRealtime() - MainActivity.this.lastClickTime < 3000) {
                    return;
                }
                MainActivity.this.lastClickTime = SystemClock.elapsedRealtime();
                startActivity(new Intent(MainActivity.this, PLATROOT_PrivacyActivity.class));

            }
        });

    }
}
