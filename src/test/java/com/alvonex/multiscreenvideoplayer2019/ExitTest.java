/*
 * Drives the exit screen under Robolectric in two tests. The first checks that pressing exit stops
 * a running VPN service at once but finishes the activity only after a progress dialog has shown
 * and the main looper has been moved on by 3 s. The second checks the star rating: a tap on rate
 * with no star only toasts, four stars opens the store page, and three stars opens a mail chooser.
 */
package com.alvonex.multiscreenvideoplayer2019;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import de.blinkt.openvpn.core.OpenVPNService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ExitTest {

    @Test
    public void exitStopsTheVpnThenClosesTheApp() {
        // The service is created and given a start command so that a later stopSelf from the exit
        // path shows up through isStoppedBySelf.
        ServiceController<OpenVPNService> vpn = Robolectric.buildService(OpenVPNService.class, new Intent()).create().startCommand(0, 1);
        Exit_Activity exit = Robolectric.buildActivity(Exit_Activity.class).setup().get();
        // no fill: the native-ad slot stays hidden
        assertEquals(View.GONE, exit.findViewById(R.id.flNativeAds).getVisibility());

        exit.findViewById(R.id.exit).performClick();
        assertTrue(shadowOf(vpn.get()).isStoppedBySelf());
        assertTrue(exit.progressDialog.isShowing());
        // Right after the click the activity is not finishing yet, so closing waits on a delayed
        // step that only idleFor on the main looper runs.
        assertFalse(exit.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(exit.isFinishing());
    }

    @Test
    public void theStarsDecideBetweenStoreAndMail() {
        Exit_Activity exit = Robolectric.buildActivity(Exit_Activity.class).setup().get();
        exit.findViewById(R.id.rateapp).performClick();
        assertEquals("Please select at least one star!", ShadowToast.getTextOfLatestToast());

        // Four stars leads to the market URI built from the package name, and selectedRating is
        // back to 0 afterwards, so the next round must pick a star again.
        exit.findViewById(R.id.s4).performClick();
        exit.findViewById(R.id.rateapp).performClick();
        Intent store = shadowOf(exit).getNextStartedActivity();
        assertEquals("market://details?id=" + exit.getPackageName(), store.getDataString());
        assertEquals(0, exit.selectedRating);

        // Three stars takes the other branch: the started intent is a chooser whose EXTRA_INTENT
        // is an ACTION_SENDTO mail addressed to R.string.email_id.
        exit.findViewById(R.id.s3).performClick();
        exit.findViewById(R.id.rateapp).performClick();
        Intent chooser = shadowOf(exit).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(exit.getString(R.string.email_id), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }
}
