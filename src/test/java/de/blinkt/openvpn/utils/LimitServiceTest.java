/*
 * Checks the data-cap watcher against a running VPN service using faked mobile traffic counters.
 * The watcher adds TotalTraffic.lastSession to the rx and tx bytes seen since it started. It saves
 * that total as today's quota and stops the VPN, and then itself, once the total goes past the
 * cap. It checks for the VPN through the ActivityManager's running-service list, so the test sets
 * that list by hand. Static state is reset after each test.
 */
package de.blinkt.openvpn.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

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
import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class LimitServiceTest {
    /**
     * 1,048,576 bytes.
     */
    private static final int MB = 1024 * 1024;

    @After
    public void tearDown() {
        // The VPN thread and lastSession are static, so they are reset here to keep later tests
        // unaffected.
        OpenVPNThread.stop();
        TotalTraffic.lastSession = 0;
    }

    @Test
    public void countsTheSessionSavesTodayStopsTheVpnPastTheCapAndEndsWithTheVpn() {
        Context context = RuntimeEnvironment.getApplication();
        Intent start = new Intent(context, OpenVPNService.class).putExtra(OpenVPNService.EXTRA_PROFILE, new VpnProfile());
        OpenVPNService vpn = Robolectric.buildService(OpenVPNService.class, start).create().startCommand(0, 1).get();
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(context, OpenVPNService.class);
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // The watcher finds the VPN only through this running-service list, not through the
        // service object built above.
        shadowOf(manager).setServices(new ArrayList<>(Collections.singletonList(running)));

        // 100 MB used earlier today (VpnSplash seeds it from daily_quota), then this session's
        // mobile traffic: at 400 MB the VPN keeps running and today's usage is saved
        TotalTraffic.lastSession = 100 * MB;
        ShadowTrafficStats.setMobileRxBytes(0);
        ShadowTrafficStats.setMobileTxBytes(0);
        // The counters read zero when the watcher starts, so later readings count as this
        // session's traffic.
        LimitService limit = Robolectric.buildService(LimitService.class).create().startCommand(0, 1).get();
        ShadowTrafficStats.setMobileRxBytes(200 * MB);
        ShadowTrafficStats.setMobileTxBytes(100 * MB);
        // Three seconds of looper time let the watcher take at least one reading. 100 earlier +
        // 200 received + 100 sent gives 400 MB, which is under the cap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(shadowOf(vpn).isStoppedBySelf());
        assertFalse(shadowOf(limit).isStoppedBySelf());
        String today = PropertiesService.getDailyQuota(context, UStats.getHumanDate());
        assertEquals(400 * MB, Long.parseLong(today));

        // past the 500 MB cap: the VPN is stopped, then the watcher
        ShadowTrafficStats.setMobileRxBytes(900 * MB);
        // Received bytes rise to 900 MB, so 100 + 900 + 100 gives 1100 MB, which is past the cap.
        // The VPN and then the watcher stop, and 1100 MB is saved as today's usage.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(shadowOf(vpn).isStoppedBySelf());
        assertTrue(shadowOf(limit).isStoppedBySelf());
        assertEquals(1100 * MB, Long.parseLong(PropertiesService.getDailyQuota(context, UStats.getHumanDate())));

        // a watcher with no VPN running stops itself and stops nothing
        OpenVPNService other = Robolectric.buildService(OpenVPNService.class, start).create().startCommand(0, 1).get();
        // The running-service list is now empty, so the new watcher finds no VPN. It stops itself
        // and leaves the other VPN service untouched.
        shadowOf(manager).setServices(new ArrayList<>());
        LimitService alone = Robolectric.buildService(LimitService.class).create().startCommand(0, 1).get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(alone).isStoppedBySelf());
        assertFalse(shadowOf(other).isStoppedBySelf());
    }
}
