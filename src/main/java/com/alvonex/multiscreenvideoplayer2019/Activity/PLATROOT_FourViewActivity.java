/*
 * Plays four videos side by side in landscape, each pane with its own play, mute and seek
 * controls. It also turns vertical drags on two side strips into screen brightness changes, and on
 * two other strips into media volume changes. onCreate binds the views and starts each pane
 * through playVideoN with an index from PLATROOT_VUtil.pathPos; swipes on a pane then move that
 * index through PLATROOT_SUtil.videoPath. Once a clip is prepared, a per-pane Timer sends message
 * 1 to that pane's Handler every second, and the Handler refreshes the time label and seek bar on
 * the main thread. toggleControls slides each bottom bar in or out and schedules its auto-hide. A
 * back press may show an interstitial ad within the AdShowLimiter window before the screen closes.
 */
package com.alvonex.multiscreenvideoplayer2019.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alvonex.multiscreenvideoplayer2019.MyApplication;
import com.alvonex.multiscreenvideoplayer2019.R;
import com.alvonex.multiscreenvideoplayer2019.ms_videoplayer.PLATROOT_FullScreenVideoView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import adconfig.AdConfig;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import adlimits.AdShowLimiter;
import utils.AdHolder;
import listener.BackAdCallback;
import com.alvonex.multiscreenvideoplayer2019.ms_videoplayer.PLATROOT_DensityUtil;
import com.alvonex.multiscreenvideoplayer2019.ms_videoplayer.PLATROOT_BrightnessController;
import com.alvonex.multiscreenvideoplayer2019.ms_videoplayer.PLATROOT_LightnessController;
import com.alvonex.multiscreenvideoplayer2019.ms_videoplayer.PLATROOT_OnSwipeTouchListener;
import com.alvonex.multiscreenvideoplayer2019.ms_videoplayer.PLATROOT_VolumnController;
import com.alvonex.multiscreenvideoplayer2019.PLATROOT_VUtil;
import com.alvonex.multiscreenvideoplayer2019.PLATROOT_SUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Four-pane landscape player. Each pane N has its own video view, buttons, seek bar, handler,
 * auto-hide runnable and index into PLATROOT_SUtil.videoPath. Gesture and ad state are shared by all
 * panes.
 */
public class PLATROOT_FourViewActivity extends Activity implements View.OnClickListener {
    // Main VideoView
    public PLATROOT_FullScreenVideoView videoView1, videoView2, videoView3, videoView4;
    /**
     * onClick keeps each pane's mute and unmute buttons swapped, and onPrepared reads which one is
     * visible. A visible unmute button therefore means the pane is muted, and a newly prepared
     * clip starts silent.
     */
    public ImageView play1, mute1, unmute1, play2, mute2, unmute2, play3, mute3, unmute3, play4, mute4, unmute4;
    /**
     * playTimeN is rewritten each second by the pane's Handler; totalTimeN is set once per clip in
     * onPrepared.
     */
    public TextView playTime1, totalTime1, playTime2, totalTime2, playTime3, totalTime3, playTime4, totalTime4;

    /**
     * Pane containers; playVideoN gives each one a click listener that toggles the pane's bottom
     * bar.
     */
    public LinearLayout firstLayout, secondLayout, thirdLayout, fourthLayout;

    /**
     * Bottom control bars, resized in onCreate to a tenth of the screen height and shown or hidden
     * only through toggleControls.
     */
    public View bottomLayout1, bottomLayout2, bottomLayout3, bottomLayout4;
    /**
     * Each holds the player passed to the latest onPrepared and is null from the start of
     * playVideoN until then; only the mute buttons use it.
     */
    public MediaPlayer mediaPlayer1, mediaPlayer2, mediaPlayer3, mediaPlayer4;
    /**
     * Timer tasks run on a background thread, so they only send a message, and the Handler touches
     * the views on the main thread. A Timer is replaced on each prepare and cancelled in
     * onDestroy.
     */
    public Timer timer1, timer2, timer3, timer4;

    /**
     * Indexes into PLATROOT_SUtil.videoPath, changed by swipes.
     */
    public int index1 = 0, index2 = 0, index3 = 0, index4 = 0;

    //for brightness and volume
    public float touchStartX, touchStartY;
    /**
     * Height in pixels, read once in onCreate; the brightness and volume listeners divide drag
     * distance by it.
     */
    public float screenHeight;
    /**
     * Minimum finger travel in pixels before a move counts as a drag; the brightness strips use
     * the smaller one, so they react to smaller moves.
     */
    public int brightnessSlop, volumeSlop;
    /**
     * Used by the volume strips to read and set the music stream.
     */
    public AudioManager audioManager;
    /**
     * Shows the percentage computed by the volume listener.
     */
    public PLATROOT_VolumnController volumeController;
    /**
     * Shows the percentage computed by the brightness listener.
     */
    public PLATROOT_BrightnessController brightnessController;

    // back press counting for interstitial ads
    public static String fourViewAdFlagOnline = "0";
    /**
     * Static, so its value carries over to later openings of this screen within the same process.
     * An even value takes the ad path and an odd value closes at once, and every press increments
     * it.
     */
    public static int backPressCount = 0;

    /**
     * super.onBackPressed is never called. The screen closes through finish(), called directly on
     * the non-ad paths or later from the inline ad callbacks.
     */
    @Override
    public void onBackPressed() {
        // Check if all VideoViews are playing
        if (videoView1.isPlaying() && videoView2.isPlaying() && videoView3.isPlaying() && videoView4.isPlaying()) {

            // Pause all VideoViews
            videoView1.pause();
            videoView2.pause();
            videoView3.pause();
            videoView4.pause();

        }
        // When fourViewAdFlagOnline equals "0", the count is reset on every press. The parity test
        // below then always passes, and each back press goes down the ad path.
        if (fourViewAdFlagOnline.equalsIgnoreCase("0")) {
            backPressCount = 0;
        }
        // Example with the flag not "0": count 0 takes the ad path and becomes 1, the next back
        // press finishes without an ad and makes it 2, and the press after that tries an ad again.
        if (backPressCount % 2 == 0) {
            try {
                // A held cached ad is used only when fourViewBackFullId is not "11"; the on-demand
                // branch below applies the same "11" test to the same id.
                if (AdHolder.interstitialAd != null && !PLATROOT_LoaderActivity.fourViewBackFullId.equalsIgnoreCase("11")) {
                    // Raised before the limit check and show. It is lowered in the dismiss and
                    // failure callbacks below, or on the over-limit branch.
                    MyApplication.showingFullScreenAd = true;
                    // The callback is attached before the limit check, so it is in place whichever
                    // show() call below is reached.
                    AdHolder.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            MyApplication.showingFullScreenAd = false;
                            AdHolder.loadInterstitialAd(PLATROOT_FourViewActivity.this.getApplicationContext());
                            // The shown count rises only on dismissal, so an ad that fails to show
                            // does not use up the window's limit.
                            AdShowLimiter.shownCount += 1;
                            // The screen closes only after the ad is dismissed, so the user sees
                            // the ad before leaving.
                            finish();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            MyApplication.showingFullScreenAd = false;
                            AdHolder.loadInterstitialAd(PLATROOT_FourViewActivity.this.getApplicationContext());
                            finish();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // The cached ad is cleared as soon as it is on screen, so it cannot be
                            // shown twice. A fresh one is requested when it is dismissed or
                            // fails to show.
                            AdHolder.interstitialAd = null;
                        }
                    });
                    // Rate limit: inside the current window, an ad shows only while shownCount is
                    // below maxShowCount. Once elapsedRealtime passes windowStartTime +
                    // windowDuration, the count restarts at 0 and a new window begins now.
                    // elapsedRealtime keeps counting through deep sleep and ignores wall-clock
                    // changes.
                    if (SystemClock.elapsedRealtime() - AdShowLimiter.windowStartTime < AdShowLimiter.windowDuration) {
                        if (AdShowLimiter.shownCount < AdShowLimiter.maxShowCount) {
                            // After show() the activity stays open; one of the callbacks above
                            // finishes it.
                            AdHolder.interstitialAd.show(this);
                        } else {
                            // Over the limit, no ad is shown. The flag raised above is cleared
                            // here, because no dismiss or failure callback will run to clear it.
                            MyApplication.showingFullScreenAd = false;
                            AdHolder.loadInterstitialAd(getApplicationContext());
                            finish();
                        }
                    } else {
                        // The window has expired, so the count restarts. The ad shown next is
                        // counted into the new window when it is dismissed.
                        AdShowLimiter.shownCount = 0;
                        AdShowLimiter.windowStartTime = SystemClock.elapsedRealtime();
                        AdHolder.interstitialAd.show(this);
                    }
                } else if (!PLATROOT_LoaderActivity.fourViewBackFullId.equalsIgnoreCase("11") && PLATROOT_LoaderActivity.loadingAllAdId.equalsIgnoreCase("1")) {
                    // The dialog cannot be cancelled, so back presses cannot dismiss it while the
                    // load runs.
                    ProgressDialog progressDialog = new ProgressDialog(this, R.style.AppCompatAlertDialogStyle);
                    progressDialog.setCancelable(false);
                    progressDialog.setMessage("Showing Ads...");
                    // The dialog appears only when an ad could actually be shown under the same
                    // window test used after loading, so an over-limit press closes without
                    // showing it.
                    if (SystemClock.elapsedRealtime() - AdShowLimiter.windowStartTime < AdShowLimiter.windowDuration) {
                        if (AdShowLimiter.shownCount < AdShowLimiter.maxShowCount) {
                            progressDialog.show();
                        }
                    } else {
                        progressDialog.show();
                    }
                    // The load is asynchronous; the activity stays open until one of these
                    // callbacks calls finish() or shows the ad.
                    InterstitialAd.load(this, PLATROOT_LoaderActivity.fourViewBackFullId, AdConfig.getAdRequest(this), new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError adLoadError) {
                            // The dialog may never have been shown because of the limit test
                            // above, so its state is checked first.
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            // A fresh cached ad is still requested, so the next visit can use the
                            // first branch.
                            AdHolder.loadInterstitialAd(PLATROOT_FourViewActivity.this.getApplicationContext());
                            finish();
                        }

                        @Override
                        public void onAdLoaded(InterstitialAd ad) {
                            // Dismissal and failure to show for this ad go to BackAdCallback
                            // rather than to the inline handlers used for the cached ad.
                            ad.setFullScreenContentCallback(new BackAdCallback(PLATROOT_FourViewActivity.this));
                            // Raised before the limit test, matching the cached-ad branch; the
                            // over-limit branch lowers it again.
                            MyApplication.showingFullScreenAd = true;
                            if (SystemClock.elapsedRealtime() - AdShowLimiter.windowStartTime < AdShowLimiter.windowDuration) {
                                if (AdShowLimiter.shownCount < AdShowLimiter.maxShowCount) {
                                    ad.show(PLATROOT_FourViewActivity.this);
                                } else {
                                    MyApplication.showingFullScreenAd = false;
                                    AdHolder.loadInterstitialAd(PLATROOT_FourViewActivity.this.getApplicationContext());
                                    finish();
                                }
                            } else {
                                // Same window reset as the cached-ad branch: the count starts at 0
                                // and the window starts now.
                                AdShowLimiter.shownCount = 0;
                                AdShowLimiter.windowStartTime = SystemClock.elapsedRealtime();
                                ad.show(PLATROOT_FourViewActivity.this);
                            }
                            // The dialog is dismissed after the show() or finish() call, whichever
                            // branch ran.
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }
                    });
                } else {
                    // No ad is allowed: a new one is preloaded and the screen closes.
                    AdHolder.loadInterstitialAd(getApplicationContext());
                    finish();
                }
            } catch (Exception e) {
                // Any exception on the ad path still requests a new ad and closes the screen, so
                // the back press always has an effect.
                AdHolder.loadInterstitialAd(getApplicationContext());
                finish();
            }
        } else {
            // Odd count: the screen closes without any ad.
            finish();
        }

        // The increment runs on every path, even when finish() comes later from an ad callback.
        backPressCount++;
    }

    @Override
    public void onClick(View view) {
        // The ids map to panes: the unsuffixed ids control pane 1, and the suffixes 2, 3 and 4
        // control the matching panes.
        switch (view.getId()) {
            case R.id.play_btn:
                // The icon shows playd while the pane is paused and paused while it plays;
                // onPrepared and onCompletion use the same pair.
                if (videoView1.isPlaying()) {
                    videoView1.pause();
                    play1.setImageResource(R.drawable.playd);
                } else {
                    videoView1.start();
                    play1.setImageResource(R.drawable.paused);
                }
                break;
            case R.id.play_btn2:
                if (videoView2.isPlaying()) {
                    videoView2.pause();
                    play2.setImageResource(R.drawable.playd);
                } else {
                    videoView2.start();
                    play2.setImageResource(R.drawable.paused);
                }
                break;
            case R.id.play_btn3:
                if (videoView3.isPlaying()) {
                    videoView3.pause();
                    play3.setImageResource(R.drawable.playd);
                } else {
                    videoView3.start();
                    play3.setImageResource(R.drawable.paused);
                }
                break;
            case R.id.play_btn4:
                if (videoView4.isPlaying()) {
                    videoView4.pause();
                    play4.setImageResource(R.drawable.playd);
                } else {
                    videoView4.start();
                    play4.setImageResource(R.drawable.paused);
                }
                break;
            case R.id.mute_btn:
                // mediaPlayer1 to 4 are assigned only in onPrepared; before that only the buttons
                // change, and onPrepared applies their state. The gain affects this one player,
                // not the device stream volume.
                setPlayerVolume(0, mediaPlayer1);
                mute1.setVisibility(View.GONE);
                unmute1.setVisibility(View.VISIBLE);
                break;
            case R.id.mute_btn2:
                // Percent 0 gives remaining 100, so the gain is 1 - log(100)/log(100) = 0, silent.
                setPlayerVolume(0, mediaPlayer2);
                mute2.setVisibility(View.GONE);
                unmute2.setVisibility(View.VISIBLE);
                break;
            case R.id.mute_btn3:
                setPlayerVolume(0, mediaPlayer3);
                mute3.setVisibility(View.GONE);
                unmute3.setVisibility(View.VISIBLE);
                break;
            case R.id.mute_btn4:
                setPlayerVolume(0, mediaPlayer4);
                mute4.setVisibility(View.GONE);
                unmute4.setVisibility(View.VISIBLE);
                break;
            case R.id.unmute_btn:
                // Percent 100 gives remaining 0, so the log term is skipped and the gain is 1,
                // full player volume.
                setPlayerVolume(100, mediaPlayer1);
                mute1.setVisibility(View.VISIBLE);
                unmute1.setVisibility(View.GONE);
                break;
            case R.id.unmute_btn2:
                setPlayerVolume(100, mediaPlayer2);
                mute2.setVisibility(View.VISIBLE);
                unmute2.setVisibility(View.GONE);
                break;
            case R.id.unmute_btn3:
                setPlayerVolume(100, mediaPlayer3);
                mute3.setVisibility(View.VISIBLE);
                unmute3.setVisibility(View.GONE);
                break;
            case R.id.unmute_btn4:
                setPlayerVolume(100, mediaPlayer4);
                mute4.setVisibility(View.VISIBLE);
                unmute4.setVisibility(View.GONE);
                break;
        }

    }

    // Brightness
    public View.OnTouchListener brightnessTouchListener = new View.OnTouchListener() {
        // One instance serves both brightness strips. It shares touchStartX/Y and tapStartX/Y with
        // the volume listener, so the start point is whatever the last ACTION_DOWN on any strip
        // recorded.
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Coordinates are relative to the touched strip, so offsets are in that view's pixels.
            final float moveX = event.getX();
            final float moveY = event.getY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchStartX = moveX;
                    touchStartY = moveY;
                    tapStartX = (int) moveX;
                    tapStartY = (int) moveY;
                    break;

                case MotionEvent.ACTION_MOVE:
                    float offsetX = moveX - touchStartX;
                    float offsetY = moveY - touchStartY;

                    float absOffsetX = Math.abs(offsetX);
                    float absOffsetY = Math.abs(offsetY);

                    int direction = -1;
                    // When both axes pass the slop, the larger one wins; when only one passes,
                    // that axis is used.
                    if (absOffsetX > brightnessSlop && absOffsetY > brightnessSlop) {
                        direction = absOffsetX < absOffsetY ? DIRECTION_VERTICAL
                                : DIRECTION_HORIZONTAL;
                    } else if (absOffsetX < brightnessSlop
                            && absOffsetY > brightnessSlop) {
                        direction = DIRECTION_VERTICAL;
                    } else if (absOffsetX > brightnessSlop
                            && absOffsetY < brightnessSlop) {
                        direction = DIRECTION_HORIZONTAL;
                    } else {
                        // Below the slop on both axes, or exactly at it, nothing changes and the
                        // start point is kept. Small moves therefore add up: with a slop of 3 px,
                        // a first 2 px move is ignored, and a second one makes a 4 px offset that
                        // counts as vertical.
                        break;
                    }

                    // Horizontal drags are classified but change nothing; they only move the start
                    // point below.
                    if (direction == DIRECTION_VERTICAL) {
                        // Screen y grows downward, so a positive offset is a downward drag and
                        // darkens the screen.
                        if (offsetY > 0) {
                            // Code to decrease the brightness level
                            PLATROOT_FourViewActivity activity = PLATROOT_FourViewActivity.this;
                            // Example: screenHeight 1080 and a 36 px step give 36 / 1080 * 255 * 3
                            // = 25.5, truncated to 25. A drag of a third of the screen height
                            // spans the full 0 to 255 range.
                            int brightnessDelta = (int) (absOffsetY / activity.screenHeight * 255 * 3); // You can adjust the multiplier for sensitivity
                            // If the setting cannot be read, the default -1 is used as the current
                            // level.
                            int currentBrightness = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1);
                            int newBrightness = currentBrightness - brightnessDelta;
                            // The value is passed unclamped and may fall below 0; only the
                            // displayed percentage below is clamped.
                            PLATROOT_LightnessController.setLightness(activity, newBrightness);
                            // Example: newBrightness 128 gives 128 * 100 / 255 = 50 percent; any
                            // value below 0 shows 0.
                            int brightness = Math.max(newBrightness, 0) * 100 / 255;
                            activity.brightnessController.show(brightness);
                        } else if (offsetY < 0) {
                            // Code to increase the brightness level
                            PLATROOT_FourViewActivity activity = PLATROOT_FourViewActivity.this;
                            int brightnessDelta = (int) (absOffsetY / activity.screenHeight * 255 * 3); // You can adjust the multiplier for sensitivity
                            int currentBrightness = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1);
                            int newBrightness = currentBrightness + brightnessDelta;
                            PLATROOT_LightnessController.setLightness(activity, newBrightness);
                            // Example: newBrightness 300 is capped at 255 for display and shows
                            // 100 percent, while setLightness received 300.
                            int brightness = Math.min(newBrightness, 255) * 100 / 255;
                            activity.brightnessController.show(brightness);
                        }
                    }

                    // Reset touch start coordinates
                    touchStartX = moveX;
                    // The start moves to the current point after each counted move, so each step
                    // measures only the travel since the last one. Example: a step under 1080 /
                    // 765, about 1.4 px on a 1080 px screen, yields a delta of 0.
                    touchStartY = moveY;
                    break;

                case MotionEvent.ACTION_UP:

                    float deltaX = Math.abs(moveX - tapStartX);
                    float deltaY = Math.abs(moveY - tapStartY);
                    if (deltaX > brightnessSlop || deltaY > brightnessSlop) {
                        // Not a tap, likely a slide or drag
                    } else {
                        // likely a tap
                    }
                    // Reset touch start coordinates and variables
                    touchStartX = touchStartY = 0;
                    // The start values are zeroed here; the next ACTION_DOWN sets them again
                    // before any move is measured.
                    tapStartX = 0;
                    tapEnabled = true;
                    break;
            }
            // Returning true from ACTION_DOWN is what makes the strip receive the MOVE and UP
            // events of the same gesture.
            return true; // Consume the touch event
        }
    };


    /**
     * Labels the listeners give to a drag's main axis; only DIRECTION_VERTICAL leads to a change.
     */
    private static final int DIRECTION_HORIZONTAL = 0;
    private static final int DIRECTION_VERTICAL = 1;

    /**
     * Where the finger went down, set on ACTION_DOWN by both listeners and compared on ACTION_UP
     * against the slop.
     */
    public int tapStartX, tapStartY;
    public boolean tapEnabled = true;

    //Volume
    public View.OnTouchListener volumeTouchListener = new View.OnTouchListener() {
        // Same gesture handling as the brightness strips, but with volumeSlop and the device music
        // stream, which all four players share.
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            final float moveX = event.getX();
            final float moveY = event.getY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchStartX = moveX;
                    touchStartY = moveY;
                    tapStartX = (int) moveX;
                    tapStartY = (int) moveY;
                    break;

                case MotionEvent.ACTION_MOVE:
                    float offsetX = moveX - touchStartX;
                    float offsetY = moveY - touchStartY;

                    float absOffsetX = Math.abs(offsetX);
                    float absOffsetY = Math.abs(offsetY);

                    int direction = -1;
                    if (absOffsetX > volumeSlop && absOffsetY > volumeSlop) {
                        direction = absOffsetX < absOffsetY ? DIRECTION_VERTICAL
                                : DIRECTION_HORIZONTAL;
                    } else if (absOffsetX < volumeSlop
                            && absOffsetY > volumeSlop) {
                        direction = DIRECTION_VERTICAL;
                    } else if (absOffsetX > volumeSlop
                            && absOffsetY < volumeSlop) {
                        direction = DIRECTION_HORIZONTAL;
                    } else {
                        break;
                    }

                    if (direction == DIRECTION_VERTICAL) {
                        if (offsetY > 0) {
                            // Code to decrease the volume level
                            PLATROOT_FourViewActivity activity = PLATROOT_FourViewActivity.this;
                            int maxVolume = activity.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                            // Example: maxVolume 15 and screenHeight 1080 give 36 / 1080 * 15 * 3
                            // = 1.5, truncated to 1 step. Because the start point moves after each
                            // counted move, a single step under 24 px rounds to 0 and leaves the
                            // volume as it was.
                            int volumeIncrement = (int) (absOffsetY / activity.screenHeight * maxVolume * 3);
                            int currentVolume = activity.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                            // Unlike brightness, the new level is clamped to 0..maxVolume before
                            // it is applied.
                            int newVolume = Math.max(currentVolume - volumeIncrement, 0);
                            // Flag 0 means no system volume panel appears; volumeController shows
                            // the level instead.
                            activity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, newVolume, 0);
                            // Example: newVolume 7 of 15 gives 7 * 100 / 15 = 46 percent.
                            int volume = (newVolume * 100) / maxVolume;
                            activity.volumeController.show(volume);
                        } else if (offsetY < 0) {
                            // Code to increase the volume level

                            PLATROOT_FourViewActivity activity = PLATROOT_FourViewActivity.this;
                            int maxVolume = activity.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                            int volumeIncrement = (int) (absOffsetY / activity.screenHeight * maxVolume * 3);
                            int currentVolume = activity.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                            int newVolume = Math.min(currentVolume + volumeIncrement, maxVolume);
                            activity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, newVolume, 0);
                            int volume = (newVolume * 100) / maxVolume;
                            activity.volumeController.show(volume);
                        }
                    }

                    // Reset touch start coordinates
                    touchStartX = moveX;
                    touchStartY = moveY;
                    break;

                case MotionEvent.ACTION_UP:

                    float deltaX = Math.abs(moveX - tapStartX);
                    float deltaY = Math.abs(moveY - tapStartY);
                    if (deltaX > volumeSlop || deltaY > volumeSlop) {
                        // Not a tap, likely a slide or drag
                    } else {
                        // likely a tap
                    }

                    // Reset touch start coordinates and variables
                    touchStartX = touchStartY = 0;
                    tapStartX = 0;
                    tapEnabled = true;
                    break;
            }
            return true; // Consume the touch event
        }
    };

    /**
     * Milliseconds a bottom bar stays up before its runnable hides it; used by onPrepared,
     * toggleControls and the seek bar listeners.
     */
    public int seekHideDelay = 5000;
    //For Screen 1
    public SeekBar seekBar1;
    /**
     * Posted with seekHideDelay; because it calls toggleControls, firing while the bar is visible
     * slides the bar out.
     */
    public Runnable progressRunnable1 = new Runnable() {
        @Override
        public void run() {
            toggleControls(bottomLayout1, handler1, progressRunnable1);
        }
    };

    public SeekBar.OnSeekBarChangeListener seekBarListener1 = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Calculate the seek duration based on the seek bar progress
            if (fromUser) {
                // Progress is treated as a percentage, matching what the Handler writes. Example:
                // duration 200000 ms and progress 25 give a seek to 50000 ms.
                int seekDuration = videoView1.getDuration() * progress / 100;
                videoView1.seekTo(seekDuration);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Keep the controls visible while the user drags the seek bar
            handler1.removeCallbacks(progressRunnable1);
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Hide the controls again after the delay
            handler1.postDelayed(progressRunnable1, seekHideDelay);
        }
    };

    /**
     * The no-argument Handler binds to the looper of the thread creating the activity, the main
     * thread, so the view updates in handleMessage are allowed. Message 1 refreshes time and
     * progress, and message 2 toggles the bar.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:

                    // A position of 0 is treated as not started and shows 00:00 with an empty bar.
                    if (videoView1.getCurrentPosition() > 0) {

                        playTime1.setText(formatTime(videoView1.getCurrentPosition()));
                        // Example: position 30000 ms of a 120000 ms clip gives progress 25.
                        int seekPosition = (videoView1.getCurrentPosition() * 100) / videoView1.getDuration();
                        seekBar1.setProgress(seekPosition);
                        // Within the last 100 ms the display is reset, matching what the
                        // completion listener shows.
                        if (videoView1.getCurrentPosition() > videoView1.getDuration() - 100) {
                            playTime1.setText("00:00");
                            seekBar1.setProgress(0);
                        }

                        // Set the secondary progress to indicate the video buffer progress
                        int bufferProgress = videoView1.getBufferPercentage();
                        // The buffer percentage is on the same 0 to 100 scale as the main
                        // progress.
                        seekBar1.setSecondaryProgress(bufferProgress);
                    } else {
                        playTime1.setText("00:00");
                        seekBar1.setProgress(0);
                    }
                    break;

                case 2: // toggle the bottom bar
                    toggleControls(bottomLayout1, handler1, progressRunnable1);
                    break;

            }
        }

    };

    //For Screen 2
    public SeekBar seekBar2;
    /**
     * Pane 2's auto-hide, posted and removed through handler2.
     */
    public Runnable progressRunnable2 = new Runnable() {
        @Override
        public void run() {
            toggleControls(bottomLayout2, handler2, progressRunnable2);
        }
    };

    public SeekBar.OnSeekBarChangeListener seekBarListener2 = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Calculate the seek duration based on the seek bar progress
            if (fromUser) {
                // Same percentage-to-milliseconds seek as pane 1, for videoView2.
                int seekDuration = videoView2.getDuration() * progress / 100;
                videoView2.seekTo(seekDuration);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Keep the controls visible while the user drags the seek bar
            handler2.removeCallbacks(progressRunnable2);
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Hide the controls again after the delay
            handler2.postDelayed(progressRunnable2, seekHideDelay);
        }
    };

    /**
     * Same two messages as handler1, for pane 2's views.
     */
    public Handler handler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:

                    if (videoView2.getCurrentPosition() > 0) {
                        playTime2.setText(formatTime(videoView2.getCurrentPosition()));
                        // Example: 45000 ms of 90000 ms gives 50.
                        int seekPosition = (videoView2.getCurrentPosition() * 100) / videoView2.getDuration();
                        seekBar2.setProgress(seekPosition);
                        if (videoView2.getCurrentPosition() > videoView2.getDuration() - 100) {
                            playTime2.setText("00:00");
                            seekBar2.setProgress(0);
                        }

                        // Set the secondary progress to indicate the video buffer progress
                        int bufferProgress = videoView2.getBufferPercentage();
                        seekBar2.setSecondaryProgress(bufferProgress);
                    } else {
                        playTime2.setText("00:00");
                        seekBar2.setProgress(0);
                    }
                    break;

                case 2: // toggle the bottom bar
                    toggleControls(bottomLayout2, handler2, progressRunnable2);
                    break;
            }
        }

    };

    //For Screen 3
    public SeekBar seekBar3;
    /**
     * Pane 3's auto-hide, posted and removed through handler3.
     */
    public Runnable progressRunnable3 = new Runnable() {
        @Override
        public void run() {
            toggleControls(bottomLayout3, handler3, progressRunnable3);
        }
    };

    public SeekBar.OnSeekBarChangeListener seekBarListener3 = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Calculate the seek duration based on the seek bar progress
            if (fromUser) {
                // Same seek mapping as pane 1, for videoView3.
                int seekDuration = videoView3.getDuration() * progress / 100;
                videoView3.seekTo(seekDuration);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Keep the controls visible while the user drags the seek bar
            handler3.removeCallbacks(progressRunnable3);
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Hide the controls again after the delay
            handler3.postDelayed(progressRunnable3, seekHideDelay);
        }
    };
    /**
     * Same two messages as handler1, for pane 3.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler3 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:

                    if (videoView3.getCurrentPosition() > 0) {
                        playTime3.setText(formatTime(videoView3.getCurrentPosition()));
                        int seekPosition = (videoView3.getCurrentPosition() * 100) / videoView3.getDuration();
                        seekBar3.setProgress(seekPosition);
                        if (videoView3.getCurrentPosition() > videoView3.getDuration() - 100) {
                            playTime3.setText("00:00");
                            seekBar3.setProgress(0);
                        }
                        // Set the secondary progress to indicate the video buffer progress
                        int bufferProgress = videoView3.getBufferPercentage();
                        seekBar3.setSecondaryProgress(bufferProgress);
                    } else {
                        playTime3.setText("00:00");
                        seekBar3.setProgress(0);
                    }
                    break;

                case 2: // toggle the bottom bar
                    toggleControls(bottomLayout3, handler3, progressRunnable3);
                    break;
            }
        }

    };


    //For Screen 4
    public SeekBar seekBar4;
    /**
     * Pane 4's auto-hide, posted and removed through handler4.
     */
    public Runnable progressRunnable4 = new Runnable() {
        @Override
        public void run() {
            toggleControls(bottomLayout4, handler4, progressRunnable4);
        }
    };

    public SeekBar.OnSeekBarChangeListener seekBarListener4 = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Calculate the seek duration based on the seek bar progress
            if (fromUser) {
                // Same seek mapping as pane 1, for videoView4.
                int seekDuration = videoView4.getDuration() * progress / 100;
                videoView4.seekTo(seekDuration);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Keep the controls visible while the user drags the seek bar
            handler4.removeCallbacks(progressRunnable4);
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Hide the controls again after the delay
            handler4.postDelayed(progressRunnable4, seekHideDelay);
        }
    };

    /**
     * Same two messages as handler1, for pane 4.
     */
    public Handler handler4 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:

                    if (videoView4.getCurrentPosition() > 0) {
                        playTime4.setText(formatTime(videoView4.getCurrentPosition()));
                        int seekPosition = (videoView4.getCurrentPosition() * 100) / videoView4.getDuration();
                        seekBar4.setProgress(seekPosition);
                        if (videoView4.getCurrentPosition() > videoView4.getDuration() - 100) {
                            playTime4.setText("00:00");
                            seekBar4.setProgress(0);
                        }

                        // Set the secondary progress to indicate the video buffer progress
                        int bufferProgress = videoView4.getBufferPercentage();
                        seekBar4.setSecondaryProgress(bufferProgress);
                    } else {
                        playTime4.setText("00:00");
                        seekBar4.setProgress(0);
                    }
                    break;

                case 2: // toggle the bottom bar
                    toggleControls(bottomLayout4, handler4, progressRunnable4);
                    break;
            }
        }

    };

    //Init Layout
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Sets up four panes plus two brightness and two volume strips. Each pane's first clip
        // comes from PLATROOT_VUtil.pathPos entries 0 to 3. That list needs at least four
        // entries, each a valid index into PLATROOT_SUtil.videoPath.
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or they would return null.
        setContentView(R.layout.platroot_activity_four_view);

        // Hides the status bar so the four panes use the whole screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // The listeners compare pixel offsets against these two thresholds.
        brightnessSlop = PLATROOT_DensityUtil.dip2px(this, 1);
        volumeSlop = PLATROOT_DensityUtil.dip2px(this, 10);
        volumeController = new PLATROOT_VolumnController(this);
        brightnessController = new PLATROOT_BrightnessController(this);

        LinearLayout brightnessLayout = findViewById(R.id.brightlay);
        // Both brightness strips share one listener instance, and with it the activity's touch
        // start fields.
        brightnessLayout.setOnTouchListener(brightnessTouchListener);

        LinearLayout brightnessLayout2 = findViewById(R.id.brightlay2);
        brightnessLayout2.setOnTouchListener(brightnessTouchListener);

        LinearLayout volumeLayout = findViewById(R.id.vollay);
        volumeLayout.setOnTouchListener(volumeTouchListener);

        // The variable is reused for the second strip; the first strip keeps its listener because
        // it is stored on the view.
        volumeLayout = findViewById(R.id.vollay2);
        volumeLayout.setOnTouchListener(volumeTouchListener);

        // Find the layouts that hold each video
        firstLayout = findViewById(R.id.fvLay);
        secondLayout = findViewById(R.id.svLay);
        thirdLayout = findViewById(R.id.tvLay);
        fourthLayout = findViewById(R.id.foLay);
        // Find the first video view
        videoView1 = findViewById(R.id.videoview);

        play1 = findViewById(R.id.play_btn);
        play1.setOnClickListener(this);

        mute1 = findViewById(R.id.mute_btn);
        mute1.setOnClickListener(this);

        unmute1 = findViewById(R.id.unmute_btn);
        unmute1.setOnClickListener(this);

        playTime1 = findViewById(R.id.play_time);
        totalTime1 = findViewById(R.id.total_time);

        // Initialize the seek bar and set its listener
        seekBar1 = findViewById(R.id.seekbar);
        seekBar1.setOnSeekBarChangeListener(seekBarListener1);

        bottomLayout1 = findViewById(R.id.bottom_layout);

        // Get the screen height in pixels
        screenHeight = getResources().getDisplayMetrics().heightPixels;

        videoView2 = findViewById(R.id.videoview2);
        play2 = findViewById(R.id.play_btn2);
        play2.setOnClickListener(this);

        mute2 = findViewById(R.id.mute_btn2);
        mute2.setOnClickListener(this);

        unmute2 = findViewById(R.id.unmute_btn2);
        unmute2.setOnClickListener(this);

        playTime2 = findViewById(R.id.play_time2);
        totalTime2 = findViewById(R.id.total_time2);

        // Initialize the seek bar and set its listener
        seekBar2 = findViewById(R.id.seekbar2);
        seekBar2.setOnSeekBarChangeListener(seekBarListener2);

        bottomLayout2 = findViewById(R.id.bottom_layout2);

        videoView3 = findViewById(R.id.videoview3);
        play3 = findViewById(R.id.play_btn3);
        play3.setOnClickListener(this);

        mute3 = findViewById(R.id.mute_btn3);
        mute3.setOnClickListener(this);

        unmute3 = findViewById(R.id.unmute_btn3);
        unmute3.setOnClickListener(this);

        playTime3 = findViewById(R.id.play_time3);
        totalTime3 = findViewById(R.id.total_time3);

        seekBar3 = findViewById(R.id.seekbar3);
        seekBar3.setOnSeekBarChangeListener(seekBarListener3);

        bottomLayout3 = findViewById(R.id.bottom_layout3);

        videoView4 = findViewById(R.id.videoview4);
        play4 = findViewById(R.id.play_btn4);
        play4.setOnClickListener(this);

        mute4 = findViewById(R.id.mute_btn4);
        mute4.setOnClickListener(this);

        unmute4 = findViewById(R.id.unmute_btn4);
        unmute4.setOnClickListener(this);

        playTime4 = findViewById(R.id.play_time4);
        totalTime4 = findViewById(R.id.total_time4);

        // Initialize the seek bar and set its listener
        seekBar4 = findViewById(R.id.seekbar4);
        seekBar4.setOnSeekBarChangeListener(seekBarListener4);

        bottomLayout4 = findViewById(R.id.bottom_layout4);

        // The four panes start on the first four positions in pathPos, unboxed to int.
        index1 = PLATROOT_VUtil.pathPos.get(0);
        playVideo1(index1);
        index2 = PLATROOT_VUtil.pathPos.get(1);
        playVideo2(index2);
        index3 = PLATROOT_VUtil.pathPos.get(2);
        playVideo3(index3);
        index4 = PLATROOT_VUtil.pathPos.get(3);
        playVideo4(index4);

        // The swipe listener replaces any touch listener on the view; a plain touch toggles this
        // pane's bar, and swipes change its clip.
        videoView1.setOnTouchListener(new PLATROOT_OnSwipeTouchListener(this) {
            @Override
            public void onSwipeLeft() {
                // wrap around to the last video
                if (index1 == 0) {
                    index1 = PLATROOT_SUtil.videoPath.size();
                }
                // Wrap example with 5 paths: previous from index 0 sets 5, then decrements to 4,
                // the last clip. This assumes videoPath is non-empty.
                index1--;
                playVideo1(index1);
            }

            @Override
            public void onSwipeRight() {
                // wrap around to the first video
                if (index1 == PLATROOT_SUtil.videoPath.size() - 1)
                    index1 = -1;
                // Wrap example with 5 paths: next from index 4 sets -1, then increments to 0, the
                // first clip.
                index1++;
                playVideo1(index1);
            }

            @Override
            public void onTouch() {
                toggleControls(bottomLayout1, handler1, progressRunnable1);
            }
        });

        videoView2.setOnTouchListener(new PLATROOT_OnSwipeTouchListener(this) {
            @Override
            public void onSwipeLeft() {
                // wrap around to the last video
                if (index2 == 0) {
                    index2 = PLATROOT_SUtil.videoPath.size();
                }
                index2--;
                // Same wrap as pane 1's left swipe, for index2.
                playVideo2(index2);
            }

            @Override
            public void onSwipeRight() {
                // wrap around to the first video
                if (index2 == PLATROOT_SUtil.videoPath.size() - 1)
                    index2 = -1;
                // Same wrap as pane 1's right swipe, for index2.
                index2++;
                playVideo2(index2);
            }

            @Override
            public void onTouch() {
                toggleControls(bottomLayout2, handler2, progressRunnable2);
            }
        });

        videoView3.setOnTouchListener(new PLATROOT_OnSwipeTouchListener(this) {
            @Override
            public void onSwipeLeft() {
                // wrap around to the last video
                if (index3 == 0) {
                    index3 = PLATROOT_SUtil.videoPath.size();
                }
                index3--;
                // Same wrap as pane 1's left swipe, for index3.
                playVideo3(index3);
            }

            @Override
            public void onSwipeRight() {
                // wrap around to the first video
                if (index3 == PLATROOT_SUtil.videoPath.size() - 1)
                    index3 = -1;
                // Same wrap as pane 1's right swipe, for index3.
                index3++;
                playVideo3(index3);
            }

            @Override
            public void onTouch() {
                toggleControls(bottomLayout3, handler3, progressRunnable3);
            }
        });

        videoView4.setOnTouchListener(new PLATROOT_OnSwipeTouchListener(this) {
            @Override
            public void onSwipeLeft() {
                // wrap around to the last video
                if (index4 == 0) {
                    index4 = PLATROOT_SUtil.videoPath.size();
                }
                index4--;
                // Same wrap as pane 1's left swipe, for index4.
                playVideo4(index4);
            }

            @Override
            public void onSwipeRight() {
                // wrap around to the first video
                if (index4 == PLATROOT_SUtil.videoPath.size() - 1)
                    index4 = -1;
                // Same wrap as pane 1's right swipe, for index4.
                index4++;
                playVideo4(index4);
            }

            @Override
            public void onTouch() {
                toggleControls(bottomLayout4, handler4, progressRunnable4);
            }
        });

        // Scales from a 1080 px reference: 1080 gives 108 px and 720 gives 72 px, a tenth of the
        // height.
        int newBottomHeight = getResources().getDisplayMetrics().heightPixels * 108 / 1080;
        ViewGroup.LayoutParams newParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, newBottomHeight);
        // One LayoutParams object is shared by all four bars, since they get the same size.
        bottomLayout1.setLayoutParams(newParams);
        bottomLayout2.setLayoutParams(newParams);
        bottomLayout3.setLayoutParams(newParams);
        bottomLayout4.setLayoutParams(newParams);

        // Scaled from a 1920 x 1080 reference: that screen gives a 67 x 68 button, and 1280 x 720
        // gives 44 x 45 after integer truncation.
        int newWidth = getResources().getDisplayMetrics().widthPixels * 67 / 1920;
        int newHeight = getResources().getDisplayMetrics().heightPixels * 68 / 1080;

        // Create a LayoutParams object with the new size for the play buttons
        ViewGroup.LayoutParams newPlay = new LinearLayout.LayoutParams(newWidth, newHeight);
        //set the new size to the button
        play1.setLayoutParams(newPlay);
        play2.setLayoutParams(newPlay);
        play3.setLayoutParams(newPlay);
        play4.setLayoutParams(newPlay);

        // On 1920 x 1080 the mute buttons are 54 x 44; on 1280 x 720 they are 36 x 29.
        int newMWidth = getResources().getDisplayMetrics().widthPixels * 54 / 1920;
        int newMHeight = getResources().getDisplayMetrics().heightPixels * 44 / 1080;

        // Create a LayoutParams object with the new size for the mute and unmute buttons
        ViewGroup.LayoutParams newMute = new LinearLayout.LayoutParams(newMWidth, newMHeight);
        //set the new size to the button
        mute1.setLayoutParams(newMute);
        unmute1.setLayoutParams(newMute);
        mute2.setLayoutParams(newMute);
        unmute2.setLayoutParams(newMute);
        mute3.setLayoutParams(newMute);
        unmute3.setLayoutParams(newMute);
        mute4.setLayoutParams(newMute);
        unmute4.setLayoutParams(newMute);

        // A custom toast shows a swipe hint image once, when the screen opens.
        Toast toast = new Toast(PLATROOT_FourViewActivity.this);
        LayoutInflater inflater = LayoutInflater.from(PLATROOT_FourViewActivity.this);
        View layout = inflater.inflate(R.layout.platroot_swipe_popup, null);
        ImageView imageView = layout.findViewById(R.id.img);
        // Width derives from screen height and height from screen width; on 1920 x 1080 the image
        // is 759 x 312 px.
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(
                getResources().getDisplayMetrics().heightPixels * 759 / 1080,
                getResources().getDisplayMetrics().widthPixels * 312 / 1920);
        imageView.setLayoutParams(imageParams);
        toast.setView(layout);
        // The positive y offset places the toast 100 px below the center.
        toast.setGravity(Gravity.CENTER, 0, 100);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Loads videoPath[index] into pane 1, so index must be in range. Each call replaces the
     * prepared, completion and click listeners, so only the newest clip's callbacks run.
     */
    public void playVideo1(int index) {
        // The view releases the previous clip's player, so the mute buttons wait for the new one.
        mediaPlayer1 = null;
        videoView1.setVideoPath(PLATROOT_SUtil.videoPath.get(index));
        // Focuses the pane that is loading a new clip.
        videoView1.requestFocus();
        // The listener runs on the main thread once preparation finishes, which may be well after
        // this method returns.
        videoView1.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mp) {
                // Only from here on do the pane's mute buttons reach a player.
                mediaPlayer1 = mp;
                // The new clip keeps the mute state the pane's buttons show.
                if (unmute1.getVisibility() == View.VISIBLE) {
                    setPlayerVolume(0, mp);
                }
                // The clip's pixel size is handed to the view before playback starts.
                videoView1.setVideoWidth(mp.getVideoWidth());
                videoView1.setVideoHeight(mp.getVideoHeight());
                videoView1.start();
                play1.setImageResource(R.drawable.paused);
                // Removing before posting restarts the 5 second countdown, so quick swipes leave
                // one pending hide instead of several.
                handler1.removeCallbacks(progressRunnable1);
                handler1.postDelayed(progressRunnable1, seekHideDelay);
                // show total video time
                totalTime1.setText(formatTime(videoView1.getDuration()));
                // schedule seek bar updating
                // The previous clip's Timer is cancelled first, so one Timer runs per pane.
                if (timer1 != null) {
                    timer1.cancel();
                }
                timer1 = new Timer();
                // Delay 0 refreshes the display at once, then every 1000 ms.
                timer1.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        handler1.sendEmptyMessage(1);
                    }
                }, 0, 1000);
            }
        });

        // On completion the clip is not restarted; the icon returns to play, and the next play tap
        // starts it from the beginning.
        videoView1.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                play1.setImageResource(R.drawable.playd);
                playTime1.setText("00:00");
                seekBar1.setProgress(0);
            }
        });

        // Re-attached on each call; the behavior stays the same, toggling pane 1's bar.
        firstLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleControls(bottomLayout1, handler1, progressRunnable1);
            }
        });

        // Fresh params centre the view in its RelativeLayout parent at its own wrapped size.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        videoView1.setLayoutParams(params);

    }

    public final void playVideo2(int index) {
        // Cleared so that pane 2's mute buttons change only the icons until the new clip is
        // prepared.
        mediaPlayer2 = null;
        videoView2.setVideoPath(PLATROOT_SUtil.videoPath.get(index));
        videoView2.requestFocus();
        videoView2.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mp) {
                // From here on, pane 2's mute buttons reach this player.
                mediaPlayer2 = mp;
                // A visible unmute button means pane 2 is muted, so the new clip starts silent.
                if (unmute2.getVisibility() == View.VISIBLE) {
                    setPlayerVolume(0, mp);
                }
                videoView2.setVideoWidth(mp.getVideoWidth());
                videoView2.setVideoHeight(mp.getVideoHeight());
                videoView2.start();
                play2.setImageResource(R.drawable.paused);

                // Restarts pane 2's auto-hide countdown for the new clip.
                handler2.removeCallbacks(progressRunnable2);
                handler2.postDelayed(progressRunnable2, seekHideDelay);

                // show total video time
                totalTime2.setText(formatTime(videoView2.getDuration()));

                // schedule seek bar updating
                if (timer2 != null) {
                    timer2.cancel();
                }
                timer2 = new Timer();
                timer2.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        handler2.sendEmptyMessage(1);
                    }
                }, 0, 1000);
            }
        });

        // On completion the icon returns to play and the display resets, as for pane 1.
        videoView2.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                play2.setImageResource(R.drawable.playd);
                playTime2.setText("00:00");
                seekBar2.setProgress(0);
            }
        });

        secondLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleControls(bottomLayout2, handler2, progressRunnable2);
            }
        });

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        videoView2.setLayoutParams(params);
    }

    public final void playVideo3(int index) {
        // Cleared so that pane 3's mute buttons change only the icons until the new clip is
        // prepared.
        mediaPlayer3 = null;
        videoView3.setVideoPath(PLATROOT_SUtil.videoPath.get(index));
        videoView3.requestFocus();
        videoView3.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mp) {
                mediaPlayer3 = mp;
                // A visible unmute button means pane 3 is muted, so the new clip starts silent.
                if (unmute3.getVisibility() == View.VISIBLE) {
                    setPlayerVolume(0, mp);
                }
                videoView3.setVideoWidth(mp.getVideoWidth());
                videoView3.setVideoHeight(mp.getVideoHeight());
                videoView3.start();
                play3.setImageResource(R.drawable.paused);


                // Restarts pane 3's auto-hide countdown for the new clip.
                handler3.removeCallbacks(progressRunnable3);
                handler3.postDelayed(progressRunnable3, seekHideDelay);

                // show total video time
                totalTime3.setText(formatTime(videoView3.getDuration()));

                // schedule seek bar updating
                if (timer3 != null) {
                    timer3.cancel();
                }
                timer3 = new Timer();
                timer3.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        handler3.sendEmptyMessage(1);
                    }
                }, 0, 1000);
            }
        });

        videoView3.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                play3.setImageResource(R.drawable.playd);
                playTime3.setText("00:00");
                seekBar3.setProgress(0);
            }
        });

        thirdLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleControls(bottomLayout3, handler3, progressRunnable3);
            }
        });

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        videoView3.setLayoutParams(params);

    }

    public final void playVideo4(int index) {
        // Cleared so that pane 4's mute buttons change only the icons until the new clip is
        // prepared.
        mediaPlayer4 = null;
        videoView4.setVideoPath(PLATROOT_SUtil.videoPath.get(index));
        videoView4.requestFocus();
        videoView4.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mp) {
                mediaPlayer4 = mp;
                // A visible unmute button means pane 4 is muted, so the new clip starts silent.
                if (unmute4.getVisibility() == View.VISIBLE) {
                    setPlayerVolume(0, mp);
                }
                videoView4.setVideoWidth(mp.getVideoWidth());
                videoView4.setVideoHeight(mp.getVideoHeight());
                videoView4.start();
                play4.setImageResource(R.drawable.paused);

                // Restarts pane 4's auto-hide countdown for the new clip.
                handler4.removeCallbacks(progressRunnable4);
                handler4.postDelayed(progressRunnable4, seekHideDelay);


                // show total video time
                totalTime4.setText(formatTime(videoView4.getDuration()));

                // schedule seek bar updating
                if (timer4 != null) {
                    timer4.cancel();
                }
                timer4 = new Timer();
                timer4.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        handler4.sendEmptyMessage(1);
                    }
                }, 0, 1000);
            }
        });

        videoView4.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                play4.setImageResource(R.drawable.playd);
                playTime4.setText("00:00");
                seekBar4.setProgress(0);
            }
        });

        fourthLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleControls(bottomLayout4, handler4, progressRunnable4);
            }
        });

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        videoView4.setLayoutParams(params);

    }


    /**
     * Timer threads are separate from the activity, so cancelling them here stops the
     * once-a-second messages after the screen is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the refresh Timers of all four panes.
        for (Timer timer : new Timer[]{timer1, timer2, timer3, timer4}) {
            if (timer != null) {
                timer.cancel();
            }
        }
    }

    //............. Handle Visiblity....................///

    public class AnimationAdapter implements Animation.AnimationListener {
        /**
         * Empty implementations let toggleControls override only onAnimationEnd.
         */
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {

        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }

    /**
     * Example: a tap at t = 0 slides the bar in and posts the runnable, which hides the bar at t =
     * 5000. A second tap at t = 2000 cancels that runnable and hides the bar at once.
     */
    public void toggleControls(View view, Handler handler, Runnable runnable) {
        if (view.getVisibility() == View.VISIBLE) {
            // A toggle during the leave slide still sees VISIBLE, so it clears that slide and
            // starts the leave again. The pending auto-hide is dropped, so it does not show the
            // bar again.
            handler.removeCallbacks(runnable);
            // Any running slide is cleared first, so the new animation starts from the bar's
            // resting place.
            view.clearAnimation();
            Animation out = android.view.animation.AnimationUtils.loadAnimation(this,
                    R.anim.option_leave_from_bottom);
            out.setAnimationListener(new AnimationAdapter() {

                @Override
                public void onAnimationEnd(Animation animation) {

                    // GONE is set only after the slide ends, so the bar stays visible while it
                    // animates out; once gone, it no longer takes space.
                    view.setVisibility(View.GONE);
                }
            });
            view.startAnimation(out);
        } else {
            // The bar must be visible before the animation starts, or the slide-in would not be
            // drawn.
            view.setVisibility(View.VISIBLE);
            view.clearAnimation();
            Animation in = android.view.animation.AnimationUtils.loadAnimation(this,
                    R.anim.option_entry_from_bottom);
            view.startAnimation(in);

            // The countdown is reset, so each showing gets the full seekHideDelay.
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, seekHideDelay);
        }
    }

    /**
     * Maps a percentage to a gain on a logarithmic curve: 0 gives 0, 50 gives 1 - ln 50 / ln 100 ≈
     * 0.15, 90 gives 0.5, and 100 or more gives 1.
     */
    public final void setPlayerVolume(int percent, MediaPlayer mediaPlayer) {
        int remaining = 100 - percent;
        float vol = (float) (1 - (remaining > 0 ? Math.log(remaining) : 0) / Math.log(100));
        // Before the clip is prepared there is no player yet.
        if (mediaPlayer != null) {
            // Both channels get the same gain, which scales only this player and leaves the device
            // stream volume alone.
            mediaPlayer.setVolume(vol, vol);
        }
    }

    /**
     * Formats milliseconds as MM:SS with no hours field. Example: 125000 gives minutes 2 and
     * seconds 5, "02:05"; 3725000 gives "62:05".
     */
    public String formatTime(int time) {
        int minutes = time / 60000;
        // The seconds are what remains after the whole minutes are taken out, truncated to whole
        // seconds.
        int seconds = (time - minutes * 60 * 1000) / 1000;

        String timeString = "";

        if (minutes < 10) {
            timeString += "0";
        }

        timeString += minutes + ":";

        if (seconds < 10) {
            timeString += "0";
        }

        timeString += seconds;

        return timeString;
    }

}
