/*
 * Shows the exit screen: a native ad, a five-star rating row, a rate button that opens the store
 * listing or a feedback mail, and two buttons that stop the VPN thread and close the app's
 * activities after a three-second wait dialog. onCreate binds views, fills the ad view from a
 * native ad already held by PLATROOT_StartActivity or starts a new load for the exit ad unit, then
 * sizes views and attaches click listeners. The star listeners, the rate button and resetStars
 * share selectedRating. createProgressDialog supplies the wait dialog for both closing buttons.
 */
package com.alvonex.multiscreenvideoplayer2019;

import adconfig.AdConfig;

import utils.AdHolder;
import listener.NativeAdListener;
import listener.NativeAdLoadedListener;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.alvonex.multiscreenvideoplayer2019.Activity.PLATROOT_LoaderActivity;
import com.alvonex.multiscreenvideoplayer2019.Activity.PLATROOT_StartActivity;

import de.blinkt.openvpn.core.OpenVPNThread;

import i6.q_2;

import java.util.ArrayList;
import java.util.List;

import p7.ap;
import p7.bo;
import p7.bs;
import p7.cs;
import p7.dp;
import p7.fp;
import p7.i50;
import p7.jo;
import p7.k50;
import p7.kv;
import p7.os;
import p7.t20;
import p7.wp;
import p7.y12;
import p7.zr;

import r6.f1_2;

public class Exit_Activity extends AppCompatActivity {
    public ImageView exitView, rateAppView, laterView, logoView, logoTextView;
    public ImageView star1, star2, star3, star4, star5;
    public ProgressDialog progressDialog;
    /**
     * 0 means no star chosen; star1 to star3 set 1, star4 and star5 set 2, and resetStars returns
     * it to 0.
     */
    public int selectedRating = 0;
    public FrameLayout adContainer;
    List<NativeAd> mNativeAds = new ArrayList<NativeAd>();
    /**
     * Assigned only on the loading path of onCreate, so it stays null when a preloaded ad was
     * shown.
     */
    public i6.e_2 adLoader;
    public NativeAdView nativeAdView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        logoView = findViewById(R.id.logo);
        logoTextView = findViewById(R.id.logotext);
        rateAppView = findViewById(R.id.rateapp);
        laterView = findViewById(R.id.later);
        exitView = findViewById(R.id.exit);

        star1 = findViewById(R.id.s1);
        star2 = findViewById(R.id.s2);
        star3 = findViewById(R.id.s3);
        star4 = findViewById(R.id.s4);
        star5 = findViewById(R.id.s5);
        adContainer = findViewById(R.id.flNativeAds);
        // The ad frame starts GONE and becomes visible here only when a preloaded ad exists; the
        // loading path leaves it hidden in this method.
        adContainer.setVisibility(View.GONE);
        // These color fields must hold strings that Color.parseColor accepts, such as #RRGGBB,
        // since it throws IllegalArgumentException on anything else.
        adContainer.setBackgroundColor(Color.parseColor(PLATROOT_LoaderActivity.nativeBackgroundColor));
        View attributionLayout = findViewById(R.id.ad_attribution);
        attributionLayout.setBackgroundColor(Color.parseColor(PLATROOT_LoaderActivity.nativeButtonColor));


        nativeAdView = findViewById(R.id.ad_view);
        // Each asset view is registered on the NativeAdView before population, so populateNativeAd
        // can read them back through the getters and the SDK can tie them to the ad.
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_icon));
        nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.ad_stars));
        nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_advertiser));
        // A native ad already loaded by PLATROOT_StartActivity is reused and no new request is
        // built. Otherwise a load starts for exitNativeId.
        if (PLATROOT_StartActivity.nativeAd != null) {
            adContainer.setVisibility(View.VISIBLE);

            populateNativeAd(PLATROOT_StartActivity.nativeAd, nativeAdView);
        } else {
            // Video options: start unmuted.
            VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
            videoOptionsBuilder.setStartMuted(false);
            VideoOptions videoOptions = videoOptionsBuilder.build();

            String adUnitId = PLATROOT_LoaderActivity.exitNativeId;
            dp client = fp.f.b;
            t20 adapterFactory = y12.b(client);
            wp builderDelegate = (wp) new ap(client, this, adUnitId, adapterFactory).d(this, false);

            NativeAdListener adListener = new NativeAdListener(this);
            // Each setup step catches its own RemoteException and only logs it, so a failure in
            // one still lets the following steps run.
            try {
                builderDelegate.t1(new bo(adListener));
            } catch (RemoteException e) {
                f1_2.k("Failed to set AdListener.", e);
            }
            try {
                builderDelegate.Y0(new kv(4, false, -1, false, 1, new os(videoOptions), false, 0));
            } catch (RemoteException e) {
                f1_2.k("Failed to specify native ad options", e);
            }
            NativeAdLoadedListener nativeAdListener = new NativeAdLoadedListener(this);
            try {
                builderDelegate.L2(new k50(nativeAdListener));
            } catch (RemoteException e) {
                f1_2.k("Failed to add google native ad listener", e);
            }
            i6.e_2 loader;
            // If building fails, a loader is still made from the fallback, so adLoader is set on
            // both outcomes and the call below still runs.
            try {
                loader = new i6.e_2(this, builderDelegate.b(), jo.a);
            } catch (RemoteException e) {
                cs fallback = i6.d_2.a("Failed to build AdLoader.", e);
                loader = new i6.e_2(this, new bs(fallback), jo.a);
            }
            adLoader = loader;
            loader.b(AdConfig.getAdRequest(this));

        }

        AdHolder.init(this);
        AdHolder.setSize(laterView, 300, 140);
        AdHolder.setSize(rateAppView, 300, 140);
        AdHolder.setSize(logoView, 468, 204);
        AdHolder.setSize(logoTextView, 575, 101);
        AdHolder.setSize(exitView, 670, 150);
        AdHolder.setSize(star1, 87, 78);
        AdHolder.setSize(star2, 87, 78);
        AdHolder.setSize(star3, 87, 78);
        AdHolder.setSize(star4, 87, 78);
        AdHolder.setSize(star5, 87, 78);
        // The VPN thread is stopped first, and any exception is ignored so the exit still
        // proceeds. After 3000 ms the dialog closes and finishAffinity finishes this activity and
        // those below it in the task that share its affinity.
        exitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    OpenVPNThread.stop();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                progressDialog = createProgressDialog(Exit_Activity.this);
                progressDialog.show();
                // The Handler binds to the main looper because the click runs on the main thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                        finishAffinity();
                    }
                }, 3000);
            }
        });
        rateAppView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rating 2 opens the store listing. The stars reset right after the intent is
                // launched, so a later tap on this button needs a new star choice.
                if (selectedRating == 2) {
                    // Without a store app to open the market: link, the web listing opens instead.
                    try {
                        startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())), 111);
                    } catch (ActivityNotFoundException ex) {
                        startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())), 111);
                    }
                    resetStars(Exit_Activity.this);
                } else if (selectedRating == 1) {
                    // Rating 1 builds a feedback mail with a mailto: URI, the recipient from the
                    // email_id string and a subject that includes the app name. setPackage limits
                    // handling to that one mail package.
                    Intent i = new Intent(Intent.ACTION_SENDTO);
                    i.setType("text/plain");
                    i.setData(Uri.parse("mailto:"));
                    i.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.email_id)});
                    i.putExtra(Intent.EXTRA_SUBJECT, "Response For the " + getResources().getString(R.string.app_name) + " Application");
                    i.putExtra(Intent.EXTRA_TEXT, "Thank you For your Response. If you have Any Suggestion then You may type Here. \n");
                    i.setPackage("com.google.android.gm");
                    try {
                        startActivity(Intent.createChooser(i, "Send mail..."));
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(Exit_Activity.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                    }
                    resetStars(Exit_Activity.this);
                } else {
                    // Rating 0, meaning no star tapped yet or stars reset after an earlier rate
                    // tap, only shows a toast.
                    Toast.makeText(Exit_Activity.this, "Please select at least one star!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Later behaves exactly like exit: the VPN thread stops and the activities close after the
        // 3000 ms dialog.
        laterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    OpenVPNThread.stop();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                progressDialog = createProgressDialog(Exit_Activity.this);
                progressDialog.show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                        finishAffinity();
                    }
                }, 3000);
            }
        });
        // Stars fill as a run from star1 up to the tapped star: tapping star3 fills 1 to 3 and
        // empties 4 and 5. Any of the first three stars maps to rating 1, the feedback mail.
        star3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedRating = 1;
                star3.setImageResource(R.drawable.star_press);
                star2.setImageResource(R.drawable.star_press);
                star1.setImageResource(R.drawable.star_press);
                star4.setImageResource(R.drawable.star_unpress);
                star5.setImageResource(R.drawable.star_unpress);
            }
        });
        star2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedRating = 1;
                star3.setImageResource(R.drawable.star_unpress);
                star2.setImageResource(R.drawable.star_press);
                star1.setImageResource(R.drawable.star_press);
                star4.setImageResource(R.drawable.star_unpress);
                star5.setImageResource(R.drawable.star_unpress);
            }
        });
        star1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedRating = 1;
                star3.setImageResource(R.drawable.star_unpress);
                star2.setImageResource(R.drawable.star_unpress);
                star1.setImageResource(R.drawable.star_press);
                star4.setImageResource(R.drawable.star_unpress);
                star5.setImageResource(R.drawable.star_unpress);
            }
        });
        // star4 and star5 map to rating 2, the store listing; star4 leaves only star5 empty.
        star4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedRating = 2;
                star3.setImageResource(R.drawable.star_press);
                star2.setImageResource(R.drawable.star_press);
                star1.setImageResource(R.drawable.star_press);
                star4.setImageResource(R.drawable.star_press);
                star5.setImageResource(R.drawable.star_unpress);
            }
        });
        star5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedRating = 2;
                star3.setImageResource(R.drawable.star_press);
                star2.setImageResource(R.drawable.star_press);
                star1.setImageResource(R.drawable.star_press);
                star4.setImageResource(R.drawable.star_press);
                star5.setImageResource(R.drawable.star_press);
            }
        });
    }

    /**
     * Headline, body and call to action are filled unconditionally and take the configured text
     * and button colors. Icon, star rating and advertiser each fall back to INVISIBLE when
     * missing, which keeps their space so the layout does not shift. setNativeAd is called only
     * after every asset is filled.
     */
    public final void populateNativeAd(NativeAd nativeAd, NativeAdView adView) {
        zr s = (zr) nativeAd.getMediaContent();
        s.a().a(new q_2.a_2() {
            @Override
            public void a() {
            }
        });

        // Set the ad assets and their colors.
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        ((TextView) adView.getHeadlineView()).setTextColor(Color.parseColor(PLATROOT_LoaderActivity.nativeTextColor));
        ((TextView) adView.getBodyView()).setTextColor(Color.parseColor(PLATROOT_LoaderActivity.nativeTextColor));
        adView.getCallToActionView().setBackgroundColor(Color.parseColor(PLATROOT_LoaderActivity.nativeButtonColor));

        NativeAd.Image icon = nativeAd.getIcon();

        if (icon == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(((i50) icon).b);
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(nativeAd);
    }

    /**
     * Static, so the click listeners call it with the activity. It empties all five stars and sets
     * selectedRating back to 0, so the rate button asks for a star again.
     */
    public static void resetStars(Exit_Activity exitActivity) {
        exitActivity.star3.setImageResource(R.drawable.star_unpress);
        exitActivity.star2.setImageResource(R.drawable.star_unpress);
        exitActivity.star1.setImageResource(R.drawable.star_unpress);
        exitActivity.star4.setImageResource(R.drawable.star_unpress);
        exitActivity.star5.setImageResource(R.drawable.star_unpress);
        exitActivity.selectedRating = 0;
    }

    /**
     * Returns a non-cancelable dialog with a transparent window and the progressbard layout.
     * show() comes before setContentView because a ProgressDialog installs its own layout when
     * first shown, which would replace a layout set earlier. A BadTokenException, thrown when the
     * context's window cannot host a dialog, is swallowed and the dialog is returned unshown.
     */
    public static ProgressDialog createProgressDialog(Context mContext) {
        ProgressDialog dialog = new ProgressDialog(mContext, R.style.AppCompatAlertDialogStyle);
        try {
            dialog.show();
        } catch (WindowManager.BadTokenException e) {

        }
        // Not cancelable, so Back cannot close the dialog during the 3000 ms wait before
        // finishAffinity.
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.progressbard);
        return dialog;
    }
}
