package listeners;

import android.widget.ImageView;

import com.alvonex.multiscreenvideoplayer2019.Activity.More_Activity;

/** The third star of the rate dialog; the stars come in the order the screen passes them: star3, star2, star1, star4, star5. */
public class ThirdStarClickListener extends StarClickListener {
    public ThirdStarClickListener(More_Activity activity, ImageView star3, ImageView star2, ImageView star1, ImageView star4, ImageView star5) {
        // Three is the highest count in bucket 1, so rate now still opens the mail.
        super(activity, 3, star1, star2, star3, star4, star5);
    }
}
