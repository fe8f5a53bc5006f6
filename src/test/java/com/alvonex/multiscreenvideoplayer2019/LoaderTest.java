package com.alvonex.multiscreenvideoplayer2019;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.alvonex.multiscreenvideoplayer2019.Activity.PLATROOT_LoaderActivity;
import com.alvonex.multiscreenvideoplayer2019.Activity.PLATROOT_StartActivity;
import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileReader;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Properties;
import java.util.function.BooleanSupplier;

/**
 * The launcher as the app runs it (MyApplication, APP=1): the settings file from the stand-in
 * server on localhost:8765 (served here by the test), the country rules, consent, the app-open
 * timer, and the start screen at the end of every path.
 */
@RunWith(RobolectricTestRunner.class)
public class LoaderTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * "bdcPref" is where the loader saves the values from the settings file.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("bdcPref", 0);
    private HttpServer server;

    /**
     * Runs both before and after, so a failed test leaves no state for the next one.
     */
    @Before
    @After
    public void resetStatics() {
        // statics outlive a test; these are the ones the settings file sets
        PLATROOT_LoaderActivity.hideAdCountries = "";
        PLATROOT_LoaderActivity.slowTimeoutCountries = "";
        PLATROOT_LoaderActivity.extraCountries = "";
        PLATROOT_LoaderActivity.allowedAdCountries = "";
        PLATROOT_LoaderActivity.firstUserCheckFlag = "";
        PLATROOT_LoaderActivity.appOpenTimeoutSeconds = 30L;
        PLATROOT_LoaderActivity.extraCountryShow = false;
        PLATROOT_LoaderActivity.bannerFlag = "1";
        PLATROOT_LoaderActivity.bannerFrequency = "1";
    }

    @After
    public void stopServer() {
        // server stays null in a test that serves nothing.
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void settingsFileIsSavedAndAppliedThenTheTimerOpensTheStartScreen() throws Exception {
        // Resolved against the directory the tests run in.
        File file = new File("stubs/server/com.alvonex.multiscreenvideoplayer2019V9.txt");
        Properties settings = new Properties();
        try (FileReader reader = new FileReader(file)) {
            settings.load(reader);
        }
        serve(200, Files.readAllBytes(file.toPath()));
        // The first two characters of extraCountries are taken as one country code, so the SIM
        // matches the file's rule.
        String country = settings.getProperty("extraCountries").substring(0, 2);
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimCountryIso(country);

        Robolectric.buildActivity(PLATROOT_LoaderActivity.class).setup();
        // The request finishes on another thread; this waits until the loader has written its
        // country result.
        waitFor(() -> prefs.contains("isExtraCountryShow"));

        assertEquals(settings.getProperty("plnat_exit_nt"), prefs.getString("plnat_exit_nt", null));
        assertEquals(settings.getProperty("plant_appopen"), prefs.getString("plant_appopen", null));
        // the country rule of the file: this SIM country gets the extra banners
        assertTrue(PLATROOT_LoaderActivity.extraCountryShow);
        assertTrue(prefs.getBoolean("isExtraCountryShow", false));
        // the app-open ad finds no fill, so the timer's first tick goes on (not its full wait)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertStartScreenOpened();
    }

    @Test
    public void withAFailedSettingsRequestConsentIsAskedThenTheStartScreenOpens() throws Exception {
        serve(404, new byte[0]);
        // The consent state is set in the ConsentSDK preferences before the loader reads them.
        app.getSharedPreferences(ConsentSDK.PREFERENCES_NAME, 0).edit().putBoolean("user_status", true).commit();
        PLATROOT_LoaderActivity.bannerFlag = "0";

        Robolectric.buildActivity(PLATROOT_LoaderActivity.class).setup();
        // A ProgressDialog is also an AlertDialog, so it is skipped; the wait ends only on the
        // consent dialog.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        // nothing of the failed request is saved; the cached settings are used
        assertFalse(prefs.contains("plnat_exit_nt"));
        // The negative answer is the one the next lines check: non-personalised ads.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(app.getSharedPreferences("consentpreff", 0).getBoolean("isDone", false));
        // the answer is kept where the ad requests read it: non-personalised ads
        assertTrue(app.getSharedPreferences(ConsentSDK.PREFERENCES_NAME, 0).getBoolean(ConsentSDK.ADS_PREFERENCE, false));
        // no ad ids: the loader stays 3 s, then goes on
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertStartScreenOpened();
    }

    @Test
    public void theOlderLoaderOpensTheStartScreenAfterItsSplash() {
        // The fully qualified name picks the other loader class that has the same simple name.
        android.app.Activity older = Robolectric.buildActivity(com.alvonex.multiscreenvideoplayer2019.PLATROOT_LoaderActivity.class).setup().get();
        // 2400 ms of main-looper time covers the splash delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2400));
        assertStartScreenOpened();
        assertTrue(older.isFinishing());
    }

    private void assertStartScreenOpened() {
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(PLATROOT_StartActivity.class.getName(), next.getComponent().getClassName());
    }

    // The stand-in server's address (R.string.srver_link); waits while another run holds the port.
    private void serve(int status, byte[] body) throws Exception {
        // Tries up to 101 times, 200 ms apart (about 20 s), then rethrows the BindException.
        for (int i = 0; server == null; i++) {
            try {
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8765), 0);
            } catch (BindException e) {
                if (i == 100) {
                    throw e;
                }
                Thread.sleep(200);
            }
        }
        server.createContext("/", exchange -> {
            // -1 tells HttpServer there is no body; 0 would mean a chunked body of unknown length.
            exchange.sendResponseHeaders(status, body.length > 0 ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    // The request runs on OkHttp's own thread; its result comes back through the main looper.
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 200 tries of 50 ms, about 10 s. Each try idles the main looper so that posted
        // results run.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails if the condition is still false after the last try.
        assertTrue(condition.getAsBoolean());
    }
}
