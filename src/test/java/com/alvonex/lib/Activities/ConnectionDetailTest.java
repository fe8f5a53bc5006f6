/*
 * Robolectric test of the connection detail screen. It starts the VPN service with a profile,
 * opens the screen, and then drives the screen in three ways: by changing the shadowed mobile
 * traffic counters and moving the main-looper clock, by sending local "connectionState"
 * broadcasts, and by pressing back. The traffic counters and the service are static shadow state
 * shared with the screen, so the test sets them before idling the looper that delivers each
 * update.
 */
package com.alvonex.lib.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import de.blinkt.openvpn.VpnProfile;
import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.OpenVPNThread;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTrafficStats;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ConnectionDetailTest {

    @After
    public void tearDown() {
        // Stops the OpenVPN thread after each test, whether it passed or failed, so thread state
        // from the service started here does not reach later tests.
        OpenVPNThread.stop();
    }

    @Test
    public void showsTheBroadcastFiguresAndStateAndGoesBack() {
        Context context = RuntimeEnvironment.getApplication();
        // Zeroing both counters before the service starts makes zero the point that the screen's
        // totals count from.
        ShadowTrafficStats.setMobileRxBytes(0);
        ShadowTrafficStats.setMobileTxBytes(0);
        VpnProfile profile = new VpnProfile();
        profile.mUsername = "us";
        // Robolectric does not run services on its own, so the test builds and starts the service
        // itself and passes the profile as the extra the service reads.
        Robolectric.buildService(OpenVPNService.class, new Intent(context, OpenVPNService.class)
                .putExtra(OpenVPNService.EXTRA_PROFILE, profile)).create().startCommand(0, 1);
        ConnectionDetail detail = Robolectric.buildActivity(ConnectionDetail.class).setup().get();
        // Runs the work the activity posted during setup; the flag image is only checked after
        // this.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(detail.binding.imgSelectedFlag.getDrawable());

        // the connected VPN reports the traffic since it connected once a second
        ShadowTrafficStats.setMobileRxBytes(1536 * 1024);
        // 1536 × 1024 = 1,572,864 bytes, which the screen shows as "1.50 MB"; 200 × 1024 = 204,800
        // bytes, which it shows as "200.00 KB", so the unit changes at 1024-byte steps.
        ShadowTrafficStats.setMobileTxBytes(200 * 1024);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("1.50 MB", detail.binding.downloadSpeed.getText().toString());
        assertEquals("200.00 KB", detail.binding.uploadSpeed.getText().toString());
        ShadowTrafficStats.setMobileRxBytes(3 * 1024 * 1024);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The screen shows "3.00 MB", not the 1.5 MB added in the last second, which proves the
        // figure is the running total since the zero baseline and not a per-second rate.
        assertEquals("3.00 MB", detail.binding.downloadSpeed.getText().toString());

        // The broadcast goes through LocalBroadcastManager, which only reaches receivers
        // registered in this process, and it takes effect once the main looper is idled.
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("connectionState").putExtra("state", "CONNECTED"));
        shadowOf(Looper.getMainLooper()).idle();
        // PorterDuffColorFilter compares by colour and mode, so a fresh filter can be checked for
        // equality against the one the screen set on the status icon.
        assertEquals(new PorterDuffColorFilter(Color.GREEN, PorterDuff.Mode.SRC_ATOP), detail.binding.imgActive.getColorFilter());
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("connectionState").putExtra("state", "DISCONNECTED"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(new PorterDuffColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP), detail.binding.imgActive.getColorFilter());

        // The flag is static and can keep a value from earlier code, so it is cleared here; the
        // assertion after the click then proves the click set it.
        Main.backFromDetail = false;
        detail.binding.imgBack.performClick();
        assertTrue(Main.backFromDetail);
        assertTrue(detail.isFinishing());
    }
}
