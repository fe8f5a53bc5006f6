/*
 * Robolectric tests of the "more" screen, reached by clicking through from the start screen. They
 * cover the share chooser, the privacy page, the rate dialog (stars, rate now, later) and the back
 * button with its ad. The ad settings are static fields on the loader activity that some tests
 * change, and tearDown puts them back to fixed values. Taps go through a helper that first moves
 * the clock past the screen's repeat-tap guard.
 */
package com.alvonex.multiscreenvideoplayer2019.Activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.alvonex.multiscreenvideoplayer2019.R;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The "more" screen, reached from the start screen: share, privacy policy, the rate dialog, back. */
@RunWith(RobolectricTestRunner.class)
public class MoreDestinationsTest {
    /**
     * The star ids in order, so index i is star i + 1.
     */
    private static final int[] STARS = {R.id.s1, R.id.s2, R.id.s3, R.id.s4, R.id.s5};

    @After
    public void tearDown() {
        // Static fields can outlive a test inside Robolectric's sandbox, so tests that change them
        // do not affect the others.
        PLATROOT_LoaderActivity.moreOptionBackFullId = "11";
        PLATROOT_LoaderActivity.loadingAllAdId = "0";
        PLATROOT_LoaderActivity.extraCountryShow = false;
    }

    private More_Activity open() {
        // The screen is reached through the real click on the start screen; the intent that click
        // started is then used to build the screen, which tests the navigation as well.
        PLATROOT_StartActivity start = Robolectric.buildActivity(PLATROOT_StartActivity.class).setup().get();
        start.findViewById(R.id.more_option).performClick();
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(More_Activity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(More_Activity.class, next).setup().get();
    }

    // the screen ignores a tap within 2 s of the one before
    private static void tap(More_Activity more, int id) {
        // Moving the clock 3 seconds puts each tap past the 2-second window, so every tap in a row
        // counts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        more.findViewById(id).performClick();
    }

    private static Dialog rateDialog(More_Activity more) {
        tap(more, R.id.rate);
        // The rate tap shows a new dialog, and the most recent dialog shown is returned.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void sharesTheAppAndShowsThePrivacyPolicy() {
        More_Activity more = open();
        tap(more, R.id.share);
        Intent chooser = shadowOf(more).getNextStartedActivity();
        // The share intent comes wrapped in a chooser and is taken out of the chooser's
        // EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + more.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));

        tap(more, R.id.privacy);
        Intent privacy = shadowOf(more).getNextStartedActivity();
        PLATROOT_PrivacyActivity page = Robolectric.buildActivity(PLATROOT_PrivacyActivity.class, privacy).setup().get();
        assertEquals(more.getString(R.string.privacy_link), shadowOf((WebView) page.webView).getLastLoadedUrl());
    }

    @Test
    public void rateNowWithFourStarsOpensTheStore() {
        More_Activity more = open();
        Dialog dialog = rateDialog(more);
        // Four stars counts as a high rating, which sends the user to the store's market link.
        dialog.findViewById(R.id.s4).performClick();
        dialog.findViewById(R.id.rateapp).performClick();
        Intent store = shadowOf(more).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + more.getPackageName(), store.getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void eachStarLightsItselfAndThoseBeforeIt() {
        Dialog dialog = rateDialog(open());
        for (int chosen = 0; chosen < 5; chosen++) {
            // For example, after tapping the third star (chosen = 2), stars 1 to 3 show star_press
            // and stars 4 and 5 show star_unpress; the taps here go in rising order only.
            dialog.findViewById(STARS[chosen]).performClick();
            for (int i = 0; i < 5; i++) {
                int icon = shadowOf(((ImageView) dialog.findViewById(STARS[i])).getDrawable()).getCreatedFromResId();
                assertEquals("star " + (i + 1) + " after tapping star " + (chosen + 1), i <= chosen ? R.drawable.star_press : R.drawable.star_unpress, icon);
            }
        }
    }

    @Test
    public void rateNowWithFewStarsWritesAMailAndWithoutStarsAsksForOne() {
        More_Activity more = open();
        Dialog dialog = rateDialog(more);
        // Rating with no star chosen only shows a toast and keeps the dialog open.
        dialog.findViewById(R.id.rateapp).performClick();
        assertEquals("Please select at least one star!", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        // Two stars counts as a low rating, which opens a mail chooser addressed to the app's
        // email id instead of the store.
        dialog.findViewById(R.id.s2).performClick();
        dialog.findViewById(R.id.rateapp).performClick();
        Intent mail = shadowOf(more).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertArrayEquals(new String[]{more.getString(R.string.email_id)}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertFalse(dialog.isShowing());

        // "later" closes a new dialog and forgets its stars
        dialog = rateDialog(more);
        dialog.findViewById(R.id.s5).performClick();
        dialog.findViewById(R.id.later).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(0, more.selectedRating);
    }

    @Test
    public void backLoadsTheBackAdAndClosesWhenThereIsNoFill() {
        // This ad unit id is a public test id; with no fill in the test, loading it fails instead
        // of showing an ad.
        PLATROOT_LoaderActivity.moreOptionBackFullId = "ca-app-pub-3940256099942544/1033173712";
        PLATROOT_LoaderActivity.loadingAllAdId = "1";
        More_Activity more = open();

        more.findViewById(R.id.back).performClick();
        // Back does not close the screen at once; it waits for the ad load to finish.
        assertFalse(more.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(more.isFinishing());
    }

    @Test
    public void eachResumeKeepsOneBanner() {
        PLATROOT_LoaderActivity.extraCountryShow = true;
        // One pause and resume must not add a second banner to the container.
        More_Activity screen = Robolectric.buildActivity(More_Activity.class).setup().pause().resume().get();
        assertEquals(1, ((ViewGroup) screen.findViewById(R.id.ad_view_container)).getChildCount());
    }
}
