package utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp-xhdpi")
public class ScreenScalerTest {

    @Test
    public void scalesFromTheDesignAndKeepsTheParentsParams() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        View free = new View(activity);
        View square = new View(activity);
        parent.addView(free, new FrameLayout.LayoutParams(1, 1));
        parent.addView(square, new FrameLayout.LayoutParams(1, 1));

        ScreenScaler.init(activity);
        assertEquals(720, ScreenScaler.screenWidth);
        assertEquals(1600, ScreenScaler.screenHeight);

        // 90x90 on the 1080x1920 design: the width follows the width ratio, the height the height
        // ratio, unless the aspect is kept.
        ScreenScaler.setSize(free, 90, 90);
        assertEquals(60, free.getLayoutParams().width);
        assertEquals(75, free.getLayoutParams().height);
        ScreenScaler.scaleView(square, 90, 90, true);
        assertEquals(60, square.getLayoutParams().width);
        assertEquals(60, square.getLayoutParams().height);
        assertTrue(square.getLayoutParams() instanceof FrameLayout.LayoutParams);

        assertEquals(100f, ScreenScaler.dpToPx(50, activity), 0.01f);
    }
}
