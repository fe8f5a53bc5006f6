package utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Sizes views against the 1080x1920 design the screens were drawn for. init reads the screen
 * size once; the other members scale from it.
 */
public class ScreenScaler {
    public static final int DESIGN_WIDTH = 1080;
    public static final int DESIGN_HEIGHT = 1920;
    public static int screenWidth;
    public static int screenHeight;

    public static void init(Context context) {
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        screenHeight = context.getResources().getDisplayMetrics().heightPixels;
    }

    /** Width from the design width, height from the design height. */
    public static void setSize(View view, int width, int height) {
        resizeTo(view, scaleWidth(width), scaleHeight(height));
    }

    /** With keepAspect the height follows the width ratio too, so squares stay square. */
    public static void scaleView(View view, int width, int height, boolean keepAspect) {
        // With keepAspect, (200, 200) on a 720x1600 screen gives 133 by 133 rather than 133 by
        // 166.
        resizeTo(view, scaleWidth(width), keepAspect ? scaleWidth(height) : scaleHeight(height));
    }

    public static int scaleWidth(int width) {
        // Integer math with the multiply first: 540 on a 720-wide screen gives 540*720/1080 = 360.
        // Before init the result is 0.
        return width * screenWidth / DESIGN_WIDTH;
    }

    public static int scaleHeight(int height) {
        return height * screenHeight / DESIGN_HEIGHT;
    }

    public static float dpToPx(int dp, Context context) {
        // 8 dp at density 2.0 gives 16.0 px; the result is not rounded.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    // The parent's own LayoutParams type is kept; only its size changes.
    private static void resizeTo(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            // A view with no layout params yet gets plain ViewGroup.LayoutParams.
            params = new ViewGroup.LayoutParams(width, height);
        } else {
            params.width = width;
            params.height = height;
        }
        view.setLayoutParams(params);
    }
}
