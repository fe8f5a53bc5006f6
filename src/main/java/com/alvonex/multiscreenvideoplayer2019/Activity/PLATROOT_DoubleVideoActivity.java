/*
 * Plays two videos at once on a landscape, full-screen screen, each with its own play, mute and
 * seek controls and a control bar that hides itself, plus side strips where vertical drags set
 * screen brightness and music volume. onCreate finds the views, takes the first two indices from
 * PLATROOT_VUtil.pathPos and calls loadFirstVideo and loadSecondVideo, whose onPrepared callbacks
 * start playback and a one-second Timer per video. Each Timer sends what 1 to its hide handler,
 * which refreshes the time label and seek bar, while hideTask1/hideTask2 and toggleControls slide
 * the bars in and out. The two touch listeners share the touchDown and swipeStart fields.
 * onBackPressed stops both videos and, on even-numbered presses or on every press when
 * doubleVideoAdFlagOnline is "0", tries to show an interstitial, limited by the AdShowLimiter
 * window, before finishing.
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

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import utils.AdHolder;
import adlimits.AdShowLimiter;
import adconfig.AdConfig;
import listener.BackAdCallback;
import com.alvonex.multiscreenvideoplayer2019.ms_videoplayer.PLATROOT_DensityUtil;
import com.alvonex.multiscreenvideoplayer2019.ms_videoplayer.PLATROOT_LightnessController;
import com.alvonex.multiscreenvideoplayer2019.ms_videoplayer.PLATROOT_BrightnessController;
import com.alvonex.multiscreenvideoplayer2019.ms_videoplayer.PLATROOT_OnSwipeTouchListener;
import com.alvonex.multiscreenvideoplayer2019.ms_videoplayer.PLATROOT_VolumnController;
import com.alvonex.multiscreenvideoplayer2019.PLATROOT_VUtil;
import com.alvonex.multiscreenvideoplayer2019.PLATROOT_SUtil;

import com.alvonex.multiscreenvideoplayer2019.MyApplication;
import com.alvonex.multiscreenvideoplayer2019.R;
import com.alvonex.multiscreenvideoplayer2019.ms_videoplayer.PLATROOT_FullScreenVideoView;

import java.util.Timer;
import java.util.TimerTask;

public class PLATROOT_DoubleVideoActivity extends Activity implements View.OnClickListener {

    /**
     * When this is "0", onBackPressed resets backPressCount on every press, so each back press
     * takes the ad path. Any other value makes ads alternate by press parity. Being static, it is
     * shared by all instances.
     */
    public static String doubleVideoAdFlagOnline = "0";
    /**
     * Static, so its parity carries over to later instances of this activity. onBackPressed reads
     * it before it increments it.
     */
    public static int backPressCount = 0;
    public LinearLayout secondVideoLayout;
    public PLATROOT_FullScreenVideoView firstVideoView;
    public PLATROOT_FullScreenVideoView secondVideoView;
    public ImageView playButton1;
    public ImageView muteButton1;
    public ImageView unmuteButton1;
    public ImageView playButton2;
    public ImageView muteButton2;
    public ImageView unmuteButton2;
    public SeekBar seekBar1;
    public SeekBar seekBar2;
    public TextView playTime1;
    public TextView playTime2;
    public TextView totalTime1;
    public TextView totalTime2;
    public View bottomLayout1;
    public View bottomLayout2;
    /**
     * Height in pixels from the display metrics, read in onCreate. The swipe listeners divide drag
     * distance by it to scale brightness and volume steps.
     */
    public float screenHeight;
    /**
     * Last touch point seen by either strip listener. Each accepted move resets it, so deltas are
     * measured from the previous accepted move, not from the first touch.
     */
    public float touchDownX;
    public float touchDownY;
    /**
     * Where the current touch began. Cleared on ACTION_UP.
     */
    public int swipeStartX;
    public int swipeStartY;
    /**
     * Pixel thresholds set in onCreate: the small one gates the brightness strip and the large one
     * gates the volume strip.
     */
    public int swipeThresholdSmall;
    public int swipeThresholdLarge;
    /**
     * Kept so the mute buttons can change the gain of the clip that is playing now.
     */
    public MediaPlayer player1;
    public MediaPlayer player2;
    /**
     * One refresh Timer per video. It is replaced on each prepare and cancelled in onDestroy.
     */
    public Timer timer1;
    public Timer timer2;
    public AudioManager audioManager;
    public PLATROOT_VolumnController volumeOverlay;
    public PLATROOT_BrightnessController brightnessOverlay;
    public LinearLayout firstVideoLayout;
    /**
     * Position in PLATROOT_SUtil.videoPath of the clip shown in each view. The swipe handlers move
     * it and wrap around the ends.
     */
    public int currentIndex1 = 0;
    public int currentIndex2 = 0;
    /**
     * Delay in ms before an open control bar hides itself.
     */
    public int hideDelayMs = 5000;
    public boolean swipeReady = true;

    /**
     * Left strip: vertical drags change screen brightness. A move below the threshold on both axes
     * returns early without updating touchDownX/Y, so small movements add up until one axis passes
     * swipeThresholdSmall.
     */
    public View.OnTouchListener brightnessTouchListener = new View.OnTouchListener() {
        public boolean onTouch(View v, MotionEvent event) {
            float touchX = event.getX();
            float touchY = event.getY();

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchDownX = touchX;
                    touchDownY = touchY;
                    swipeStartX = (int) touchX;
                    swipeStartY = (int) touchY;
                    break;
                case MotionEvent.ACTION_UP:
                    if (Math.abs(touchX - (float) swipeStartX) > ((float) swipeThresholdSmall)) {}
                    // Lifting the finger clears the reference point, so the next gesture measures
                    // from its own ACTION_DOWN.
                    touchDownX = 0.0f;
                    touchDownY = 0.0f;
                    swipeStartX = 0;
                    swipeReady = true;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float deltaX = touchX - touchDownX;
                    float deltaY = touchY - touchDownY;
                    float absX = Math.abs(deltaX);
                    float absY = Math.abs(deltaY);
                    boolean isBrightnessSwipe = false;

                    // When both axes pass the threshold, the larger one decides. An axis exactly
                    // at the threshold counts as neither above nor below it, which usually leads
                    // to the early return.
                    if (absX > ((float) swipeThresholdSmall) && absY > ((float) swipeThresholdSmall)) {
                        isBrightnessSwipe = absX < absY;
                    } else if (absX < ((float) swipeThresholdSmall) && absY > ((float) swipeThresholdSmall)) {
                        isBrightnessSwipe = true;
                    } else if (absX > ((float) swipeThresholdSmall) && absY < ((float) swipeThresholdSmall)) {
                        isBrightnessSwipe = false;
                    } else {
                        return true;
                    }

                    if (isBrightnessSwipe) {
                        // A positive deltaY is a downward drag and darkens the screen. Example: on
                        // a 1080 px screen, 36 px of travel gives 36/1080*255*3 = 25.5, truncated
                        // to 25 levels below the current system brightness.
                        if (deltaY > 0.0f) {
                            int brightnessDelta = (int) ((absY / screenHeight) * 255.0f * 3.0f);
                            // The base is the system screen_brightness setting, read again on each
                            // move, with -1 if the setting cannot be read.
                            int currentBrightness = Settings.System.getInt(getContentResolver(),
                                    "screen_brightness", -1) - brightnessDelta;
                            PLATROOT_LightnessController.setLightness(PLATROOT_DoubleVideoActivity.this, currentBrightness);
                            // Percentage for the overlay, floored at 0. A level of 128 shows
                            // 128*100/255 = 50.
                            brightnessOverlay.show((Math.max(currentBrightness, 0) * 100) / 255);
                        } else if (deltaY < 0.0f) {
                            int brightnessDelta = (int) ((absY / screenHeight) * 255.0f * 3.0f);
                            int currentBrightness = Settings.System.getInt(getContentResolver(),
                                    "screen_brightness", -1) + brightnessDelta;
                            PLATROOT_LightnessController.setLightness(PLATROOT_DoubleVideoActivity.this, currentBrightness);
                            // Clamped to 255 for the percentage only. The raw sum goes to
                            // setLightness unclamped.
                            brightnessOverlay.show((Math.min(currentBrightness, 255) * 100) / 255);
                        }
                    }

                    // This also runs for a horizontal drag, which is consumed without effect, so
                    // the next move starts from here.
                    touchDownX = touchX;
                    touchDownY = touchY;
                    break;
            }

            // Returning true for every action keeps the move and up events coming to this
            // listener.
            return true;
        }
    };

    /**
     * Right strip: same scheme as the brightness listener, but gated by swipeThresholdLarge and
     * driving the music stream volume through AudioManager.
     */
    public View.OnTouchListener volumeTouchListener = new View.OnTouchListener() {
        public boolean onTouch(View v, MotionEvent event) {
            float touchX = event.getX();
            float touchY = event.getY();

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchDownX = touchX;
                    touchDownY = touchY;
                    swipeStartX = (int) touchX;
                    swipeStartY = (int) touchY;
                    break;
                case MotionEvent.ACTION_UP:
                    if (Math.abs(touchX - (float) swipeStartX) > ((float) swipeThresholdLarge)) {}
                    touchDownX = 0.0f;
                    touchDownY = 0.0f;
                    swipeStartX = 0;
                    swipeReady = true;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float deltaX = touchX - touchDownX;
                    float deltaY = touchY - touchDownY;
                    float absX = Math.abs(deltaX);
                    float absY = Math.abs(deltaY);
                    boolean isVolumeSwipe = false;

                    if (absX > ((float) swipeThresholdLarge) && absY > ((float) swipeThresholdLarge)) {
                        isVolumeSwipe = absX < absY;
                    } else if (absX < ((float) swipeThresholdLarge) && absY > ((float) swipeThresholdLarge)) {
                        isVolumeSwipe = true;
                    } else if (absX > ((float) swipeThresholdLarge) && absY < ((float) swipeThresholdLarge)) {
                        isVolumeSwipe = false;
                    } else {
                        return true;
                    }

                    if (isVolumeSwipe) {
                        if (deltaY > 0.0f) {
                            // For example, with a maximum
                            // of 15, 72 px of travel on a 1080 px screen gives 72/1080*15*3 = 3
                            // steps.
                            int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                            // Floored at 0 before it is applied. Flags of 0 on setStreamVolume
                            // show no system volume panel, so volumeOverlay is the only feedback.
                            int currentVolume = Math.max(
                                    audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) - (int) (absY / screenHeight * maxVolume * 3.0f),
                                    0);
                            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0);
                            // Percentage of the stream maximum. For example, 3 of 15 shows 20.
                            volumeOverlay.show((currentVolume * 100) / maxVolume);
                        } else if (deltaY < 0.0f) {
                            int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                            // An upward drag raises the volume, capped at the stream maximum.
                            int currentVolume = Math.min(
                                    audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) + (int) (absY / screenHeight * maxVolume * 3.0f),
                                    maxVolume);
                            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0);
                            volumeOverlay.show((currentVolume * 100) / maxVolume);
                        }
                    }

                    touchDownX = touchX;
                    touchDownY = touchY;
                    break;
            }

            return true;
        }
    };

    /**
     * Seek bar for the first video, working in 0..100 percent of the duration. Example: progress
     * 25 on a 200000 ms clip seeks to 50000 ms. Only user drags seek, so the handler's own
     * setProgress calls don't feed back into seekTo.
     */
    public SeekBar.OnSeekBarChangeListener seekListener1 = new SeekBar.OnSeekBarChangeListener() {
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (fromUser) {
                int seekTo = firstVideoView.getDuration() * progress / 100;
                firstVideoView.seekTo(seekTo);
            }
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
            // Keeps the bar open while the thumb is dragged. The auto-hide is scheduled again when
            // the drag ends.
            hideHandler1.removeCallbacks(hideTask1);
        }

        public void onStopTrackingTouch(SeekBar seekBar) {
            hideHandler1.postDelayed(hideTask1, hideDelayMs);
        }
    };

    /**
     * Created as a field, on the thread that builds the activity, so messages from the Timer
     * thread are handled there and can touch the views. What 1 refreshes time and progress, and
     * what 2 toggles the bar.
     */
    public Handler hideHandler1 = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // A position of 0 or less means the clip hasn't started or was reset, so the
                    // labels show 00:00.
                    if (firstVideoView.getCurrentPosition() > 0) {
                        playTime1.setText(formatTime(firstVideoView.getCurrentPosition()));
                        // Example: 30000 ms of a 120000 ms clip gives progress 25.
                        seekBar1.setProgress((firstVideoView.getCurrentPosition() * 100)
                                / firstVideoView.getDuration());
                        // Within the last 100 ms the display is reset, the same as the completion
                        // listener does.
                        if (firstVideoView.getCurrentPosition() > firstVideoView.getDuration() - 100) {
                            playTime1.setText("00:00");
                            seekBar1.setProgress(0);
                        }
                        // Secondary progress shows, as a percentage, how much of the clip has
                        // buffered.
                        seekBar1.setSecondaryProgress(firstVideoView.getBufferPercentage());
                        break;
                    }
                    playTime1.setText("00:00");
                    seekBar1.setProgress(0);
                    break;
                case 2:
                    toggleControls(bottomLayout1, hideHandler1, hideTask1);
                    break;
            }
        }
    };

    /**
     * Runs toggleControls on the first bar. Posting it while the bar is visible makes the bar hide
     * after hideDelayMs.
     */
    public Runnable hideTask1 = new Runnable() {
        public void run() {
            toggleControls(bottomLayout1, hideHandler1, hideTask1);
        }
    };

    /**
     * Mirrors seekListener1 for the second view and its own handler.
     */
    public SeekBar.OnSeekBarChangeListener seekListener2 = new SeekBar.OnSeekBarChangeListener() {
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (fromUser) {
                int seekTo = secondVideoView.getDuration() * progress / 100;
                secondVideoView.seekTo(seekTo);
            }
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
            hideHandler2.removeCallbacks(hideTask2);
        }

        public void onStopTrackingTouch(SeekBar seekBar) {
            hideHandler2.postDelayed(hideTask2, hideDelayMs);
        }
    };

    /**
     * Same refresh and toggle handling as hideHandler1, applied to the second video's views.
     */
    public Handler hideHandler2 = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (secondVideoView.getCurrentPosition() > 0) {
                        playTime2.setText(formatTime(secondVideoView.getCurrentPosition()));
                        seekBar2.setProgress((secondVideoView.getCurrentPosition() * 100)
                                / secondVideoView.getDuration());
                        if (secondVideoView.getCurrentPosition() > secondVideoView.getDuration() - 100) {
                            playTime2.setText("00:00");
                            seekBar2.setProgress(0);
                        }
                        seekBar2.setSecondaryProgress(secondVideoView.getBufferPercentage());
                        break;
                    }
                    playTime2.setText("00:00");
                    seekBar2.setProgress(0);
                    break;
                case 2:
                    toggleControls(bottomLayout2, hideHandler2, hideTask2);
                    break;
            }
        }
    };

    public Runnable hideTask2 = new Runnable() {
        public void run() {
            toggleControls(bottomLayout2, hideHandler2, hideTask2);
        }
    };

    /**
     * No-op AnimationListener, so toggleControls can override only onAnimationEnd.
     */
    public class AnimationListenerAdapter implements Animation.AnimationListener {
        public void onAnimationEnd(Animation animation) {}
        public void onAnimationRepeat(Animation animation) {}
        public void onAnimationStart(Animation animation) {}
    }

    /**
     * Formats milliseconds as MM:SS, with no hour field. Example: 125000 ms gives 2 minutes and
     * (125000 - 120000)/1000 = 5 seconds, "02:05". 6000000 ms gives "100:00".
     */
    public String formatTime(int milliseconds) {
        int minutes = milliseconds / 60000;
        int seconds = (milliseconds - (minutes * 60 * 1000)) / 1000;
        String minuteStr = minutes < 10 ? "0" + minutes : String.valueOf(minutes);
        String secondStr = seconds < 10 ? "0" + seconds : String.valueOf(seconds);
        return minuteStr + ":" + secondStr;
    }

    /**
     * Preloads an interstitial into the shared AdHolder slot only when the slot is empty, so
     * repeated calls don't replace a cached ad. A failed load leaves the slot null, so the next
     * call tries again.
     */
    public final void loadAd() {
        if (AdHolder.interstitialAd == null) {
            InterstitialAd.load(getApplicationContext(), PLATROOT_LoaderActivity.doubleVideoBackFullId,
                    AdConfig.getAdRequest(getApplicationContext()), new InterstitialAdLoadCallback() {
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    AdHolder.interstitialAd = interstitialAd;
                }

                public void onAdFailedToLoad(LoadAdError loadError) {
                    AdHolder.interstitialAd = null;
                }
            });
        }
    }

    /**
     * Points the first view at videoPath[index] and registers its prepare, completion and tap
     * listeners again. Playback starts only when the view reports that it is prepared.
     */
    public void loadFirstVideo(int index) {
        // The view releases the previous clip's player, so the mute buttons wait for the new one.
        player1 = null;
        firstVideoView.setVideoPath(PLATROOT_SUtil.videoPath.get(index));
        firstVideoView.requestFocus();

        firstVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer mp) {
                player1 = mp;
                // The new clip keeps the mute state the buttons show.
                if (unmuteButton1.getVisibility() == View.VISIBLE) {
                    setPlayerVolume(0, mp);
                }
                firstVideoView.setVideoWidth(mp.getVideoWidth());
                firstVideoView.setVideoHeight(mp.getVideoHeight());
                firstVideoView.start();
                playButton1.setImageResource(R.drawable.paused);
                // Replaces any pending auto-hide with a fresh one, so the bar hides a set time
                // after the clip starts.
                hideHandler1.removeCallbacks(hideTask1);
                hideHandler1.postDelayed(hideTask1, hideDelayMs);
                totalTime1.setText(formatTime(firstVideoView.getDuration()));
                // Sends a refresh message every second. The previous clip's Timer is cancelled
                // first, so one Timer runs per video.
                if (timer1 != null) {
                    timer1.cancel();
                }
                timer1 = new Timer();
                // A delay of 0 gives an immediate first refresh, then one every 1000 ms.
                timer1.schedule(new TimerTask() {
                    public void run() {
                        hideHandler1.sendEmptyMessage(1);
                    }
                }, 0, 1000);
            }
        });

        firstVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                // The refresh Timer is not cancelled here, so it keeps sending messages after the
                // clip ends.
                playButton1.setImageResource(R.drawable.playd);
                playTime1.setText("00:00");
                seekBar1.setProgress(0);
            }
        });

        // A tap on the surrounding layout toggles the bar. This comes in addition to the onTouch
        // of the swipe listener set in onCreate.
        firstVideoLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                toggleControls(bottomLayout1, hideHandler1, hideTask1);
            }
        });

        // Centres the view at its own size.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        firstVideoView.setLayoutParams(params);
    }

    /**
     * Same steps as loadFirstVideo, applied to the second view, player2, timer2, hideHandler2 and
     * the second set of controls.
     */
    public final void loadSecondVideo(int index) {
        player2 = null;
        secondVideoView.setVideoPath(PLATROOT_SUtil.videoPath.get(index));
        secondVideoView.requestFocus();

        secondVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer mp) {
                player2 = mp;
                // Keeps the mute state shown by the second pair of buttons.
                if (unmuteButton2.getVisibility() == View.VISIBLE) {
                    setPlayerVolume(0, mp);
                }
                secondVideoView.setVideoWidth(mp.getVideoWidth());
                secondVideoView.setVideoHeight(mp.getVideoHeight());
                secondVideoView.start();
                playButton2.setImageResource(R.drawable.paused);
                hideHandler2.removeCallbacks(hideTask2);
                hideHandler2.postDelayed(hideTask2, hideDelayMs);
                totalTime2.setText(formatTime(secondVideoView.getDuration()));
                if (timer2 != null) {
                    timer2.cancel();
                }
                timer2 = new Timer();
                timer2.schedule(new TimerTask() {
                    public void run() {
                        hideHandler2.sendEmptyMessage(1);
                    }
                }, 0, 1000);
            }
        });

        secondVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                playButton2.setImageResource(R.drawable.playd);
                playTime2.setText("00:00");
                seekBar2.setProgress(0);
            }
        });

        secondVideoLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                toggleControls(bottomLayout2, hideHandler2, hideTask2);
            }
        });

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        secondVideoView.setLayoutParams(params);
    }

    // Logarithmic volume curve: 0 mutes, 100 is full volume
    public final void setPlayerVolume(int volumePercent, MediaPlayer mp) {
        // Maps a percent in 0..100 to a gain in 0..1 with 1 - log(100 - p)/log(100). Example: 50
        // gives 1 - log 50/log 100 = 1 - 0.849 = 0.151. At 100 the log would be of 0, so the
        // ternary uses 0 and the gain is 1. Any percent above 100 also gives 1.
        int remaining = 100 - volumePercent;
        float volume = (float) (1.0d - (remaining > 0 ? Math.log(remaining) : 0.0d) / Math.log(100.0d));
        // The same gain is applied to the left and right channels. Before the clip is prepared
        // there is no player yet, and only the buttons change.
        if (mp != null) {
            mp.setVolume(volume, volume);
        }
    }

    /**
     * Back stops both videos, then either finishes at once or first tries to show an interstitial.
     * In most ad paths, finish runs from a load or show callback rather than straight away.
     */
    public void onBackPressed() {
        if (firstVideoView != null || secondVideoView != null) {
            firstVideoView.stopPlayback();
            secondVideoView.stopPlayback();
        }
        if (doubleVideoAdFlagOnline.equalsIgnoreCase("0")) {
            backPressCount = 0;
        }
        // Even counts take the ad path and odd counts finish at once. With a flag other than "0",
        // presses 0, 2 and 4 try an ad, and presses 1 and 3 do not.
        if (backPressCount % 2 == 0) {
            try {
                // With no cached ad, or when the unit id is "11", a fresh load is tried or the
                // activity simply finishes.
                if (AdHolder.interstitialAd == null
                        || PLATROOT_LoaderActivity.doubleVideoBackFullId.equalsIgnoreCase("11")) {
                    // A fresh load runs only for an id other than "11" and only when
                    // loadingAllAdId is "1". The dialog covers the wait.
                    if (!PLATROOT_LoaderActivity.doubleVideoBackFullId.equalsIgnoreCase("11")
                            && PLATROOT_LoaderActivity.loadingAllAdId.equalsIgnoreCase("1")) {
                        final ProgressDialog progressDialog = new ProgressDialog(this,
                                R.style.AppCompatAlertDialogStyle);
                        // Not cancelable, so back cannot dismiss it while the load is pending.
                        // Only the callbacks dismiss it.
                        progressDialog.setCancelable(false);
                        progressDialog.setMessage("Showing Ads...");
                        // Inside the current window, the dialog appears only while shownCount is
                        // below maxShowCount. Once the window has passed, it always appears.
                        if (SystemClock.elapsedRealtime() - AdShowLimiter.windowStartTime < AdShowLimiter.windowDuration) {
                            if (AdShowLimiter.shownCount < AdShowLimiter.maxShowCount) {
                                progressDialog.show();
                            }
                        } else {
                            progressDialog.show();
                        }
                        // Loads with this activity as the context and shows the result directly
                        // instead of going through AdHolder.
                        InterstitialAd.load(this, PLATROOT_LoaderActivity.doubleVideoBackFullId,
                                AdConfig.getAdRequest(this), new InterstitialAdLoadCallback() {
                            // On failure the dialog is closed, a preload into AdHolder starts and
                            // the activity finishes.
                            public void onAdFailedToLoad(LoadAdError loadError) {
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                loadAd();
                                finish();
                            }

                            public void onAdLoaded(InterstitialAd interstitialAd) {
                                // BackAdCallback handles dismissal and show failure for this
                                // freshly loaded ad.
                                interstitialAd.setFullScreenContentCallback(new BackAdCallback(PLATROOT_DoubleVideoActivity.this));
                                MyApplication.showingFullScreenAd = true;
                                // Same limiter rule as for the dialog. Inside the window, the ad
                                // shows only below maxShowCount. Past the window, a new window
                                // starts with the count at 0 and the ad shows.
                                if (SystemClock.elapsedRealtime() - AdShowLimiter.windowStartTime < AdShowLimiter.windowDuration) {
                                    if (AdShowLimiter.shownCount < AdShowLimiter.maxShowCount) {
                                        interstitialAd.show(PLATROOT_DoubleVideoActivity.this);
                                    } else {
                                        MyApplication.showingFullScreenAd = false;
                                        loadAd();
                                        finish();
                                    }
                                } else {
                                    AdShowLimiter.shownCount = 0L;
                                    AdShowLimiter.windowStartTime = SystemClock.elapsedRealtime();
                                    interstitialAd.show(PLATROOT_DoubleVideoActivity.this);
                                }
                                // The dialog is closed after show is called, in every branch.
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            }
                        });
                    } else {
                        // With id "11", or when loadingAllAdId is not "1", nothing loads here.
                        // loadAd refills the cache and the activity closes.
                        loadAd();
                        finish();
                    }
                } else {
                    // Cached path: set this flag before showing. Both the failure and dismissal
                    // callbacks clear it again, as does the over-limit branch.
                    MyApplication.showingFullScreenAd = true;
                    AdHolder.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        public void onAdShowedFullScreenContent() {
                            // Clears the slot once the ad is shown, so a later back press won't
                            // reuse this ad object and loadAd can fetch a new one.
                            AdHolder.interstitialAd = null;
                        }

                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            MyApplication.showingFullScreenAd = false;
                            loadAd();
                            finish();
                        }

                        public void onAdDismissedFullScreenContent() {
                            MyApplication.showingFullScreenAd = false;
                            loadAd();
                            // The count goes up only on a normal dismissal, and a failed show
                            // doesn't count toward maxShowCount.
                            AdShowLimiter.shownCount += 1L;
                            finish();
                        }
                    });
                    // Inside the window and below maxShowCount, the cached ad is shown. Inside the
                    // window at the cap, the activity finishes without an ad. After the window,
                    // the count and start time reset before showing. Example: with a maxShowCount
                    // of 3 and 3 dismissals in the window, the next press only finishes.
                    if (SystemClock.elapsedRealtime() - AdShowLimiter.windowStartTime < AdShowLimiter.windowDuration) {
                        if (AdShowLimiter.shownCount < AdShowLimiter.maxShowCount) {
                            AdHolder.interstitialAd.show(this);
                        } else {
                            MyApplication.showingFullScreenAd = false;
                            loadAd();
                            finish();
                        }
                    } else {
                        AdShowLimiter.shownCount = 0L;
                        AdShowLimiter.windowStartTime = SystemClock.elapsedRealtime();
                        AdHolder.interstitialAd.show(this);
                    }
                }
            } catch (Exception e) {
                // Any exception on the ad path still refills the cache and closes the activity, so
                // back still leaves.
                loadAd();
                finish();
            }
        } else {
            // Odd press: finish without an ad.
            finish();
        }
        // Incremented after handling, so the next press sees the opposite parity unless
        // doubleVideoAdFlagOnline resets it.
        backPressCount++;
    }

    /**
     * Handles the six control buttons. Mute and unmute call setPlayerVolume with 0 or 100, so they
     * switch the gain fully off or fully on. Play toggles between pause and start and swaps the
     * icon.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mute_btn:
                // Calls setPlayerVolume with the player from onPrepared. Mute and unmute swap
                // which of the two buttons is visible.
                setPlayerVolume(0, player1);
                muteButton1.setVisibility(View.GONE);
                unmuteButton1.setVisibility(View.VISIBLE);
                break;
            case R.id.mute_btn2:
                setPlayerVolume(0, player2);
                muteButton2.setVisibility(View.GONE);
                unmuteButton2.setVisibility(View.VISIBLE);
                break;
            // The view's isPlaying, not the icon, decides which way the toggle goes.
            case R.id.play_btn:
                if (firstVideoView.isPlaying()) {
                    firstVideoView.pause();
                    playButton1.setImageResource(R.drawable.playd);
                } else {
                    firstVideoView.start();
                    playButton1.setImageResource(R.drawable.paused);
                }
                break;
            case R.id.play_btn2:
                if (secondVideoView.isPlaying()) {
                    secondVideoView.pause();
                    playButton2.setImageResource(R.drawable.playd);
                } else {
                    secondVideoView.start();
                    playButton2.setImageResource(R.drawable.paused);
                }
                break;
            case R.id.unmute_btn:
                setPlayerVolume(100, player1);
                muteButton1.setVisibility(View.VISIBLE);
                unmuteButton1.setVisibility(View.GONE);
                break;
            case R.id.unmute_btn2:
                setPlayerVolume(100, player2);
                muteButton2.setVisibility(View.VISIBLE);
                unmuteButton2.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Only a change to portrait is handled here: the request locks the activity to portrait, and
     * an ad is preloaded if the cache is empty. Any other orientation gets only the superclass
     * handling.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            try {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (AdHolder.interstitialAd == null) {
                loadAd();
            }
        }
    }

    /**
     * Builds the screen in a fixed order: window flags and orientation, then thresholds and
     * overlays, view lookup with listeners, loading both clips, swipe handlers, size scaling and a
     * hint toast.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.platroot_activity_double_video);
        // Full screen hides the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // The values 1 and 10 are passed to PLATROOT_DensityUtil.dip2px. The smaller pixel result
        // gates brightness drags and the larger gates volume drags.
        swipeThresholdSmall = PLATROOT_DensityUtil.dip2px(this, 1.0f);
        swipeThresholdLarge = PLATROOT_DensityUtil.dip2px(this, 10.0f);

        volumeOverlay = new PLATROOT_VolumnController(this);
        brightnessOverlay = new PLATROOT_BrightnessController(this);

        ((LinearLayout) findViewById(R.id.brightlay)).setOnTouchListener(brightnessTouchListener);
        ((LinearLayout) findViewById(R.id.vollay)).setOnTouchListener(volumeTouchListener);

        firstVideoLayout = findViewById(R.id.fvLay);
        secondVideoLayout = findViewById(R.id.svLay);

        firstVideoView = (PLATROOT_FullScreenVideoView) findViewById(R.id.videoview);
        playButton1 = findViewById(R.id.play_btn);
        playButton1.setOnClickListener(this);
        muteButton1 = findViewById(R.id.mute_btn);
        muteButton1.setOnClickListener(this);
        unmuteButton1 = findViewById(R.id.unmute_btn);
        unmuteButton1.setOnClickListener(this);
        playTime1 = findViewById(R.id.play_time);
        totalTime1 = findViewById(R.id.total_time);
        seekBar1 = findViewById(R.id.seekbar);
        seekBar1.setOnSeekBarChangeListener(seekListener1);
        bottomLayout1 = findViewById(R.id.bottom_layout);

        // Height as reported when onCreate runs. onConfigurationChanged does not update it.
        screenHeight = getResources().getDisplayMetrics().heightPixels;

        secondVideoView = (PLATROOT_FullScreenVideoView) findViewById(R.id.videoview2);
        playButton2 = findViewById(R.id.play_btn2);
        playButton2.setOnClickListener(this);
        muteButton2 = findViewById(R.id.mute_btn2);
        muteButton2.setOnClickListener(this);
        unmuteButton2 = findViewById(R.id.unmute_btn2);
        unmuteButton2.setOnClickListener(this);
        playTime2 = findViewById(R.id.play_time2);
        totalTime2 = findViewById(R.id.total_time2);
        seekBar2 = findViewById(R.id.seekbar2);
        seekBar2.setOnSeekBarChangeListener(seekListener2);
        bottomLayout2 = findViewById(R.id.bottom_layout2);

        // The first two selected indices pick the videos, so PLATROOT_VUtil.pathPos must hold at
        // least two entries.
        currentIndex1 = PLATROOT_VUtil.pathPos.get(0);
        loadFirstVideo(currentIndex1);
        // The second index comes from pathPos entry 1. Nothing here stops it from equalling the
        // first, in which case both views play the same file.
        currentIndex2 = PLATROOT_VUtil.pathPos.get(1);
        loadSecondVideo(currentIndex2);

        // Swipes move to the previous/next video and wrap around the list
        firstVideoView.setOnTouchListener(new PLATROOT_OnSwipeTouchListener(this) {
            @Override
            public void onSwipeLeft() {
                // A left swipe steps back. Example with 5 paths: at 0 the index is set to 5 and
                // pre-decremented to 4, the last clip. Otherwise it just drops by one.
                if (currentIndex1 == 0) {
                    currentIndex1 = PLATROOT_SUtil.videoPath.size();
                }
                loadFirstVideo(--currentIndex1);
            }

            @Override
            public void onSwipeRight() {
                // A right swipe steps forward. With 5 paths, at 4 the index becomes -1 and is
                // pre-incremented to 0.
                if (currentIndex1 == PLATROOT_SUtil.videoPath.size() - 1) {
                    currentIndex1 = -1;
                }
                loadFirstVideo(++currentIndex1);
            }

            @Override
            public void onTouch() {
                // A plain tap toggles the bar, like the layout click.
                toggleControls(bottomLayout1, hideHandler1, hideTask1);
            }
        });

        // Same wraparound rules for the second view, using currentIndex2.
        secondVideoView.setOnTouchListener(new PLATROOT_OnSwipeTouchListener(this) {
            @Override
            public void onSwipeLeft() {
                if (currentIndex2 == 0) {
                    currentIndex2 = PLATROOT_SUtil.videoPath.size();
                }
                loadSecondVideo(--currentIndex2);
            }

            @Override
            public void onSwipeRight() {
                if (currentIndex2 == PLATROOT_SUtil.videoPath.size() - 1) {
                    currentIndex2 = -1;
                }
                loadSecondVideo(++currentIndex2);
            }

            @Override
            public void onTouch() {
                toggleControls(bottomLayout2, hideHandler2, hideTask2);
            }
        });

        // Bottom bars get 108/1080 of the screen height, so on a screen 720 px tall they are 72
        // px. Both bars share this one params object.
        LinearLayout.LayoutParams params0 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                (getResources().getDisplayMetrics().heightPixels * 108) / 1080);
        bottomLayout1.setLayoutParams(params0);
        bottomLayout2.setLayoutParams(params0);

        // Sizes are scaled from a 1920x1080 design. Play buttons on 1280x720 come out 67*1280/1920
        // = 44 px wide and 68*720/1080 = 45 px tall.
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                (getResources().getDisplayMetrics().widthPixels * 67) / 1920,
                (getResources().getDisplayMetrics().heightPixels * 68) / 1080);
        playButton1.setLayoutParams(params1);
        playButton2.setLayoutParams(params1);

        // Mute and unmute buttons on 1280x720 come out 54*1280/1920 = 36 px wide and 44*720/1080 =
        // 29 px tall. All four share this params object.
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                (getResources().getDisplayMetrics().widthPixels * 54) / 1920,
                (getResources().getDisplayMetrics().heightPixels * 44) / 1080);
        muteButton1.setLayoutParams(params2);
        unmuteButton1.setLayoutParams(params2);
        muteButton2.setLayoutParams(params2);
        unmuteButton2.setLayoutParams(params2);

        // Hint toast built from platroot_swipe_popup. It is shown every time onCreate runs.
        Toast t = new Toast(this);
        View toastView = LayoutInflater.from(this)
                .inflate(R.layout.platroot_swipe_popup, null);
        ImageView img = toastView.findViewById(R.id.img);
        // The width is scaled from the screen height and the height from the screen width. On
        // 1280x720 that is 759*720/1080 = 506 by 312*1280/1920 = 208 px.
        img.setLayoutParams(new LinearLayout.LayoutParams(
                (getResources().getDisplayMetrics().heightPixels * 759) / 1080,
                (getResources().getDisplayMetrics().widthPixels * 312) / 1920));
        t.setView(toastView);
        // Centred, shifted 100 px down.
        t.setGravity(Gravity.CENTER, 0, 100);
        t.setDuration(Toast.LENGTH_SHORT);
        t.show();
    }

    /**
     * Cancelling both Timers stops further refresh messages once the activity is gone. The null
     * checks cover a clip that never reached onPrepared.
     */
    public void onDestroy() {
        super.onDestroy();
        // Stops the refresh Timers of both videos.
        if (timer1 != null) {
            timer1.cancel();
        }
        if (timer2 != null) {
            timer2.cancel();
        }
    }

    /**
     * Slides a control bar out if it is visible, otherwise slides it in. On exit, GONE is set only
     * when the animation ends, so the bar stays visible through the whole slide. On entry, the bar
     * is made visible before animating, and the hideDelayMs countdown then starts again.
     */
    public void toggleControls(final View controls, Handler hideHandler, Runnable hideTask) {
        if (controls.getVisibility() == View.VISIBLE) {
            // Clears any running animation first, so a fast double toggle doesn't stack
            // animations. The pending auto-hide is dropped, so it does not show the bar again.
            hideHandler.removeCallbacks(hideTask);
            controls.clearAnimation();
            Animation leaveAnim = AnimationUtils.loadAnimation(
                    PLATROOT_DoubleVideoActivity.this,
                    R.anim.option_leave_from_bottom);
            leaveAnim.setAnimationListener(new AnimationListenerAdapter() {
                public void onAnimationEnd(Animation animation) {
                    controls.setVisibility(View.GONE);
                }
            });
            controls.startAnimation(leaveAnim);
        } else {
            controls.setVisibility(View.VISIBLE);
            controls.clearAnimation();
            controls.startAnimation(AnimationUtils.loadAnimation(
                    PLATROOT_DoubleVideoActivity.this,
                    R.anim.option_entry_from_bottom));
            // Removing before posting leaves at most one pending auto-hide for each bar.
            hideHandler.removeCallbacks(hideTask);
            hideHandler.postDelayed(hideTask, hideDelayMs);
        }
    }
}
