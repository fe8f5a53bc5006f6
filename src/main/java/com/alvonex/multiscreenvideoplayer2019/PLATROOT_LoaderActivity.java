/*
 * Splash screen that shows the loader layout full screen and, after 2.4 seconds, opens
 * PLATROOT_StartActivity.
 */
package com.alvonex.multiscreenvideoplayer2019;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import com.alvonex.multiscreenvideoplayer2019.Activity.PLATROOT_StartActivity;

public class PLATROOT_LoaderActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.platroot_activity_loader);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        // This Handler is created in onCreate, so it uses the main looper, and the runnable runs
        // on the main thread. Calling finish() after startActivity removes the splash from the
        // back stack, so Back does not return to it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                startActivity(new Intent(PLATROOT_LoaderActivity.this, PLATROOT_StartActivity.class));
                finish();

            }
        }, 2400);


    }
}
