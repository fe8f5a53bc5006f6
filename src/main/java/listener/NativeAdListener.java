package listener;

import android.app.Activity;
import android.view.View;

import com.alvonex.multiscreenvideoplayer2019.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/** Native-ad slot of any screen (R.id.flNativeAds): a failed load keeps the slot hidden. */
public class NativeAdListener extends AdListener {
    private final Activity activity;

    public NativeAdListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // Hidden so an empty slot takes no space; the screen must contain flNativeAds.
        activity.findViewById(R.id.flNativeAds).setVisibility(View.GONE);
    }
}
