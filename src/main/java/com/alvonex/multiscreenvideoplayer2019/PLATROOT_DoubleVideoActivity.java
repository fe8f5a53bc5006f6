/*
 * Plays two videos side by side in a full-screen landscape activity. Each video has its own
 * control bar, seek bar, play/pause button and mute buttons, and a horizontal swipe on either
 * video steps through the shared PLATROOT_SUtil.videoPath list, wrapping at both ends. onCreate
 * reads the starting indices from PLATROOT_VUtil.pathPos, wires the views and calls playVideo and
 * playVideo2. Their prepared callbacks start playback, apply the mute state the buttons show and
 * start a one-second Timer per player, whose ticks go to that player's Handler to refresh the
 * elapsed time and seek bar. A delayed runnable per player collapses its control bar after
 * HIDE_TIME, while vertical drags on two side strips change screen brightness and music stream
 * volume, scaled by screen height.
 */
package com.alvonex.multiscreenvideoplayer2019;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alvonex.multiscreenvideoplayer2019.ms_videoplayer.PLATROOT_BrightnessController;
import com.alvonex.multiscreenvideoplayer2019.ms_videoplayer.PLATROOT_DensityUtil;
import com.alvonex.multiscreenvideoplayer2019.ms_videoplayer.PLATROOT_FullScreenVideoView;
import com.alvonex.multiscreenvideoplayer2019.ms_videoplayer.PLATROOT_LightnessController;
import com.alvonex.multiscreenvideoplayer2019.ms_videoplayer.PLATROOT_OnSwipeTouchListener;
import com.alvonex.multiscreenvideoplayer2019.ms_videoplayer.PLATROOT_SwipePopup;
import com.alvonex.multiscreenvideoplayer2019.ms_videoplayer.PLATROOT_VolumnController;

import java.util.Timer;
import java.util.TimerTask;

public class PLATROOT_DoubleVideoActivity extends Activity implements View.OnClickListener {
    /**
     * The first video and its controls use the unsuffixed fields and the second video uses the
     * fields ending in 2; each player has its own handler, timer, hide runnable and index, so the
     * two keep separate playback state.
     */
    PLATROOT_FullScreenVideoView mVideo, mVideo2;
    ImageView mPlay, mute_btn, unmute_btn, mPlay2, mute_btn2, unmute_btn2;
    TextView mPlayTime, mDurationTime, mPlayTime2, mDurationTime2;
    SeekBar mSeekBar, mSeekBar2;
    View mBottomView, mBottomView2;

    PLATROOT_BrightnessController brightnessController;
    PLATROOT_VolumnController volumnController;

    /**
     * Screen size in pixels, read once in onCreate; height is the divisor that turns a vertical
     * drag distance into a brightness or volume step.
     */
    float width, height;
    AudioManager mAudioManager;
    LinearLayout brightlay, vollay, fvLay, svLay;
    /**
     * Players handed over by each onPrepared callback; they are set to null when a new source is
     * loaded, and setVolume skips a null player.
     */
    MediaPlayer mediaPlayer, mediaPlayer2;
    /**
     * Background timers that drive the once-a-second progress refresh; each is cancelled before it
     * is replaced, and again in onDestroy.
     */
    Timer timer, timer2;

    /**
     * Current indices into PLATROOT_SUtil.videoPath, one per player, moved by swipes and wrapped
     * at both ends.
     */
    int vpos = 0, v2pos = 0;

    /**
     * Delay in milliseconds before a shown control bar hides itself.
     */
    int HIDE_TIME = 5000;

    boolean isClick = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.platroot_activity_double_video);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);// hide status bar
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        width = PLATROOT_DensityUtil.getWidthInPx(this);
        // Drag thresholds in pixels: 1 dp for the brightness strip and 10 dp for the volume strip,
        // so volume needs a larger move before a step is taken.
        threshold = PLATROOT_DensityUtil.dip2px(this, 1);
        threshold2 = PLATROOT_DensityUtil.dip2px(this, 10);
        volumnController = new PLATROOT_VolumnController(this);
        brightnessController = new PLATROOT_BrightnessController(this);
        brightlay = findViewById(R.id.brightlay);
        brightlay.setOnTouchListener(brightListener);
        vollay = findViewById(R.id.vollay);
        vollay.setOnTouchListener(volListener);
        fvLay = findViewById(R.id.fvLay);
        svLay = findViewById(R.id.svLay);
        mVideo = findViewById(R.id.videoview);
        mPlay = findViewById(R.id.play_btn);
        mPlay.setOnClickListener(this);
        mute_btn = findViewById(R.id.mute_btn);
        mute_btn.setOnClickListener(this);
        unmute_btn = findViewById(R.id.unmute_btn);
        unmute_btn.setOnClickListener(this);
        mPlayTime = findViewById(R.id.play_time);
        mDurationTime = findViewById(R.id.total_time);
        mSeekBar = findViewById(R.id.seekbar);
        mSeekBar.setOnSeekBarChangeListener(mSeekBarChangeListener);
        mBottomView = findViewById(R.id.bottom_layout);
        height = PLATROOT_DensityUtil.getHeightInPx(this);

        mVideo2 = findViewById(R.id.videoview2);
        mPlay2 = findViewById(R.id.play_btn2);
        mPlay2.setOnClickListener(this);
        mute_btn2 = findViewById(R.id.mute_btn2);
        mute_btn2.setOnClickListener(this);
        unmute_btn2 = findViewById(R.id.unmute_btn2);
        unmute_btn2.setOnClickListener(this);
        mPlayTime2 = findViewById(R.id.play_time2);
        mDurationTime2 = findViewById(R.id.total_time2);
        mSeekBar2 = findViewById(R.id.seekbar2);
        mSeekBar2.setOnSeekBarChangeListener(mSeekBarChangeListener2);
        mBottomView2 = findViewById(R.id.bottom_layout2);

        // The two start indices are read before the swipe listeners exist, so the first swipe
        // moves on from these positions.
        vpos = PLATROOT_VUtil.pathPos.get(0);
        playVideo(vpos);

        v2pos = PLATROOT_VUtil.pathPos.get(1);
        playVideo2(v2pos);

        mVideo.setOnTouchListener(new PLATROOT_OnSwipeTouchListener(this) {
            public void onSwipeRight() {
                super.onSwipeRight();
                // wrap around to the first video
                if (vpos == PLATROOT_SUtil.videoPath.size() - 1) {
                    // Setting -1 lets the increment below land on 0; with three videos, index 2
                    // becomes 0.
                    vpos = -1;
                }
                vpos++;
                playVideo(vpos);
            }

            public void onSwipeLeft() {
                super.onSwipeLeft();
                // wrap around to the last video
                if (vpos == 0) {
                    // Setting the size lets the decrement below land on the last index; with three
                    // videos, index 0 becomes 2.
                    vpos = PLATROOT_SUtil.videoPath.size();
                }
                vpos--;
                playVideo(vpos);
            }

            public void onTouch() {
                super.onTouch();

                // A plain tap toggles this player's control bar and, when the bar is shown,
                // schedules its auto-hide.
                showOrHide(mBottomView, mHandler, hideRunnable);
            }
        });

        mVideo2.setOnTouchListener(new PLATROOT_OnSwipeTouchListener(this) {
            public void onSwipeRight() {
                super.onSwipeRight();
                // wrap around to the first video
                if (v2pos == PLATROOT_SUtil.videoPath.size() - 1) {
                    v2pos = -1;
                }
                v2pos++;
                playVideo2(v2pos);
            }

            public void onSwipeLeft() {
                super.onSwipeLeft();
                // wrap around to the last video
                if (v2pos == 0) {
                    v2pos = PLATROOT_SUtil.videoPath.size();
                }
                v2pos--;
                playVideo2(v2pos);
            }

            public void onTouch() {
                super.onTouch();

                showOrHide(mBottomView2, mHandler2, hideRunnable2);
            }
        });

        // Sizes the control bars and buttons, so it has to follow the findViewById calls above.
        setLayLand();
        PLATROOT_SwipePopup popup = new PLATROOT_SwipePopup(this);
        popup.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Timer threads keep firing until cancelled, so both are stopped here to end the posts to
        // the handlers once the activity is destroyed.
        if (timer != null) timer.cancel();
        if (timer2 != null) timer2.cancel();
    }

    /**
     * Scales the control bars and buttons from a 1920 by 1080 reference layout to the real
     * display; on a 1280 by 720 screen the bar is 720*108/1080 = 72 px tall and the play button is
     * 1280*67/1920 = 44 by 720*68/1080 = 45 px.
     */
    void setLayLand() {

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDisplayMetrics().heightPixels * 108 / 1080);
        mBottomView.setLayoutParams(lp);
        mBottomView2.setLayoutParams(lp);

        lp = new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 67 / 1920, getResources().getDisplayMetrics().heightPixels * 68 / 1080);
        mPlay.setLayoutParams(lp);
        mPlay2.setLayoutParams(lp);

        // One params object sizes all four mute and unmute buttons, so both players get matching
        // icons.
        lp = new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 54 / 1920, getResources().getDisplayMetrics().heightPixels * 44 / 1080);
        mute_btn.setLayoutParams(lp);
        unmute_btn.setLayoutParams(lp);

        mute_btn2.setLayoutParams(lp);
        unmute_btn2.setLayoutParams(lp);
    }


    /**
     * Turns vertical drags on the brightness strip into brightness steps; horizontal moves are
     * classified but cause no change.
     */
    private View.OnTouchListener brightListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            float x = event.getX();
            float y = event.getY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mLastMotionX = x;
                    mLastMotionY = y;
                    startX = (int) event.getX();
                    startY = (int) event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float deltaX = x - mLastMotionX;
                    float deltaY = y - mLastMotionY;
                    float absDeltaX = Math.abs(deltaX);
                    float absDeltaY = Math.abs(deltaY);
                    boolean up = false;
                    // Classifies the move by axis: when both deltas pass the threshold the larger
                    // one wins, and when only one passes, that axis wins. Otherwise the handler
                    // returns early without updating the last position, so tiny moves add up until
                    // they cross the 1 dp threshold.
                    if (absDeltaX > threshold && absDeltaY > threshold) {
                        if (absDeltaX < absDeltaY) {
                            up = true;
                        } else {
                            up = false;
                        }
                    } else if (absDeltaX < threshold && absDeltaY > threshold) {
                        up = true;
                    } else if (absDeltaX > threshold && absDeltaY < threshold) {
                        up = false;
                    } else {
                        return true;
                    }
                    if (up) {
                        // Screen Y grows downward, so a positive deltaY is a downward drag and
                        // dims the screen.
                        if (deltaY > 0) {
                            lightDown(absDeltaY);
                        } else if (deltaY < 0) {
                            lightUp(absDeltaY);
                        }
                    }
                    // The anchor moves only after a classified move, so each step uses only the
                    // distance covered since the previous step.
                    mLastMotionX = x;
                    mLastMotionY = y;
                    break;
                case MotionEvent.ACTION_UP:
                    // Clearing on lift means the next gesture starts from its own ACTION_DOWN
                    // rather than the old finger position.
                    mLastMotionX = 0;
                    mLastMotionY = 0;
                    startX = 0;
                    isClick = true;
                    break;
            }
            return true;
        }
    };

    /**
     * Same axis rules as the brightness strip but with the 10 dp threshold, driving the music
     * stream volume instead.
     */
    private View.OnTouchListener volListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            float x = event.getX();
            float y = event.getY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mLastMotionX = x;
                    mLastMotionY = y;
                    startX = (int) event.getX();
                    startY = (int) event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float deltaX = x - mLastMotionX;
                    float deltaY = y - mLastMotionY;
                    float absDeltaX = Math.abs(deltaX);
                    float absDeltaY = Math.abs(deltaY);
                    boolean up = false;
                    // A move under 10 dp on both axes returns early and keeps the old anchor, so
                    // slow drags still build up to a step.
                    if (absDeltaX > threshold2 && absDeltaY > threshold2) {
                        if (absDeltaX < absDeltaY) {
                            up = true;
                        } else {
                            up = false;
                        }
                    } else if (absDeltaX < threshold2 && absDeltaY > threshold2) {
                        up = true;
                    } else if (absDeltaX > threshold2 && absDeltaY < threshold2) {
                        up = false;
                    } else {
                        return true;
                    }
                    if (up) {
                        if (deltaY > 0) {
                            volumeDown(absDeltaY);
                        } else if (deltaY < 0) {
                            volumeUp(absDeltaY);
                        }
                    }
                    mLastMotionX = x;
                    mLastMotionY = y;
                    break;
                case MotionEvent.ACTION_UP:
                    mLastMotionX = 0;
                    mLastMotionY = 0;
                    startX = 0;
                    isClick = true;
                    break;
            }
            return true;
        }
    };

    /**
     * A drag of one third of the screen height spans the full 0 to 255 range. For example, 36 px
     * on a 1080 px screen gives 36*255*3/1080 = 25, so a brightness of 128 drops to 103 and the
     * popup shows 103*100/255 = 40 percent.
     */
    private void lightDown(float delta) {
        int max = 255;
        int distance = (int) (delta * max * 3 / height);
        int currentLight = PLATROOT_LightnessController.getLightness(this);
        int brightness = currentLight - distance;
        PLATROOT_LightnessController.setLightness(this, brightness);
        // The percent for the popup is computed from the value clamped at 0.
        brightness = Math.max(brightness, 0);
        int progress = brightness * 100 / max;
        brightnessController.show(progress);
    }

    /**
     * Mirror of lightDown: adds the same step, and the popup percent is computed from the value
     * clamped at 255, so full brightness shows 100.
     */
    private void lightUp(float delta) {
        int max = 255;
        int distance = (int) (delta * max * 3 / height);
        int currentLight = PLATROOT_LightnessController.getLightness(this);
        int brightness = currentLight + distance;
        PLATROOT_LightnessController.setLightness(this, brightness);
        brightness = Math.min(brightness, max);
        int progress = brightness * 100 / max;
        brightnessController.show(progress);
    }

    /**
     * Scales the drag to the stream's own maximum, so a third of the screen height spans the whole
     * range. With a maximum of 15 on a 1080 px screen, 72 px gives 15*72*3/1080 = 3 steps, and any
     * drag segment under 24 px gives 0 because of the int cast.
     */
    private void volumeDown(float delta) {
        int max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        int distance = (int) (max * delta * 3 / height);

        int currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

        int volume = currentVolume - distance;
        // Clamped at 0 before it is set and shown.
        volume = Math.max(volume, 0);

        // Flags of 0 set the level without the system volume UI, leaving the controller's popup as
        // the only indicator.
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);

        // With a maximum of 15 and a volume of 10, the popup shows 10*100/15 = 66 percent.
        int progress = volume * 100 / max;
        volumnController.show(progress);
    }

    /**
     * Mirror of volumeDown: adds the step and clamps at the stream maximum before setting it.
     */
    private void volumeUp(float delta) {
        int max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        int distance = (int) (max * delta * 3 / height);

        int currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

        int volume = currentVolume + distance;
        volume = Math.min(volume, max);

        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);

        int progress = volume * 100 / max;
        volumnController.show(progress);
    }


    /**
     * Stops the auto-hide while the thumb is dragged and posts it again on release, so the bar
     * stays up during seeking.
     */
    SeekBar.OnSeekBarChangeListener mSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            mHandler.postDelayed(hideRunnable, HIDE_TIME);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            mHandler.removeCallbacks(hideRunnable);
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress,
                                      boolean fromUser) {
            //When click seekbar,seek to some position
            if (fromUser) {
                // Progress is treated as a percent of the duration: 25 on a 200000 ms video seeks
                // to 50000 ms.
                int time = progress * mVideo.getDuration() / 100;
                //seek to time position
                mVideo.seekTo(time);
            }
        }
    };

    /**
     * Runs on the thread that created the activity, so the Timer's background posts can update the
     * views. Message 1 refreshes the time and progress, and message 2 toggles the control bar.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    //update time ,progress
                    if (mVideo.getCurrentPosition() > 0) {
                        mPlayTime.setText(formatTime(mVideo.getCurrentPosition()));
                        // Percent played: 50000 ms of 200000 ms gives 25.
                        int progress = mVideo.getCurrentPosition() * 100 / mVideo.getDuration();
                        mSeekBar.setProgress(progress);
                        // Within the last 100 ms the display resets to the start, matching what
                        // onCompletion shows.
                        if (mVideo.getCurrentPosition() > mVideo.getDuration() - 100) {
                            mPlayTime.setText("00:00");
                            mSeekBar.setProgress(0);
                        }
                        //set secondary Progress
                        mSeekBar.setSecondaryProgress(mVideo.getBufferPercentage());
                    } else {
                        mPlayTime.setText("00:00");
                        mSeekBar.setProgress(0);
                    }
                    break;
                case 2:
                    showOrHide(mBottomView, mHandler, hideRunnable);
            }
        }
    };
    //hide view runnable
    Runnable hideRunnable = new Runnable() {
        // Posted with the HIDE_TIME delay when the bar is shown, so running it toggles the visible
        // bar to hidden.
        public void run() {
            showOrHide(mBottomView, mHandler, hideRunnable);
        }
    };

    /**
     * Toggles a control bar with a slide animation. Hiding sets GONE only when the leave animation
     * ends, and showing makes the bar visible at once and reschedules its runnable so it collapses
     * HIDE_TIME later. The view, handler and runnable passed in belong to the same player in every
     * call here.
     */
    void showOrHide(final View view,
                    final Handler handler, Runnable runnable) {
        if (view.getVisibility() == View.VISIBLE) {
            //hide
            // drop the pending auto-hide, which would show the bar again
            handler.removeCallbacks(runnable);
            // Clearing any running animation first lets a quick second tap start from the current
            // state.
            view.clearAnimation();
            Animation animationEntry = AnimationUtils.loadAnimation(this, R.anim.option_leave_from_bottom);
            Animation.AnimationListener animationListener = new AnimationImp() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    super.onAnimationEnd(animation);

                    // GONE is deferred to the end of the animation so the slide-out stays visible
                    // while it plays; until then the view still reads as VISIBLE.
                    view.setVisibility(View.GONE);
                }
            };
            animationEntry.setAnimationListener(animationListener);
            view.startAnimation(animationEntry);
        } else {
            //show
            view.setVisibility(View.VISIBLE);
            view.clearAnimation();
            Animation animationEntry = AnimationUtils.loadAnimation(this, R.anim.option_entry_from_bottom);
            view.startAnimation(animationEntry);
            // Removing before posting keeps a single pending hide, so repeated taps restart the
            // delay instead of stacking hides.
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, HIDE_TIME);
        }
    }

    /**
     * No-op listener, so callers override only the callbacks they need, as showOrHide does for
     * onAnimationEnd.
     */
    class AnimationImp implements Animation.AnimationListener {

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

    //play video
    void playVideo(int pos) {
        //set play source
        mediaPlayer = null;
        // pos must be a valid index into videoPath; the swipe handlers keep it within 0 to size-1.
        mVideo.setVideoPath(PLATROOT_SUtil.videoPath.get(pos));
        mVideo.requestFocus();
        // Listeners are set again on every call. Each prepare cancels the previous Timer before
        // starting a new one, so only one timer sends message 1.
        mVideo.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Stored so mute taps can reach this player; until this runs, mediaPlayer stays
                // null.
                mediaPlayer = mp;
                // keep the mute state the buttons show
                setVolume(mute_btn.getVisibility() == View.VISIBLE ? 100 : 0, mp);
                //step1: get video original width ,height
                int vWidth = mp.getVideoWidth();
                int vHeight = mp.getVideoHeight();
                //step2: set surfaceview width ,height
                mVideo.setVideoWidth(vWidth);
                mVideo.setVideoHeight(vHeight);
                // Playback and the paused icon are set only once the source is prepared.
                mVideo.start();
                mPlay.setImageResource(R.drawable.paused);
                // playTime is a millisecond offset applied after start; 0 means play from the
                // beginning.
                if (playTime != 0) {
                    mVideo.seekTo(playTime);
                }
                //show/hide controlbar
                mHandler.removeCallbacks(hideRunnable);
                // Restarting the auto-hide for each new video schedules the bar to collapse
                // HIDE_TIME after playback begins.
                mHandler.postDelayed(hideRunnable, HIDE_TIME);
                //Get total time and set to textview
                mDurationTime.setText(formatTime(mVideo.getDuration()));
                //refresh progress and timetext
                if (timer != null) timer.cancel();
                timer = new Timer();
                // The first tick fires at once and then every 1000 ms; the task only posts to
                // mHandler, because the TimerTask runs off the main thread.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        mHandler.sendEmptyMessage(1);
                    }
                }, 0, 1000);
            }
        });
        mVideo.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                // Completion swaps in the play icon and rewinds the time text and seek bar.
                mPlay.setImageResource(R.drawable.playd);
                //set videotime 00:00
                mPlayTime.setText("00:00");
                mSeekBar.setProgress(0);
            }
        });

        // Reassigned on every playVideo call with the same behaviour, so a tap on fvLay toggles
        // the first player's bar.
        fvLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOrHide(mBottomView, mHandler, hideRunnable);
            }
        });

        //center video
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Replaces the view's layout params with wrap-content params centred in its RelativeLayout
        // parent.
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        mVideo.setLayoutParams(lp);
    }


    /**
     * Same as mSeekBarChangeListener, but bound to the second player's handler, hide runnable and
     * video.
     */
    SeekBar.OnSeekBarChangeListener mSeekBarChangeListener2 = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            mHandler2.postDelayed(hideRunnable2, HIDE_TIME);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            mHandler2.removeCallbacks(hideRunnable2);
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress,
                                      boolean fromUser) {
            //When click seekbar,seek to some position
            if (fromUser) {
                int time = progress * mVideo2.getDuration() / 100;
                //seek to time position
                mVideo2.seekTo(time);
            }
        }
    };

    /**
     * Handler for the second player, identical to mHandler but updating mVideo2's time text and
     * seek bar.
     */
    Handler mHandler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    //update time ,progress
                    if (mVideo2.getCurrentPosition() > 0) {
                        mPlayTime2.setText(formatTime(mVideo2.getCurrentPosition()));
                        int progress = mVideo2.getCurrentPosition() * 100 / mVideo2.getDuration();
                        mSeekBar2.setProgress(progress);
                        if (mVideo2.getCurrentPosition() > mVideo2.getDuration() - 100) {
                            mPlayTime2.setText("00:00");
                            mSeekBar2.setProgress(0);
                        }
                        //set secondary Progress
                        mSeekBar2.setSecondaryProgress(mVideo2.getBufferPercentage());
                    } else {
                        mPlayTime2.setText("00:00");
                        mSeekBar2.setProgress(0);
                    }
                    break;
                case 2:
                    showOrHide(mBottomView2, mHandler2, hideRunnable2);
            }
        }
    };
    //hide view runnable
    Runnable hideRunnable2 = new Runnable() {
        // Hides the second control bar once HIDE_TIME has passed after it was shown.
        public void run() {
            showOrHide(mBottomView2, mHandler2, hideRunnable2);
        }
    };

    /**
     * Same sequence as playVideo for the second player, with its own timer2, handler and mute
     * buttons, so switching one video leaves the other playing.
     */
    private void playVideo2(int pos) {
        //set play source
        mediaPlayer2 = null;
        mVideo2.setVideoPath(PLATROOT_SUtil.videoPath.get(pos));
        mVideo2.requestFocus();
        mVideo2.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mediaPlayer2 = mp;
                // keep the mute state the buttons show
                setVolume(mute_btn2.getVisibility() == View.VISIBLE ? 100 : 0, mp);
                //step1: get video original width ,height
                int vWidth = mp.getVideoWidth();
                int vHeight = mp.getVideoHeight();
                //step2: set surfaceview width ,height
                mVideo2.setVideoWidth(vWidth);
                mVideo2.setVideoHeight(vHeight);
                mVideo2.start();
                mPlay2.setImageResource(R.drawable.paused);
                if (playTime2 != 0) {
                    mVideo2.seekTo(playTime2);
                }
                //show/hide controlbar
                mHandler2.removeCallbacks(hideRunnable2);
                mHandler2.postDelayed(hideRunnable2, HIDE_TIME);
                //Get total time and set to textview
                mDurationTime2.setText(formatTime(mVideo2.getDuration()));
                //refresh progress and timetext
                if (timer2 != null) timer2.cancel();
                timer2 = new Timer();
                timer2.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        mHandler2.sendEmptyMessage(1);
                    }
                }, 0, 1000);
            }
        });
        mVideo2.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                mPlay2.setImageResource(R.drawable.playd);
                //set videotime 00:00
                mPlayTime2.setText("00:00");
                mSeekBar2.setProgress(0);
            }
        });

        svLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOrHide(mBottomView2, mHandler2, hideRunnable2);
            }
        });

        //center video
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        mVideo2.setLayoutParams(lp);
    }


    //format time
    String formatTime(int time) {
        // Formats milliseconds as MM:SS with minutes not folded into hours: 125000 gives 02:05 and
        // 3725000 gives 62:05.
        String str = "";
        int min = time / (1000 * 60);
        int sec = (time - min * 60 * 1000) / 1000;
        str = ((min < 10) ? ("0" + min) : min) + ":" + ((sec < 10) ? ("0" + sec) : sec);
        return str;
    }

    /**
     * Last touch position, shared by both strip listeners; each sets it on ACTION_DOWN and clears
     * it on ACTION_UP.
     */
    float mLastMotionX;
    float mLastMotionY;
    int startX;
    int startY;
    int threshold;
    int threshold2;
    /**
     * Start offsets in milliseconds, applied in onPrepared when nonzero.
     */
    int playTime;
    int playTime2;

    /**
     * Handles the play and mute buttons of both players by view id. Play toggles between start and
     * pause and swaps the icon, while mute and unmute set the player volume and swap which button
     * is visible.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.play_btn:
                if (mVideo.isPlaying()) {
                    mVideo.pause();
                    mPlay.setImageResource(R.drawable.playd);
                } else {
                    mVideo.start();
                    mPlay.setImageResource(R.drawable.paused);
                }
                break;
            case R.id.play_btn2:
                if (mVideo2.isPlaying()) {
                    mVideo2.pause();
                    mPlay2.setImageResource(R.drawable.playd);
                } else {
                    mVideo2.start();
                    mPlay2.setImageResource(R.drawable.paused);
                }
                break;
            case R.id.mute_btn:
                setVolume(0, mediaPlayer);
                // The visibility of mute_btn is the lasting mute state, since onPrepared reads it
                // for every new video.
                mute_btn.setVisibility(View.GONE);
                unmute_btn.setVisibility(View.VISIBLE);
                break;
            case R.id.mute_btn2:
                setVolume(0, mediaPlayer2);
                mute_btn2.setVisibility(View.GONE);
                unmute_btn2.setVisibility(View.VISIBLE);
                break;
            case R.id.unmute_btn:
                setVolume(100, mediaPlayer);
                mute_btn.setVisibility(View.VISIBLE);
                unmute_btn.setVisibility(View.GONE);
                break;
            case R.id.unmute_btn2:
                setVolume(100, mediaPlayer2);
                mute_btn2.setVisibility(View.VISIBLE);
                unmute_btn2.setVisibility(View.GONE);
                break;
        }
    }

    // maps a 0..100 level to a logarithmic player volume
    private void setVolume(int level, MediaPlayer mediaPlayer) {

        // mediaPlayer is null until onPrepared has run, so a mute tap before the video is
        // prepared only swaps the button icons, and onPrepared then applies the state they show.
        if (mediaPlayer != null) {
            int MAX_VOLUME = 100;
            int remaining = MAX_VOLUME - level;
            // Computes 1 minus log(100 - level)/log(100): level 100 gives remaining 0 and volume
            // 1, level 0 gives 1 - 1 = 0, and level 50 gives about 0.15. The zero check avoids
            // log(0), which is negative infinity.
            float log1 = (float) ((remaining > 0 ? Math.log(remaining) : 0.0) / Math.log(MAX_VOLUME));
            mediaPlayer.setVolume(1 - log1, 1 - log1);
        }
    }

}
