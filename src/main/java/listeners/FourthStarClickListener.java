package listeners;

import android.widget.ImageView;

import com.alvonex.multiscreenvideoplayer2019.Activity.More_Activity;

/** The fourth star of the rate dialog; the stars come in the order the screen passes them: star2, star1, star3, star4, star5. */
public class FourthStarClickListener extends StarClickListener {
    public FourthStarClickListener(More_Activity activity, ImageView star2, ImageView star1, ImageView star3, ImageView star4, ImageView star5) {
        // Four stars fill star1 to star4, clear star5 and set bucket 2, the store path.
        super(activity, 4, star1, star2, star3, star4, star5);
    }
}
