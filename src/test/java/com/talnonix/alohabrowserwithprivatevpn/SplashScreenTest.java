/*
 * Checks that the launch screen opens VpnSplash for a result with fromSplash set. When it gets
 * RESULT_OK back, it starts the front screen and finishes.
 */
package com.talnonix.alohabrowserwithprivatevpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import com.alvonex.lib.Activities.VpnSplash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    @Test
    public void startsTheVpnSplashAndItsResultLeadsToTheFrontPage() {
        Intent launch = new Intent().setComponent(new ComponentName(RuntimeEnvironment.getApplication(), SplashScreen.class));
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, launch).setup().get();
        ShadowActivity.IntentForResult started = shadowOf(splash).getNextStartedActivityForResult();
        assertEquals(VpnSplash.class.getName(), started.intent.getComponent().getClassName());
        assertTrue(started.intent.getBooleanExtra("fromSplash", false));

        // The result is sent for the same intent that was started, so the activity matches it to
        // its own request.
        shadowOf(splash).receiveResult(started.intent, Activity.RESULT_OK, new Intent());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
