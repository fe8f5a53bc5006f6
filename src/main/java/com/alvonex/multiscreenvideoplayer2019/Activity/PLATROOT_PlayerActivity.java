/*
 * Plays the clips listed in PLATROOT_SUtil.videoPath full screen in landscape, with a bottom
 * control bar, swipe gestures and an interstitial ad on back press. onCreate wires the views and
 * listeners, then loadVideo opens the clip at an index. Its prepared callback stores the
 * MediaPlayer, starts playback and starts a one-second Timer that posts message 1 to uiHandler,
 * which refreshes the time text and seek bar. Horizontal swipes on the video step the index with
 * wrap-around, taps toggle the controls, and vertical drags on two side strips change screen
 * brightness and music volume. onBackPressed uses static flags and AdShowLimiter's window counters
 * to decide whether an interstitial shows before the activity finishes.
 */
package com.alvonex.multiscreenvideoplayer2019.Activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.widget.e0_2;

import utils.AdHolder;
import listener.BackAdCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.AdError;
import adlimits.AdShowLimiter;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import adconfig.AdConfig;
import com.alvonex.multiscreenvideoplayer2019.ms_videoplayer.PLATROOT_DensityUtil;
import com.alvonex.multiscreenvideoplayer2019.ms_videoplayer.PLATROOT_BrightnessController;
import com.alvonex.multiscreenvideoplayer2019.ms_videoplayer.PLATROOT_LightnessController;
import com.alvonex.multiscreenvideoplayer2019.ms_videoplayer.PLATROOT_OnSwipeTouchListener;
import com.alvonex.multiscreenvideoplayer2019.ms_videoplayer.PLATROOT_VolumnController;
import textutil.StringFormatter;
import com.alvonex.multiscreenvideoplayer2019.PLATROOT_VUtil;
import com.alvonex.multiscreenvideoplayer2019.PLATROOT_SUtil;

import com.alvonex.multiscreenvideoplayer2019.MyApplication;
import com.alvonex.multiscreenvideoplayer2019.R;
import com.alvonex.multiscreenvideoplayer2019.ms_videoplayer.PLATROOT_FullScreenVideoView;

import java.util.Timer;
import java.util.TimerTask;

public class PLATROOT_PlayerActivity extends Activity implements View.OnClickListener {

    /**
     * Compared with "0" case-insensitively in onBackPressed; at that value every back press takes
     * the ad path.
     */
    public static String playerAdFlagOnline = "0";
    /**
     * Static, so the count is shared by every instance of this activity; its parity decides
     * whether a back press tries an ad.
     */
    public static int backPressCount;

    /**
     * Listener whose three callbacks are all empty.
     */
    public class NoOpAnimationListener implements Animation.AnimationListener {
        @Override
        public void onAnimationEnd(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override // android.view.animation.Animation.AnimationListener
        public void onAnimationStart(Animation animation) {
        }
    }

    /**
     * If the controls are visible, they run the leave animation through
     * HideControlsAnimationListener, and a pending hide is dropped so it does not show them again.
     * Otherwise they are made visible, animated in, and scheduled to toggle again after 5 seconds.
     */
    public static void toggleControls(PLATROOT_PlayerActivity activity) {
        if (activity.controlsLayout.getVisibility() == View.VISIBLE) {
            activity.uiHandler.removeCallbacks(activity.hideControlsTask);
            // Stops any animation still running on the bar, such as an unfinished entry, before
            // the leave animation starts.
            activity.controlsLayout.clearAnimation();
            Animation animation = AnimationUtils.loadAnimation(activity, R.anim.option_leave_from_bottom);
            animation.setAnimationListener(new HideControlsAnimationListener(activity));
            activity.controlsLayout.startAnimation(animation);
            return;
        }
        activity.controlsLayout.setVisibility(View.VISIBLE);
        activity.controlsLayout.clearAnimation();
        activity.controlsLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.option_entry_from_bottom));
        // Removing before reposting keeps a single pending hide, so showing again restarts the
        // 5-second countdown instead of queueing a second toggle that would flip the bar back.
        activity.uiHandler.removeCallbacks(activity.hideControlsTask);
        activity.uiHandler.postDelayed(activity.hideControlsTask, 5000);
    }
    public PLATROOT_FullScreenVideoView videoView;
    public SeekBar seekBar;
    public ImageView playButton, muteButton, unmuteButton;
    public TextView playTimeText, totalTimeText;
    /**
     * Player of the current clip, set in onPrepared and cleared whenever a clip is loaded or
     * resumed; while it is null, setPlayerVolume changes nothing.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Ticks on its own thread and only posts message 1, leaving the view updates to uiHandler.
     */
    public Timer progressTimer;
    /**
     * Pixel length that drags are measured against: a drag of one third of it moves brightness or
     * volume through its full range, because of the factor 3 in both touch listeners.
     */
    public float screenSideLength;
    public PLATROOT_VolumnController volumeIndicator;
    public PLATROOT_BrightnessController brightnessIndicator;


    public View controlsLayout;
    public AudioManager audioManager;



    /**
     * Index into PLATROOT_SUtil.videoPath of the clip on screen; the swipe handlers wrap it at
     * both ends.
     */
    public int videoIndex = 0;


    /**
     * The seek bar runs from 0 to 100 as a percentage of the clip's duration.
     */
    public SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener(){
        @Override// android.widget.SeekBar.OnSeekBarChangeListener
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (fromUser) {
                // Only user drags seek, because the timer also sets the progress every second.
                // Example: a duration of 200000 ms and progress 25 seek to 200000 * 25 / 100 =
                // 50000 ms.
                videoView.seekTo(((videoView.getDuration() * progress)/100));
            }
        }

        @Override // android.widget.SeekBar.OnSeekBarChangeListener
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Holding the thumb cancels the pending hide so the bar stays up during the drag.
            uiHandler.removeCallbacks(hideControlsTask);
        }
        @Override // android.widget.SeekBar.OnSeekBarChangeListener
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Letting go restarts the 5-second hide countdown.
            uiHandler.postDelayed(hideControlsTask, 5000);
        }


    };



        //loadVideo method
        public final void loadVideo ( final int videoIndex){

            // The view releases the previous clip's player, so the mute buttons wait for the new one.
            mediaPlayer = null;
            videoView.setVideoPath(PLATROOT_SUtil.videoPath.get(videoIndex));
            videoView.requestFocus();
            // setVideoPath prepares the clip asynchronously, so all work that needs the player
            // waits for this callback.
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override // android.media.MediaPlayer.OnPreparedListener
                public void onPrepared(MediaPlayer mp) {
                    PLATROOT_PlayerActivity.this.mediaPlayer = mp;
                    // The new clip keeps the mute state the buttons show.
                    if (unmuteButton.getVisibility() == View.VISIBLE) {
                        setPlayerVolume(0);
                    }

                    // The clip's pixel size is passed to the custom view before playback starts.
                    videoView.setVideoWidth(mediaPlayer.getVideoWidth());

                    videoView.setVideoHeight(mediaPlayer.getVideoHeight());

                    videoView.start();

                    // Playback has begun, so the button shows pause and the controls get a fresh
                    // 5-second hide countdown.
                    playButton.setImageResource(R.drawable.pause);
                    uiHandler.removeCallbacks(hideControlsTask);
                    uiHandler.postDelayed(hideControlsTask, 5000);

                    totalTimeText.setText(formatTime(PLATROOT_PlayerActivity.this, videoView.getDuration()));

                    // The previous clip's Timer is cancelled first, so one Timer runs at a time.
                    if (progressTimer != null) {
                        progressTimer.cancel();
                    }
                    progressTimer = new Timer();
                    // No initial delay and a 1000 ms period, so the first refresh comes at once
                    // and then every second.
                    progressTimer.schedule(new TimerTask() {
                        @Override // java.util.TimerTask, java.lang.Runnable
                        public void run() {
                            // Only a message crosses threads here; uiHandler touches the views.
                            uiHandler.sendEmptyMessage(1);
                        }
                    }, 0, 1000);
                }
            });
            // On completion the UI returns to the start of the clip; no next clip is loaded.
            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override // android.media.MediaPlayer.OnCompletionListener
                public void onCompletion(MediaPlayer mp) {
                    playButton.setImageResource(R.drawable.play);
                    playTimeText.setText("00:00");
                    seekBar.setProgress(0);
                }
            });
            // The video is centred at its own size.
            RelativeLayout.LayoutParams videoViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // CENTER_IN_PARENT with WRAP_CONTENT on both sides centres the view in its
            // RelativeLayout parent.
            videoViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            videoView.setLayoutParams(videoViewParams);
        }

    /**
     * Built with no Looper argument, so it runs on the thread that creates the activity, which is
     * where the views live. Message 1 refreshes progress and message 2 toggles the controls.
     */
    public Handler uiHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        // A position of 0 means the clip has not started, shown as 00:00 with an
                        // empty bar.
                        if (videoView.getCurrentPosition() > 0) {
                            playTimeText.setText(formatTime(PLATROOT_PlayerActivity.this, videoView.getCurrentPosition()));

                            // Example: position 30000 of 120000 ms gives 30000 * 100 / 120000 =
                            // 25.
                            int progress = (videoView.getCurrentPosition() * 100) / videoView.getDuration();

                            seekBar.setProgress(progress);
                            // Within the last 100 ms the display snaps back to 00:00, the same as
                            // the completion listener does.
                            if (videoView.getCurrentPosition() > videoView.getDuration() - 100) {
                                playTimeText.setText("00:00");
                                seekBar.setProgress(0);
                            }
                            // The buffered share of the clip is drawn as the secondary progress.
                            seekBar.setSecondaryProgress(videoView.getBufferPercentage());
                            return;
                        }
                        playTimeText.setText("00:00");
                        seekBar.setProgress(0);
                        return;
                    case 2:
                        toggleControls(PLATROOT_PlayerActivity.this);
                        return;
                    default:
                        return;
                }
            }


    };
   /**
    * It toggles instead of hiding, so it hides only when the controls are still visible when it
    * runs.
    */
   public Runnable hideControlsTask = new Runnable() {
        @Override // java.lang.Runnable
        public void run() {
            toggleControls(PLATROOT_PlayerActivity.this);
        }
   };

    // formats a position in milliseconds as mm:ss
    public static String formatTime(final PLATROOT_PlayerActivity activity, final int millis) {
        // Example: 65000 ms gives minutes 1 and seconds (65000 - 60000) / 1000 = 5.
        final int minutes = millis / 60000;
        final int seconds = (millis - minutes * 60 * 1000) / 1000;
        final String prefix = StringFormatter.concat((minutes >= 10) ? "" : "0", minutes, ":");
        String formatted;
        // Seconds below 10 get a leading zero, so 5 is written as 05.
        if (seconds < 10) {
            formatted = prefix + "0" + seconds;
        }
        else {
            formatted = e0_2.a(prefix, seconds);
        }
        return formatted;
    }

    //setPlayerVolume method
    public final void setPlayerVolume(int level) {
        // Maps a level from 0 to 100 onto a log curve: gain = 1 - ln(100 - level) / ln(100). Level
        // 100 leaves remaining at 0, which skips the log and gives 1.0. Level 0 gives 1 - 1 = 0.
        // Level 50 gives about 1 - 3.91 / 4.61 ≈ 0.15.
        int remaining = 100 - level;
        float gain = (float) (1.0d - ((remaining > 0 ? Math.log(remaining) : 0.0d) / Math.log(100.0d)));
        // Before the clip is prepared there is no player yet, and only the buttons change.
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(gain, gain);
        }
    }

      //swipe thresholds for brightness and volume
        public int brightnessSwipeThreshold,volumeSwipeThreshold;
   /**
    * System brightness read in onCreate (-1 when the setting is missing) and restored in onPause.
    */
   public int originalBrightness;

    @SuppressWarnings("FieldCanBeLocal")
    public float touchStartX, touchStartY;

   /**
    * Point where the finger went down, kept for the whole gesture so ACTION_UP can measure the
    * total travel.
    */
   public int touchDownX, touchDownY;

    public boolean swipeFlag = true;

    //back button
    @Override
    public void onBackPressed() {

        // When playerAdFlagOnline is "0" the count is reset on every press, so every press takes the
        // ad path. Otherwise only even-numbered presses try an ad and odd ones just finish.
        if (playerAdFlagOnline.equalsIgnoreCase("0")) {
            backPressCount = 0;
        }
        if (backPressCount % 2 == 0) {
            try {
                // A preloaded interstitial in AdHolder is tried first; a playerBackFullId of "11"
                // turns the back ad off here and in the load branch below.
                if (AdHolder.interstitialAd != null && !PLATROOT_LoaderActivity.playerBackFullId.equalsIgnoreCase("11")) {
                    // Set before showing; the callbacks below clear it when the ad closes or fails
                    // to show.
                    MyApplication.showingFullScreenAd = true;
                    AdHolder.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            MyApplication.showingFullScreenAd = false;
                            AdHolder.loadInterstitialAd(getApplicationContext());
                            // In this callback the limit counter grows when the ad is dismissed,
                            // not when it appears.
                            AdShowLimiter.shownCount += 1L;
                            // The activity finishes only once the ad is gone, so back first shows
                            // the ad and then leaves.
                            finish();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError error) {
                            MyApplication.showingFullScreenAd = false;
                            AdHolder.loadInterstitialAd(getApplicationContext());
                            finish();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // The holder is emptied as soon as the ad is on screen, so this ad
                            // object is not shown again from here.
                            AdHolder.interstitialAd = null;
                        }
                    });
                    // Inside the current reset window, an ad shows only while shownCount is below
                    // maxShowCount. Once the window has passed, the count and window start are reset
                    // before showing.
                    if (SystemClock.elapsedRealtime() - AdShowLimiter.windowStartTime < AdShowLimiter.windowDuration) {
                        if (AdShowLimiter.shownCount < AdShowLimiter.maxShowCount) {
                            AdHolder.interstitialAd.show(this);
                        } else {
                            MyApplication.showingFullScreenAd = false;
                            AdHolder.loadInterstitialAd(getApplicationContext());
                            finish();
                        }
                    } else {
                        AdShowLimiter.shownCount = 0L;
                        AdShowLimiter.windowStartTime = SystemClock.elapsedRealtime();
                        AdHolder.interstitialAd.show(this);
                    }
                } else if (!PLATROOT_LoaderActivity.playerBackFullId.equalsIgnoreCase("11") && PLATROOT_LoaderActivity.loadingAllAdId.equalsIgnoreCase("1")) {
                    final ProgressDialog progressDialog = new ProgressDialog(this, R.style.AppCompatAlertDialogStyle);
                    progressDialog.setCancelable(false);
                    progressDialog.setMessage("Showing Ads...");
                    // The dialog appears only when the limit would let the ad show, so an
                    // over-limit press loads quietly and then finishes in onAdLoaded.
                    if (SystemClock.elapsedRealtime() - AdShowLimiter.windowStartTime < AdShowLimiter.windowDuration) {
                        if (AdShowLimiter.shownCount < AdShowLimiter.maxShowCount) {
                            progressDialog.show();
                        }
                    } else {
                        progressDialog.show();
                    }
                    // The load is asynchronous; the activity stays open until a callback either
                    // shows the ad or finishes.
                    InterstitialAd.load(this, PLATROOT_LoaderActivity.playerBackFullId, AdConfig.getAdRequest(this), new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError error) {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            AdHolder.loadInterstitialAd(getApplicationContext());
                            finish();
                        }

                        @Override
                        public void onAdLoaded(InterstitialAd ad) {
                            // Closing this ad is handled by BackAdCallback with this activity, not
                            // by the inline callback used for the held ad.
                            ad.setFullScreenContentCallback(new BackAdCallback(PLATROOT_PlayerActivity.this));
                            MyApplication.showingFullScreenAd = true;
                            if (SystemClock.elapsedRealtime() - AdShowLimiter.windowStartTime < AdShowLimiter.windowDuration) {
                                if (AdShowLimiter.shownCount < AdShowLimiter.maxShowCount) {
                                    ad.show(PLATROOT_PlayerActivity.this);
                                } else {
                                    MyApplication.showingFullScreenAd = false;
                                    AdHolder.loadInterstitialAd(getApplicationContext());
                                    finish();
                                }
                            } else {
                                AdShowLimiter.shownCount = 0L;
                                AdShowLimiter.windowStartTime = SystemClock.elapsedRealtime();
                                ad.show(PLATROOT_PlayerActivity.this);
                            }
                            // The dialog closes after show has been called, or after the
                            // over-limit finish.
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }
                    });
                } else {
                    // No ad to use: a reload is requested for next time and the activity leaves at
                    // once.
                    AdHolder.loadInterstitialAd(getApplicationContext());
                    finish();
                }
            } catch (Exception e) {
                // Any exception on the ad path still finishes the activity after requesting a
                // reload.
                AdHolder.loadInterstitialAd(getApplicationContext());
                finish();
            }
        } else {
            finish();
        }
        // Counted after handling, so the next press sees the incremented parity unless
        // playerAdFlagOnline is "0".
        backPressCount = backPressCount + 1;

    }

    //on click method
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.play_btn:
                // The icon shows the state just entered: play while paused, pause while playing.
                if (videoView.isPlaying()) {
                    videoView.pause();
                    playButton.setImageResource(R.drawable.play);
                    return;
                }
                videoView.start();
                playButton.setImageResource(R.drawable.pause);
                return;

            case R.id.back:
                onBackPressed();
                return;
            case R.id.mute_btn:
                // Level 0 maps to gain 0. The visible button records the mute state, which
                // loadVideo's prepared callback reads to mute a newly loaded clip.
                setPlayerVolume(0);
                muteButton.setVisibility(View.GONE);
                unmuteButton.setVisibility(View.VISIBLE);
                return;
            case R.id.unmute_btn:
                // Level 100 maps to gain 1.0; swapping the buttons marks the clip as unmuted.
                setPlayerVolume(100);
                muteButton.setVisibility(View.VISIBLE);
                unmuteButton.setVisibility(View.GONE);
                return;
            default:

        }


    }



    /**
     * Drags on the brightness strip: each vertical step changes the system screen brightness by a
     * share of 255 in proportion to the step's length.
     */
    public View.OnTouchListener brightnessTouchListener = new View.OnTouchListener(){

        @Override// android.view.View.OnTouchListener
        public boolean onTouch(View view, MotionEvent event) {
            boolean vertical;
            float x = event.getX();
            float y = event.getY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchStartX = x;
                    touchStartY = y;
                    touchDownX = (int) touchStartX;
                    touchDownY = (int) touchStartY;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx, dy;
                    dx = x - touchStartX;
                    dy = y - touchStartY;

                    float absDx = Math.abs(dx);
                    float absDy = Math.abs(dy);
                    // Both axes past the threshold: the longer move decides. Only y past it:
                    // vertical. Only x past it: horizontal, which changes nothing but still moves
                    // the start point. Otherwise, including a move exactly equal to the threshold,
                    // the step is skipped without moving the start point, so small moves add up
                    // across events until one passes.
                    if (absDx > brightnessSwipeThreshold && absDy > brightnessSwipeThreshold) {
                        vertical = absDx < absDy;
                    } else if (absDx < brightnessSwipeThreshold && absDy > brightnessSwipeThreshold) {
                        vertical = true;
                    } else if (absDx <= brightnessSwipeThreshold || absDy >= brightnessSwipeThreshold) {
                        break;
                    } else {
                        vertical = false;
                    }

                    if (vertical) {
                        //finger moved down: brightness decrease
                        if (dy > 0.0f) {
                            // Example: screenSideLength 1080 and a 36 px step give (36 / 1080) *
                            // 255 * 3 = 25.5, truncated to 25 levels.
                            int deltaBrightness = (int) ((absDy / screenSideLength) * 255.0f * 3.0f);
                            // The current value is read again from Settings on every step; it is
                            // -1 when the setting is missing.
                            int newBrightness = Settings.System.getInt(getContentResolver(), "screen_brightness", -1) - deltaBrightness;
                            PLATROOT_LightnessController.setLightness(PLATROOT_PlayerActivity.this, newBrightness);
                            // For display only, negatives count as 0. Example: a new value of 100
                            // shows 100 * 100 / 255 = 39 percent.
                            int percent = Math.max(newBrightness, 0) * 100 / 255;
                            brightnessIndicator.show(percent);
                        }


                        //finger moved up: brightness increase
                        else if (dy < 0.0f) {
                            int deltaBrightness = (int) ((absDy / screenSideLength) * 255.0f * 3.0f);
                            int newBrightness = Settings.System.getInt(getContentResolver(), "screen_brightness", -1) + deltaBrightness;
                            PLATROOT_LightnessController.setLightness(PLATROOT_PlayerActivity.this, newBrightness);
                            // For display only, values above 255 count as 255, so the indicator
                            // tops out at 100 percent.
                            int percent = Math.min(newBrightness, 255) * 100 / 255;
                            brightnessIndicator.show(percent);
                        }
                    }

                    // The start moves to this point, so the next step is measured from here.
                    touchStartX = x;
                    touchStartY = y;
                    break;
                case MotionEvent.ACTION_UP:
                    float upDx = Math.abs(x - (float) (touchDownX));
                    float upDy = Math.abs(y - (float) (touchDownY));
                    // Total travel below the threshold on both axes is a tap, which this strip
                    // ignores.
                    if (!(upDx > ((float) (brightnessSwipeThreshold)))) {
                        if (upDy < ((float) (brightnessSwipeThreshold))) {
                            // a tap is not handled here
                        }
                    }
                    touchStartX = 0;
                    touchStartY = 0;
                    touchDownX = 0;
                    swipeFlag = true;
            }
            // Returning true consumes every event, so the strip receives the rest of the gesture.
            return true;
        }

    };

    //volumeTouchListener
    public View.OnTouchListener volumeTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            float x = event.getX();
            float y = event.getY();
            boolean vertical = false;

            int action = event.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                touchStartX = x;
                touchStartY = y;
                touchDownX = (int) touchStartX;
                touchDownY = (int) touchStartY;
            } else if (action == MotionEvent.ACTION_MOVE) {
                float dx = x - touchStartX;
                float dy = y - touchStartY;
                float absDx = Math.abs(dx);
                float absDy = Math.abs(dy);

                // Same axis test as the brightness strip but with the 10 dp threshold. A step
                // equal to the threshold on an axis, or short on both axes, returns at once
                // without moving the start point.
                if (absDx > volumeSwipeThreshold && absDy > volumeSwipeThreshold) {
                    vertical = absDx < absDy;
                }
                else if (absDx < volumeSwipeThreshold && absDy > volumeSwipeThreshold) {
                    vertical = true;
                }
                else if (absDx > volumeSwipeThreshold && absDy < volumeSwipeThreshold) {
                    vertical = false;
                }
                else {
                    return true;
                }

                if (vertical) {
                    if (dy > 0) {
                        // Example: a maximum of 15, a side of 1080 and a 100 px step down give
                        // (100 / 1080) * 15 * 3 ≈ 4.17, truncated to 4 steps, and the result is
                        // clamped at 0.
                        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                        int volumeDelta = (int) (absDy / screenSideLength * maxVolume * 3.0f);
                        int newVolume = Math.max(currentVolume - volumeDelta, 0);
                        // Flag 0 sets the music stream without the system volume panel;
                        // volumeIndicator shows the level instead.
                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, newVolume, 0);
                        int percent = (newVolume * 100) / maxVolume;
                        volumeIndicator.show(percent);
                    }
                    else if (dy < 0) {
                        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                        int volumeDelta = (int) (absDy / screenSideLength * maxVolume * 3.0f);
                        int newVolume = Math.min(currentVolume + volumeDelta, maxVolume);
                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, newVolume, 0);
                        // Example: 11 of 15 shows 11 * 100 / 15 = 73 percent.
                        int percent = (newVolume * 100) / maxVolume;
                        volumeIndicator.show(percent);
                    }
                }
                touchStartX = x;
                touchStartY = y;
            } else if (action == MotionEvent.ACTION_UP) {
                float absDx = Math.abs(x - ((float) touchDownX));
                float absDy = Math.abs(y - ((float) touchDownY));

                if (!(absDx > ((float) volumeSwipeThreshold))) {
                    if (absDy < ((float) volumeSwipeThreshold)) {
                        // a tap is not handled here
                    }
                }
                touchStartX = 0;
                touchStartY = 0;
                touchDownX = 0;
                swipeFlag = true;
            }
            return true;
        }
    };


        @Override
        public void onConfigurationChanged(Configuration newConfig) {
            // In landscape the swipe scale is the width; in portrait it is the height.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                DisplayMetrics metrics = getResources().getDisplayMetrics();
                int orientation = PLATROOT_PlayerActivity.this.getResources().getConfiguration().orientation;
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {

                    // Example: a 2340 x 1080 landscape display gives 2340, so a full-range drag is
                    // 780 px.
                    screenSideLength = metrics.widthPixels;
                }
            } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                DisplayMetrics metrics2 = getResources().getDisplayMetrics();
                int orientation2 = PLATROOT_PlayerActivity.this.getResources().getConfiguration().orientation;
                if (orientation2 == Configuration.ORIENTATION_PORTRAIT) {
                    screenSideLength = metrics2.heightPixels;
                }
            }
            super.onConfigurationChanged(newConfig);
        }

        //oncreate method
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            setContentView(R.layout.platroot_activity_player);
            // Full screen with no status bar, locked to landscape whatever the device is holding.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);


            this.volumeIndicator = new PLATROOT_VolumnController(this);

            this.brightnessIndicator = new PLATROOT_BrightnessController(this);

            ((LinearLayout) findViewById(R.id.brightlay)).setOnTouchListener(this.brightnessTouchListener);
            ((LinearLayout) findViewById(R.id.vollay)).setOnTouchListener(this.volumeTouchListener);

            videoView = (PLATROOT_FullScreenVideoView) findViewById(R.id.videoview);
            playTimeText = findViewById(R.id.play_time);
            totalTimeText = findViewById(R.id.total_time);
            playButton = findViewById(R.id.play_btn);
            playButton.setOnClickListener(this);
            muteButton = findViewById(R.id.mute_btn);
            muteButton.setOnClickListener(this);
            unmuteButton = findViewById(R.id.unmute_btn);
            unmuteButton.setOnClickListener(this);
            seekBar = findViewById(R.id.seekbar);
            controlsLayout = findViewById(R.id.bottom_layout);
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

            // Starts as the height; onConfigurationChanged switches it to the width in landscape.
            screenSideLength = getResources().getDisplayMetrics().heightPixels;

            // 1 dp for brightness makes that strip react to very small moves, while volume needs
            // 10 dp.
            brightnessSwipeThreshold = PLATROOT_DensityUtil.dip2px(this, 1.0f);
            volumeSwipeThreshold = PLATROOT_DensityUtil.dip2px(this, 10.0f);
            originalBrightness = Settings.System.getInt(getContentResolver(), "screen_brightness", -1);

            this.seekBar.setOnSeekBarChangeListener(this.seekBarListener);
            // Playback starts at the first selected index. This assumes pathPos is not
            // empty.
            this.videoIndex = PLATROOT_VUtil.pathPos.get(0);

            loadVideo(this.videoIndex);

            this.videoView.setOnTouchListener(new PLATROOT_OnSwipeTouchListener(this) {
                @Override
                public void onSwipeLeft() {
                    // wrap around to the last video
                    if (videoIndex == 0) {
                        videoIndex = PLATROOT_SUtil.videoPath.size();
                    }
                    loadVideo(--videoIndex);
                }

                @Override
                public void onSwipeRight() {
                    // wrap around to the first video
                    if (videoIndex == PLATROOT_SUtil.videoPath.size() - 1) {
                        videoIndex = -1;
                    }
                    loadVideo(++videoIndex);
                }

                @Override
                public void onTouch() {
                    toggleControls(PLATROOT_PlayerActivity.this);
                }
            });

            // Sizes scale from a 1920 x 1080 design. The bar spans the screen width and is
            // 200/1080 of the height: 200 px on a 1080-high screen, 133 px on a 720-high one.
            LinearLayout.LayoutParams bottomLayoutParams = new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels, ((getResources().getDisplayMetrics().heightPixels * 200) / 1080));
            this.controlsLayout.setLayoutParams(bottomLayoutParams);

            // The play button is 131 x 131 design pixels, scaled separately on each axis.
            LinearLayout.LayoutParams playButtonParams = new LinearLayout.LayoutParams((getResources().getDisplayMetrics().widthPixels * 131) / 1920, (getResources().getDisplayMetrics().heightPixels * 131) / 1080);
            this.playButton.setLayoutParams(playButtonParams);

            // One params object serves both mute buttons, since only one of them is visible at a
            // time.
            LinearLayout.LayoutParams muteButtonParams = new LinearLayout.LayoutParams((getResources().getDisplayMetrics().widthPixels * 83) / 1920, (getResources().getDisplayMetrics().heightPixels * 67) / 1080);
            this.muteButton.setLayoutParams(muteButtonParams);
            this.unmuteButton.setLayoutParams(muteButtonParams);


            // A swipe hint with a custom image view, shown briefly once per create.
            Toast popupToast = new Toast(this);
            View v = LayoutInflater.from(this).inflate(R.layout.platroot_swipe_popup, null);
            ((ImageView) v.findViewById(R.id.img)).setLayoutParams(new LinearLayout.LayoutParams((getResources().getDisplayMetrics().heightPixels * 759) / 1080, (getResources().getDisplayMetrics().widthPixels * 312) / 1920));

            popupToast.setView(v);
            // Centred, shifted 100 px down.
            popupToast.setGravity(Gravity.CENTER, 0, 100);
            popupToast.setDuration(Toast.LENGTH_SHORT);
            popupToast.show();


        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            this.uiHandler.removeMessages(0);
            // Drops pending hide tasks and timer messages, and stops the Timer, so none of them
            // touch views after destroy.
            this.uiHandler.removeCallbacksAndMessages(null);
            if (progressTimer != null) {
                progressTimer.cancel();
            }
        }


        //onPause method
        @Override
        public void onPause() {
            super.onPause();
            // The brightness read in onCreate is restored, so brightness changes from the strip
            // last only while the player is in front.
            PLATROOT_LightnessController.setLightness(this, originalBrightness);
            VideoView videoView2 = this.videoView;
            if (videoView2 != null) {
                // Playback pauses and the button shows play, so a tap after returning starts it
                // again.
                videoView2.pause();
                this.playButton.setImageResource(R.drawable.play);
            }
        }

    //onResume
        @Override
        public void onResume() {
            super.onResume();
            VideoView videoView2 = this.videoView;
            if (videoView2 != null) {
                // resume() opens the clip again with a new player, so the old one is dropped.
                mediaPlayer = null;
                videoView2.resume();
                // The play icon matches the paused state left by onPause.
                this.playButton.setImageResource(R.drawable.play);
            }
        }





}
