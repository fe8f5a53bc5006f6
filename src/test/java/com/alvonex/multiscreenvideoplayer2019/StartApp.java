/*
 * Stands in for the launcher in a single Robolectric test. It resolves a start intent, builds that
 * activity, then runs up to 12 steps; each step advances the main looper one simulated second at a
 * time, for up to 30 seconds, until the app starts another activity or the current one finishes.
 * Each newly reached screen is described once: its class and visible texts are printed and its
 * window is drawn to a PNG. The stacks screens and startIntents grow and shrink together, so when
 * a screen finishes, the one below it can be handed the result along with the intent that started
 * the finished one.
 */
package com.alvonex.multiscreenvideoplayer2019;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * The start (README): plays the host's part and no more. Starts the MAIN/LAUNCHER activity (or the
 * exported one named by -Dactivity=...), lets the main looper run the app's own delays, follows each
 * activity the app starts, prints each screen's class and visible texts and writes its picture to
 * target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        // A non-empty activity property names the class to start; it is paired with the app's own
        // package to form an explicit component.
        String named = System.getProperty("activity");
        if (named != null && !named.isEmpty()) {
            intent = new Intent().setComponent(new ComponentName(app.getPackageName(), named));
        } else {
            // This is null when the manifest marks no activity MAIN/LAUNCHER, and the test then
            // ends without failing.
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            if (intent == null) {
                System.out.println("StartApp: no activity is marked MAIN/LAUNCHER in the manifest yet; nothing started.");
                return;
            }
        }
        File dir = new File("target/screens");
        // The mkdirs result is ignored, so a folder left from an earlier run is simply reused.
        dir.mkdirs();
        Deque<Activity> screens = new ArrayDeque<>();
        Deque<Intent> startIntents = new ArrayDeque<>();
        Activity activity = start(intent, screens, startIntents);
        // True while the current activity still has to be described; a screen returned to after
        // another finishes is set false so it is not printed again.
        boolean fresh = true;
        int shown = 0;
        // The 12-step cap bounds how many screens are followed, so an app that keeps starting
        // activities still lets the test end.
        for (int step = 0; step < 12; step++) {
            Intent next = null;
            // Idling one second at a time means, for example, a screen that starts the next one
            // after a 3 s delay is caught after the third idle instead of after all 30.
            for (int second = 0; second < 30 && next == null && !activity.isFinishing(); second++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                next = shadowOf(app).getNextStartedActivity();
            }
            // Runs whatever is already due without moving the clock, so the screen is settled
            // before its texts and picture are taken.
            shadowOf(Looper.getMainLooper()).idle();
            if (fresh) {
                describe(activity, dir, ++shown);
            }
            // Picks up a start that was queued during the last idle, after the inner loop had
            // already stopped checking.
            if (next == null) {
                next = shadowOf(app).getNextStartedActivity();
            }
            // An intent with no component targets another app and cannot be built here, so it is
            // printed and skipped.
            while (next != null && next.getComponent() == null) {
                System.out.println("    (started another app: " + next + ")");
                next = shadowOf(app).getNextStartedActivity();
            }
            if (next != null) {
                activity = start(next, screens, startIntents);
                fresh = true;
            } else if (activity.isFinishing() && screens.size() > 1) {
                // as the system does: a finished screen hands its result to the one that started it
                Activity finished = screens.pop();
                // The intent is popped in step with its screen, and peek leaves the earlier screen
                // on the stack as the new current one.
                Intent started = startIntents.pop();
                activity = screens.peek();
                fresh = false;
                try {
                    // The result is matched through the intent that started the finished screen;
                    // the RuntimeException caught below is taken to mean that screen was not
                    // started for a result.
                    shadowOf(activity).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
                    System.out.println("    (result " + shadowOf(finished).getResultCode() + " back to " + activity.getClass().getName() + ")");
                } catch (RuntimeException notStartedForResult) {
                    // nothing waits for its result
                }
            } else {
                // Stops when nothing new was started and either the current screen is still open
                // after 30 seconds or it is the last one left.
                break;
            }
        }
    }

    private static Activity start(Intent intent, Deque<Activity> screens, Deque<Intent> startIntents) throws Exception {
        // Loads the component's class by name; asSubclass throws ClassCastException if it is not
        // an Activity.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives the activity through create, start and resume until it is visible, so its
        // views exist before it is described.
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        screens.push(activity);
        startIntents.push(intent);
        return activity;
    }

    private static void describe(Activity activity, File dir, int screen) throws Exception {
        System.out.println("Screen " + screen + ": " + activity.getClass().getName());
        // The decor view covers the whole window, so text and drawing include any bars the window
        // adds.
        View root = activity.getWindow().getDecorView();
        for (String text : texts(root, new ArrayList<>())) {
            System.out.println("    " + text);
        }
        // The file name joins the screen number and simple class name, for example
        // 1_MainActivity.png.
        picture(root, new File(dir, screen + "_" + activity.getClass().getSimpleName() + ".png"));
    }

    private static List<String> texts(View view, List<String> out) {
        // A view that is not VISIBLE is skipped along with its whole subtree, even children that
        // are themselves marked visible.
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        // Empty texts are left out; the rest are collected depth-first in child order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
        return out;
    }

    private static void picture(View root, File file) throws Exception {
        // A window that was never laid out reports width or height 0, so a 320 by 480 canvas is
        // used instead.
        int width = root.getWidth() > 0 ? root.getWidth() : 320;
        int height = root.getHeight() > 0 ? root.getHeight() : 480;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("    picture: " + file);
    }
}
