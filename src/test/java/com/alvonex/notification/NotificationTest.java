/*
 * Robolectric tests that hand a notification carrying a link to the opened-handler stored in
 * OneSignal.n, check that it starts WebActivity, and build that activity from the started intent.
 * They then check that the page loads its link only after a delay and what the back button does
 * under the bdcPref setting.
 */
package com.alvonex.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.alvonex.multiscreenvideoplayer2019.Exit_Activity;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationOpenedResult;
import com.onesignal.OneSignal;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** A tapped notification, through the handler MyApplication gives the push library (APP=1). */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private WebActivity open(String link) throws Exception {
        // The handler reads the link and type keys from the notification's data.
        JSONObject data = new JSONObject().put("link", link).put("type", "news");
        OneSignal.n.notificationOpened(new OSNotificationOpenedResult(new OSNotification(data)));
        // The handler only records the start on the shadow application, so the activity is built
        // here from that same intent.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(WebActivity.class, started).setup().get();
    }

    @Test
    public void theNotificationOpensItsLinkAfterThreeSeconds() throws Exception {
        WebActivity page = open("http://localhost:8765/news.html");
        // At 2900 ms nothing is loaded yet; the next 100 ms reach the 3000 ms mark at which the
        // link is opened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(page.webView).getLastLoadedUrl());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("http://localhost:8765/news.html", shadowOf(page.webView).getLastLoadedUrl());
    }

    @Test
    public void backOpensTheExitScreenOrClosesAsTheSettingsSay() throws Exception {
        WebActivity page = open("http://localhost:8765/a.html");
        // With no plnat_showexitinnotifi value stored, back just finishes the page.
        page.onBackPressed();
        assertTrue(page.isFinishing());

        // commit writes synchronously, so the page opened next already reads "1" and back starts
        // Exit_Activity instead of only closing.
        app.getSharedPreferences("bdcPref", 0).edit().putString("plnat_showexitinnotifi", "1").commit();
        page = open("http://localhost:8765/b.html");
        page.onBackPressed();
        assertEquals(Exit_Activity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
