/*
 * Robolectric tests of the VPN splash screen, with a local HTTP server on the loopback port
 * serving the server list. The tests cover the full path (fetch, the permission request with code
 * 2, starting the VPN and limit services, finishing with RESULT_OK), an empty download that
 * cancels, the daily usage cap and a missing network. The download finishes on another thread, so
 * the tests poll the main looper with idleUntil instead of idling it once. The server field, the
 * "daily_quota" preferences keyed by today's date, and the static VPN shadows are shared state,
 * cleared in tearDown or reset by each test.
 */
package com.alvonex.lib.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.OpenVPNThread;
import de.blinkt.openvpn.utils.LimitService;
import de.blinkt.openvpn.utils.TotalTraffic;
import de.blinkt.openvpn.utils.UStats;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVpnService;

import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class VpnSplashTest {
    /**
     * Set by serve and stopped in tearDown; it stays null in a test that never serves anything.
     */
    private HttpServer server;

    @After
    public void tearDown() {
        if (server != null) {
            // A delay of 0 releases the port at once, so the next test's serve can bind to it
            // sooner.
            server.stop(0);
        }
        OpenVPNThread.stop();
        // Clears the prepare result set in the first test, so later tests see the default
        // permission state.
        ShadowVpnService.reset();
    }

    /** Serves the given server data where R.string.srver_link points (port 8765 on this machine). */
    private void serve(byte[] data) throws Exception {
        // The port may still be held by a server that was just stopped. Binding is tried up to 121
        // times (tries 0 to 120) with 120 waits of 500 ms between them, about 60 seconds, and only
        // then is the BindException rethrown.
        for (int tries = 0; server == null; tries++) {
            try {
                server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 8765), 0);
            } catch (BindException e) {
                if (tries == 120) {
                    throw e;
                }
                Thread.sleep(500);
            }
        }
        server.createContext("/vpn_servers.txt", exchange -> {
            // With an empty body the length is 0, which the JDK server treats as chunked encoding;
            // closing the exchange without writing still sends a valid, empty 200 response.
            exchange.sendResponseHeaders(200, data.length);
            exchange.getResponseBody().write(data);
            exchange.close();
        });
        server.start();
    }

    private static void idleUntil(BooleanSupplier done) throws Exception {
        // At most 200 rounds of idling plus 50 ms of real sleep, about 10 seconds, so that work
        // posted from the download thread has time to reach the main looper; the final assertion
        // fails the test if the condition never came true.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    private static VpnSplash start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VpnSplash.class).putExtra("fromSplash", true);
        return Robolectric.buildActivity(VpnSplash.class, intent).setup().get();
    }

    @Test
    public void fetchesAsksConnectsAndReturnsOk() throws Exception {
        serve(Files.readAllBytes(Paths.get("stubs/server/vpn_servers.txt")));
        // 100 MB used earlier today: the session's count starts from it
        Application app = RuntimeEnvironment.getApplication();
        // 104,857,600 = 100 × 1024 × 1024 bytes, stored as a string under today's date key, which
        // is the form the splash reads.
        app.getSharedPreferences("daily_quota", Context.MODE_PRIVATE).edit().putString(UStats.getHumanDate(), "104857600").commit();
        VpnSplash splash = start();
        assertEquals(104857600, TotalTraffic.lastSession, 0);
        // the server data arrives, the VPN permission is asked for; the user grants it
        idleUntil(() -> shadowOf(splash).peekNextStartedActivityForResult() != null);
        // Taking the request off the record here also leaves the later checks to look only at the
        // services.
        assertEquals(2, shadowOf(splash).getNextStartedActivityForResult().requestCode);
        // A null prepare result makes VpnService.prepare report the permission as already granted
        // on any later call.
        ShadowVpnService.setPrepareResult(null);
        shadowOf(splash).receiveResult(new Intent(), Activity.RESULT_OK, null);
        assertTrue(splash.progressDialog.isShowing());

        // The VPN service is started first and the limit service second; the test reads them in
        // that order.
        Intent vpn = shadowOf(app).getNextStartedService();
        assertEquals(OpenVPNService.class.getName(), vpn.getComponent().getClassName());
        assertEquals(LimitService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // the system runs the service it was asked to start
        Robolectric.buildService(OpenVPNService.class, vpn).create().startCommand(0, 1);
        // The profile the service reads from the intent carries the user name "us".
        assertEquals("us", OpenVPNService.getProfile().mUsername);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(splash.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(splash).getResultCode());
    }

    @Test
    public void serverDataWithoutServerFinishesWithoutVpn() throws Exception {
        // An empty body gives no server entry, so the splash has nothing to connect to.
        serve(new byte[0]);
        VpnSplash splash = start();
        idleUntil(splash::isFinishing);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(splash).getResultCode());
        // Nothing was started, so the queue of started services is empty.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    @Test
    public void goesOnBelowTheDailyCapFinishesAtItAndWithoutNetwork() throws Exception {
        serve(Files.readAllBytes(Paths.get("stubs/server/vpn_servers.txt")));
        Context context = RuntimeEnvironment.getApplication();
        String today = UStats.getHumanDate();
        // the cap is 500 MB: just below it the splash goes on to ask for the VPN, at it it closes
        context.getSharedPreferences("daily_quota", Context.MODE_PRIVATE).edit().putString(today, "524000000").commit();
        VpnSplash below = start();
        idleUntil(() -> shadowOf(below).peekNextStartedActivityForResult() != null);
        assertFalse(below.isFinishing());
        context.getSharedPreferences("daily_quota", Context.MODE_PRIVATE).edit().putString(today, "524288000").commit();
        VpnSplash atCap = start();
        // At the cap the splash finishes during setup, before any download.
        assertTrue(atCap.isFinishing());
        // at the cap nothing is fetched, so the VPN is not asked for (given time to arrive): the
        // request recorded is the one from below the cap only
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // The record of activities started for a result is shared across the app, so this call
        // removes the request made by the splash below the cap; any request left after it could
        // only have come from the splash at the cap.
        shadowOf(atCap).getNextStartedActivityForResult();
        assertNull(shadowOf(atCap).getNextStartedActivityForResult());

        // With the quota cleared, a missing network is the only reason left for the splash to
        // close.
        context.getSharedPreferences("daily_quota", Context.MODE_PRIVATE).edit().clear().commit();
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertTrue(start().isFinishing());
    }
}
