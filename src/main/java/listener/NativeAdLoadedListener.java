package listener;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alvonex.multiscreenvideoplayer2019.Activity.PLATROOT_StartActivity;
import com.alvonex.multiscreenvideoplayer2019.R;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Native-ad slot of any screen: fills the NativeAdView (R.id.ad_view, its asset views already
 * bound by the screen) with the loaded ad and shows the slot (R.id.flNativeAds). The start
 * screen's ad is kept for the exit screen, which shows it again.
 */
public class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    private final Activity activity;

    public NativeAdLoadedListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // Each asset view must already be registered on the ad view, as the casts below assume.
        NativeAdView adView = activity.findViewById(R.id.ad_view);
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        setText(adView.getBodyView(), nativeAd.getBody());
        setText(adView.getCallToActionView(), nativeAd.getCallToAction());
        setText(adView.getAdvertiserView(), nativeAd.getAdvertiser());
        NativeAd.Image icon = nativeAd.getIcon();
        if (icon == null) {
            // A missing icon is GONE, so the layout closes the gap.
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        Double stars = nativeAd.getStarRating();
        if (stars == null) {
            // A missing rating is INVISIBLE, so its space is kept.
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(stars.floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        // Set after the assets are filled, so the ad view is given its final content.
        adView.setNativeAd(nativeAd);
        // The slot shows only now, after the ad is filled.
        activity.findViewById(R.id.flNativeAds).setVisibility(View.VISIBLE);
        if (activity instanceof PLATROOT_StartActivity) {
            // Kept in a static field so the exit screen can show this ad again without another
            // load.
            PLATROOT_StartActivity.nativeAd = nativeAd;
        }
    }

    // An asset the ad lacks is hidden.
    private static void setText(View view, String text) {
        if (text == null) {
            view.setVisibility(View.INVISIBLE);
        } else {
            ((TextView) view).setText(text);
            view.setVisibility(View.VISIBLE);
        }
    }
}
