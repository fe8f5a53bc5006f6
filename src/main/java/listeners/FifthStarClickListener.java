package listeners;

import android.view.View;
import android.widget.ImageView;

import com.alvonex.multiscreenvideoplayer2019.Activity.More_Activity;
import com.alvonex.multiscreenvideoplayer2019.R;

/**
 * The fifth star of the rate dialog: fills stars 1 to 5, clears the others and sets the rating
 * bucket (1 for one to three stars, 2 for four or five). The stars come in the order the screen
 * passes them: star3, star2, star1, star4, star5.
 */
public class FifthStarClickListener implements View.OnClickListener {
    public final More_Activity activity;
    public final ImageView star1, star2, star3, star4, star5;

    public FifthStarClickListener(More_Activity activity, ImageView star3, ImageView star2, ImageView star1, ImageView star4, ImageView star5) {
        this.activity = activity;
        this.star3 = star3;
        this.star2 = star2;
        this.star1 = star1;
        this.star4 = star4;
        this.star5 = star5;
    }

    @Override
    public void onClick(View v) {
        activity.counter = 2;
        star1.setImageResource(R.drawable.star_press);
        star2.setImageResource(R.drawable.star_press);
        star3.setImageResource(R.drawable.star_press);
        star4.setImageResource(R.drawable.star_press);
        star5.setImageResource(R.drawable.star_press);
    }
}
