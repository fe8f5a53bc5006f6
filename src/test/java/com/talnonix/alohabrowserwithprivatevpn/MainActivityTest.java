/*
 * Checks the front screen's buttons and back handling through the intents the activity starts.
 * After one tap, every button ignores taps until three seconds of main-looper time have passed, so
 * the test calls waitOutTheTapGuard before each tap that should act. The package manager is given
 * only a browser that handles the store page, so the rate-us path can be checked with activity
 * checking on.
 */
package com.talnonix.alohabrowserwithprivatevpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import com.alvonex.multiscreenvideoplayer2019.Activity.PLATROOT_PrivacyActivity;
import com.alvonex.multiscreenvideoplayer2019.Exit_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Expected both as the shared text and as the data of the rate-us intent.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.alvonex.multiscreenvideoplayer2019";

    private static void waitOutTheTapGuard() {
        // Moves the main looper's clock on three seconds and runs whatever falls due, which
        // reopens the buttons after a tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    @Test
    public void eachButtonDoesItsJobAndASecondTapWithinThreeSecondsDoesNothing() {
        // Registers one activity that resolves a VIEW intent for the store page, so that intent
        // can start while activity checking is on later.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE)), browser);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity screen = shadowOf(main);
        waitOutTheTapGuard();

        main.binding.letsstart.performClick();
        Intent home = screen.getNextStartedActivity();
        assertEquals(BrowserHomeScreen.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("isFromSplash", false));
        // These four taps come within three seconds of the first tap, so none of them starts
        // anything.
        main.binding.letsstart.performClick();
        main.binding.shareApp.performClick();
        main.binding.rateus.performClick();
        main.binding.privacyPolicy.performClick();
        assertNull(screen.getNextStartedActivity());

        waitOutTheTapGuard();
        main.binding.shareApp.performClick();
        Intent chooser = screen.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(STORE, share.getStringExtra(Intent.EXTRA_TEXT));

        // no app store here, only a browser for the store's web page
        waitOutTheTapGuard();
        // With checking on, starting an intent that no registered activity handles throws. The
        // only thing that can start here is the store page intent registered above. Checking is
        // turned off again right after the tap.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        main.binding.rateus.performClick();
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        assertEquals(Uri.parse(STORE), screen.getNextStartedActivity().getData());

        waitOutTheTapGuard();
        main.binding.privacyPolicy.performClick();
        assertEquals(PLATROOT_PrivacyActivity.class.getName(), screen.getNextStartedActivity().getComponent().getClassName());

        // Back does not just finish the activity. It opens the exit screen with CLEAR_TOP.
        main.onBackPressed();
        Intent exit = screen.getNextStartedActivity();
        assertEquals(Exit_Activity.class.getName(), exit.getComponent().getClassName());
        assertTrue((exit.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }
}
