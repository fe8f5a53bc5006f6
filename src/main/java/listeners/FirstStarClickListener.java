package listeners;

import android.widget.ImageView;

import com.alvonex.multiscreenvideoplayer2019.Activity.More_Activity;

/** The first star of the rate dialog; the stars come in the order the screen passes them: star1, star3, star2, star4, star5. */
public class FirstStarClickListener extends StarClickListener {
    public FirstStarClickListener(More_Activity activity, ImageView star1, ImageView star3, ImageView star2, ImageView star4, ImageView star5) {
        // One star fills only star1 and sets bucket 1, the mail path of rate now.
        super(activity, 1, star1, star2, star3, star4, star5);
    }
}
