package listeners;

import android.view.View;
import android.widget.ImageView;

import com.alvonex.multiscreenvideoplayer2019.Activity.More_Activity;
import com.alvonex.multiscreenvideoplayer2019.R;

/**
 * A star of the rate dialog: fills the stars up to its own, clears the others and sets the rating
 * bucket (1 for one to three stars, 2 for four or five). The subclasses take the stars in the order
 * the screen passes them and hand them on as star1 to star5.
 */
public abstract class StarClickListener implements View.OnClickListener {
    public final More_Activity activity;
    public final ImageView[] stars;
    public final int filled;

    protected StarClickListener(More_Activity activity, int filled, ImageView star1, ImageView star2, ImageView star3, ImageView star4, ImageView star5) {
        this.activity = activity;
        this.filled = filled;
        this.stars = new ImageView[]{star1, star2, star3, star4, star5};
    }

    @Override
    public void onClick(View v) {
        // Only the bucket is kept, not the count: 1 to 3 stars give 1 and 4 or 5 give 2.
        activity.selectedRating = filled <= 3 ? 1 : 2;
        for (int i = 0; i < stars.length; i++) {
            // Index i holds star i+1, so filled = 3 presses stars 1 to 3 and unpresses 4 and 5.
            stars[i].setImageResource(i < filled ? R.drawable.star_press : R.drawable.star_unpress);
        }
    }
}
