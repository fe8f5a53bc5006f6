/*
 * Plays four videos at once in a full-screen landscape grid. Each panel has its own play/pause
 * button, mute and unmute buttons, seek bar, elapsed and total time labels, and a bottom control
 * bar that hides itself after HIDE_TIME. onCreate takes the four starting indices from
 * PLATROOT_VUtil.pathPos and loads paths from PLATROOT_SUtil.videoPath through
 * playVideo..playVideo4, and horizontal swipes on a panel step its index through that list with
 * wrap-around. Each panel owns a Handler, a hide Runnable and a Timer: once its video prepares,
 * the Timer sends message 1 every second and the Handler redraws the time and seek bar, while the
 * Runnable toggles the bar through showOrHide. Vertical drags on two brightness strips and two
 * volume strips change screen lightness and the music stream volume, and all four strips share one
 * set of last-touch fields. A panel's mute state lives in which of its mute and unmute buttons is
 * visible, and it is applied to that panel's MediaPlayer when the player prepares.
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

/**
 * Serves as the single click listener for all four play, mute and unmute button sets, dispatching
 * on the view id in onClick.
 */
public class PLATROOT_FourViewActivity extends Activity implements View.OnClickListener {
    /**
     * Outer containers of the four panels; a click on one toggles that panel's bottom bar, and the
     * listener is set again on every playVideo call for that panel.
     */
    LinearLayout fvLay,svLay,tvLay,foLay;
    /**
     * Panels one to four in order; every other per-panel field with the suffix 2, 3 or 4 belongs
     * to the view with the same number.
     */
    PLATROOT_FullScreenVideoView mVideo, mVideo2, mVideo3, mVideo4;
    ImageView mPlay, mute_btn, unmute_btn, mPlay2, mute_btn2, unmute_btn2, mPlay3, mute_btn3, unmute_btn3, mPlay4, mute_btn4, unmute_btn4;
    TextView mPlayTime, mDurationTime, mPlayTime2, mDurationTime2, mPlayTime3, mDurationTime3, mPlayTime4, mDurationTime4;
    SeekBar mSeekBar, mSeekBar2, mSeekBar3, mSeekBar4;
    /**
     * vpos..v4pos are each panel's current index into PLATROOT_SUtil.videoPath, kept within
     * 0..size-1 by the swipe handlers; playTime..playTime4 are millisecond positions that
     * onPrepared seeks to when they are non-zero.
     */
    int vpos = 0, playTime, v2pos = 0, playTime2, v3pos = 0, playTime3, v4pos = 0, playTime4;
    /**
     * Null from the start of each playVideo call until that video prepares, so mute clicks in
     * between change only the buttons, and onPrepared applies the resulting state.
     */
    MediaPlayer mediaPlayer, mediaPlayer2, mediaPlayer3, mediaPlayer4;
    /**
     * Created in onPrepared, cancelled before being replaced and in onDestroy; each runs its task
     * on its own thread and only posts messages to a Handler.
     */
    Timer timer, timer2, timer3, timer4;
    /**
     * Milliseconds the bottom bar stays up after it is shown, after a video prepares, or after a
     * seek drag ends.
     */
    int HIDE_TIME = 5000;
    AudioManager mAudioManager;
    PLATROOT_VolumnController volumnController;
    PLATROOT_BrightnessController brightnessController;
    /**
     * Screen size in pixels; height is the divisor that turns a vertical drag distance into a
     * brightness or volume step.
     */
    float width, height;
    /**
     * Minimum travel per move on the dominant axis, 1 dp for the brightness strips and 10 dp for
     * the volume strips, converted to pixels once in onCreate.
     */
    int threshold, threshold2;
    /**
     * Two strips per gesture kind; both brightness strips share brightListener and both volume
     * strips share volListener, so either strip of a pair acts the same.
     */
    LinearLayout brightlay, vollay, brightlay2, vollay2;

    /**
     * Views must be looked up before the four playVideo calls, which set listeners on fvLay..foLay
     * and read the mute buttons, and before setLayLand, which resizes the bars and buttons;
     * PLATROOT_VUtil.pathPos needs at least four entries.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.platroot_activity_four_view);

        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Landscape, matching the 1920x1080 base used in setLayLand.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        mAudioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        width = PLATROOT_DensityUtil.getWidthInPx(this);

        threshold = PLATROOT_DensityUtil.dip2px(this, 1f);
        threshold2 = PLATROOT_DensityUtil.dip2px(this, 10f);

        volumnController = new PLATROOT_VolumnController(this);
        brightnessController = new PLATROOT_BrightnessController(this);

        brightlay = findViewById(R.id.brightlay);
        brightlay.setOnTouchListener(brightListener);
        brightlay2 = findViewById(R.id.brightlay2);
        brightlay2.setOnTouchListener(brightListener);

        vollay = findViewById(R.id.vollay);
        vollay.setOnTouchListener(volListener);
        vollay2 = findViewById(R.id.vollay2);
        vollay2.setOnTouchListener(volListener);

        fvLay = findViewById(R.id.fvLay);
        svLay = findViewById(R.id.svLay);
        tvLay = findViewById(R.id.tvLay);
        foLay = findViewById(R.id.foLay);

        mVideo = (PLATROOT_FullScreenVideoView) findViewById(R.id.videoview);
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
        // mBottomView is declared further down beside its Handler and Runnable; those are built
        // when the activity is constructed, before this assignment, but only read the field when
        // they run.
        mBottomView = findViewById(R.id.bottom_layout);

        height = PLATROOT_DensityUtil.getHeightInPx(this);

        mVideo2 = (PLATROOT_FullScreenVideoView) findViewById(R.id.videoview2);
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

        mVideo3 = (PLATROOT_FullScreenVideoView) findViewById(R.id.videoview3);
        mPlay3 = findViewById(R.id.play_btn3);
        mPlay3.setOnClickListener(this);
        mute_btn3 = findViewById(R.id.mute_btn3);
        mute_btn3.setOnClickListener(this);
        unmute_btn3 = findViewById(R.id.unmute_btn3);
        unmute_btn3.setOnClickListener(this);
        mPlayTime3 = findViewById(R.id.play_time3);
        mDurationTime3 = findViewById(R.id.total_time3);
        mSeekBar3 = findViewById(R.id.seekbar3);
        mSeekBar3.setOnSeekBarChangeListener(mSeekBarChangeListener3);
        mBottomView3 = findViewById(R.id.bottom_layout3);

        mVideo4 = (PLATROOT_FullScreenVideoView) findViewById(R.id.videoview4);
        mPlay4 = findViewById(R.id.play_btn4);
        mPlay4.setOnClickListener(this);
        mute_btn4 = findViewById(R.id.mute_btn4);
        mute_btn4.setOnClickListener(this);
        unmute_btn4 = findViewById(R.id.unmute_btn4);
        unmute_btn4.setOnClickListener(this);
        mPlayTime4 = findViewById(R.id.play_time4);
        mDurationTime4 = findViewById(R.id.total_time4);
        mSeekBar4 = findViewById(R.id.seekbar4);
        mSeekBar4.setOnSeekBarChangeListener(mSeekBarChangeListener4);
        mBottomView4 = findViewById(R.id.bottom_layout4);

        // Each playVideo call only starts loading its path; playback begins later in that panel's
        // onPrepared.
        vpos = PLATROOT_VUtil.pathPos.get(0);
        playVideo(vpos);
        v2pos = PLATROOT_VUtil.pathPos.get(1);
        playVideo2(v2pos);
        v3pos = PLATROOT_VUtil.pathPos.get(2);
        playVideo3(v3pos);
        v4pos = PLATROOT_VUtil.pathPos.get(3);
        playVideo4(v4pos);

        mVideo.setOnTouchListener(new PLATROOT_OnSwipeTouchListener(PLATROOT_FourViewActivity.this) {
            @Override
            public void onSwipeLeft() {
                super.onSwipeLeft();
                // Swiping left moves to the previous path and wraps from the first to the last:
                // with five paths, vpos 0 is set to 5 and then decremented to 4.
                if (vpos == 0) {
                    vpos = PLATROOT_SUtil.videoPath.size();
                }
                vpos--;
                playVideo(vpos);
            }

            @Override
            public void onSwipeRight() {
                super.onSwipeRight();
                // Swiping right moves to the next path and wraps from the last to the first: with
                // five paths, vpos 4 is set to -1 and then incremented to 0.
                if (vpos == PLATROOT_SUtil.videoPath.size() - 1) {
                    vpos = -1;
                }
                vpos++;
                playVideo(vpos);
            }

            @Override
            public void onTouch() {
                super.onTouch();
                // A touch that is not a swipe toggles this panel's bottom bar, the same as a click
                // on fvLay.
                showOrHide(mBottomView, mHandler, hideRunnable);
            }
        });

        // Panels two to four repeat panel one's wrap-around swipe logic, each on its own index,
        // player method and bar.
        mVideo2.setOnTouchListener(new PLATROOT_OnSwipeTouchListener(PLATROOT_FourViewActivity.this) {
            @Override
            public void onSwipeLeft() {
                super.onSwipeLeft();
                if (v2pos == 0) {
                    v2pos = PLATROOT_SUtil.videoPath.size();
                }
                v2pos--;
                playVideo2(v2pos);
            }

            @Override
            public void onSwipeRight() {
                super.onSwipeRight();
                if (v2pos == PLATROOT_SUtil.videoPath.size() - 1) {
                    v2pos = -1;
                }
                v2pos++;
                playVideo2(v2pos);
            }

            @Override
            public void onTouch() {
                super.onTouch();
                showOrHide(mBottomView2, mHandler2, hideRunnable2);
            }
        });

        mVideo3.setOnTouchListener(new PLATROOT_OnSwipeTouchListener(PLATROOT_FourViewActivity.this) {
            @Override
            public void onSwipeLeft() {
                super.onSwipeLeft();
                if (v3pos == 0) {
                    v3pos = PLATROOT_SUtil.videoPath.size();
                }
                v3pos--;
                playVideo3(v3pos);
            }

            @Override
            public void onSwipeRight() {
                super.onSwipeRight();
                if (v3pos == PLATROOT_SUtil.videoPath.size() - 1) {
                    v3pos = -1;
                }
                v3pos++;
                playVideo3(v3pos);
            }

            @Override
            public void onTouch() {
                super.onTouch();
                showOrHide(mBottomView3, mHandler3, hideRunnable3);
            }
        });

        mVideo4.setOnTouchListener(new PLATROOT_OnSwipeTouchListener(PLATROOT_FourViewActivity.this) {
            @Override
            public void onSwipeLeft() {
                super.onSwipeLeft();
                if (v4pos == 0) {
                    v4pos = PLATROOT_SUtil.videoPath.size();
                }
                v4pos--;
                playVideo4(v4pos);
            }

            @Override
            public void onSwipeRight() {
                super.onSwipeRight();
                if (v4pos == PLATROOT_SUtil.videoPath.size() - 1) {
                    v4pos = -1;
                }
                v4pos++;
                playVideo4(v4pos);
            }

            @Override
            public void onTouch() {
                super.onTouch();
                showOrHide(mBottomView4, mHandler4, hideRunnable4);
            }
        });

        // Sizes are applied only after every view has been found; the popup comes last, once all
        // four panels have started loading.
        setLayLand();

        new PLATROOT_SwipePopup(this).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the once-per-second ticks, so no more refresh messages are posted to the four
        // Handlers.
        if (timer != null) timer.cancel();
        if (timer2 != null) timer2.cancel();
        if (timer3 != null) timer3.cancel();
        if (timer4 != null) timer4.cancel();
    }

    void setLayLand() {

        //Top Bottom Layout Land/Port
        LinearLayout.LayoutParams paramsTB = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getResources().getDisplayMetrics().heightPixels * 108 / 1080);

        // Bar height is heightPixels*108/1080, a tenth of the screen height: 72 pixels on a
        // 720-pixel-high screen. One LayoutParams instance is shared by all four bars.
        mBottomView.setLayoutParams(paramsTB);
        mBottomView2.setLayoutParams(paramsTB);
        mBottomView3.setLayoutParams(paramsTB);
        mBottomView4.setLayoutParams(paramsTB);


        //Play Land/Port
        LinearLayout.LayoutParams paramsP = new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 67 / 1920, getResources().getDisplayMetrics().heightPixels * 68 / 1080);

        // Play buttons are 67 by 68 units of the 1920x1080 reference: on 1280x720, 1280*67/1920
        // gives 44 and 720*68/1080 gives 45 after integer division.
        mPlay.setLayoutParams(paramsP);
        mPlay2.setLayoutParams(paramsP);
        mPlay3.setLayoutParams(paramsP);
        mPlay4.setLayoutParams(paramsP);


        //Volume Land/Port
        LinearLayout.LayoutParams paramsV = new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 54 / 1920, getResources().getDisplayMetrics().heightPixels * 44 / 1080);

        // Mute and unmute buttons are 54 by 44 reference units: on a 1280x720 screen that comes to
        // 36 by 29 pixels.
        mute_btn.setLayoutParams(paramsV);
        unmute_btn.setLayoutParams(paramsV);
        mute_btn2.setLayoutParams(paramsV);
        unmute_btn2.setLayoutParams(paramsV);
        mute_btn3.setLayoutParams(paramsV);
        unmute_btn3.setLayoutParams(paramsV);
        mute_btn4.setLayoutParams(paramsV);
        unmute_btn4.setLayoutParams(paramsV);

    }

    /**
     * Last accepted touch point, shared by both strip listeners; ACTION_DOWN sets it, each
     * accepted move advances it, and ACTION_UP resets it to 0.
     */
    float mLastMotionX = 0;
    float mLastMotionY = 0;
    /**
     * Touch-down coordinates recorded by both strip listeners; ACTION_UP resets only startX.
     */
    int startX;
    int startY;
    private View.OnTouchListener brightListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            float x2 = event.getX();
            float y2 = event.getY();

            // Returning true for every action, ACTION_DOWN included, keeps the strip receiving the
            // rest of the gesture.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mLastMotionX = x2;
                    mLastMotionY = y2;
                    startX = (int) event.getX();
                    startY = (int) event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float deltaX = x2 - mLastMotionX;
                    float deltaY = y2 - mLastMotionY;
                    float absDeltaX = Math.abs(deltaX);
                    float absDeltaY = Math.abs(deltaY);
                    boolean isChange = false;
                    // A move counts as vertical when both components pass the threshold and Y is
                    // larger, or when only Y passes it; otherwise it is horizontal and changes
                    // nothing. With a 2-pixel threshold, a move of (1, 6) changes brightness,
                    // while (8, 3) is ignored.
                    if (absDeltaX > threshold && absDeltaY > threshold) {
                        if (absDeltaX < absDeltaY) {
                            isChange = true;
                        } else {
                            isChange = false;
                        }
                    } else if (absDeltaX < threshold && absDeltaY > threshold) {
                        isChange = true;
                    } else if (absDeltaX > threshold && absDeltaY < threshold) {
                        isChange = false;
                    } else {
                        // When both components are under the threshold, the method returns before
                        // the anchor moves, so small moves add up until one of them crosses it.
                        return true;
                    }
                    if (isChange) {
                        // Screen y grows downward, so dragging down (positive deltaY) darkens and
                        // dragging up brightens, by the vertical distance moved.
                        if (deltaY > 0) {
                            lightDown(absDeltaY);
                        } else if (deltaY < 0) {
                            lightUp(absDeltaY);
                        }
                    }
                    // The anchor advances after every accepted move, horizontal or vertical, so
                    // each step measures only the distance since the previous accepted point.
                    mLastMotionX = x2;
                    mLastMotionY = y2;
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
    private View.OnTouchListener volListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            float x2 = event.getX();
            float y2 = event.getY();

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mLastMotionX = x2;
                    mLastMotionY = y2;
                    startX = (int) event.getX();
                    startY = (int) event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float deltaX = x2 - mLastMotionX;
                    float deltaY = y2 - mLastMotionY;
                    float absDeltaX = Math.abs(deltaX);
                    float absDeltaY = Math.abs(deltaY);
                    boolean isChange = false;
                    // Same classification as the brightness strips, but with threshold2, so a
                    // volume step needs 10 dp of travel on its dominant axis.
                    if (absDeltaX > threshold2 && absDeltaY > threshold2) {
                        if (absDeltaX < absDeltaY) {
                            isChange = true;
                        } else {
                            isChange = false;
                        }
                    } else if (absDeltaX < threshold2 && absDeltaY > threshold2) {
                        isChange = true;
                    } else if (absDeltaX > threshold2 && absDeltaY < threshold2) {
                        isChange = false;
                    } else {
                        return true;
                    }

                    if (isChange) {
                        // Dragging down lowers the music stream volume and dragging up raises it.
                        if (deltaY > 0) {
                            volumeDown(absDeltaY);
                        } else if (deltaY < 0) {
                            volumeUp(absDeltaY);
                        }
                    }

                    mLastMotionX = x2;
                    mLastMotionY = y2;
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

    private void lightDown(float f) {
        // A drag over the full screen height spans three times the 0..255 range: a 36-pixel drag
        // on a 1080-pixel-high screen gives 36/1080*765 = 25.5, truncated to 25.
        int delta = (int) (f / height * 255 * 3);
        // The new lightness is passed to setLightness without a lower bound; only the percentage
        // shown is held at 0 or above, so lightness -10 shows 0 and 128 shows 128*100/255 = 50.
        int lightness = PLATROOT_LightnessController.getLightness(PLATROOT_FourViewActivity.this) - delta;
        PLATROOT_LightnessController.setLightness(PLATROOT_FourViewActivity.this, lightness);
        int percent = (Math.max(lightness, 0)) * 100 / 255;
        brightnessController.show(percent);
    }

    private void lightUp(float f) {
        int delta = (int) (f / height * 255 * 3);
        int lightness = PLATROOT_LightnessController.getLightness(this) + delta;
        PLATROOT_LightnessController.setLightness(this, lightness);
        // Mirrors lightDown: the value is raised by the same scaled delta and the percentage shown
        // is capped at 100 through the min with 255.
        int percent = (Math.min(lightness, 255)) * 100 / 255;
        brightnessController.show(percent);
    }

    private void volumeDown(float f) {
        int mMaxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Uses the same threefold scaling against the stream's maximum index: with a maximum of
        // 15, a 108-pixel drag on 1080 pixels gives 108/1080*45 = 4.5, truncated to 4. A move
        // shorter than height/(3*max), 24 pixels here, truncates to 0 and leaves the volume
        // unchanged.
        int delta = (int) (f / height * mMaxVolume * 3);
        int vo = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC) - delta;
        vo = Math.max(vo, 0);
        // Flags 0 request no system volume UI; the level is shown through volumnController
        // instead, as a percentage such as 11*100/15 = 73.
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, vo, 0);
        int vo2 = vo * 100 / mMaxVolume;
        volumnController.show(vo2);
    }

    private void volumeUp(float f) {
        int mMaxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int delta = (int) (f / height * mMaxVolume * 3);
        int vo = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC) + delta;
        // Clamped at the stream maximum, so the percentage shown never exceeds 100.
        vo = Math.min(vo, mMaxVolume);
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, vo, 0);
        int vo2 = vo * 100 / mMaxVolume;
        volumnController.show(vo2);
    }


    SeekBar.OnSeekBarChangeListener mSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Re-arms the auto-hide HIDE_TIME after the drag ends.
            mHandler.postDelayed(hideRunnable, HIDE_TIME);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Cancels the pending auto-hide so the bar stays up while the thumb is being dragged.
            mHandler.removeCallbacks(hideRunnable);
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (fromUser) {
                // Treats the seek bar as a 0..100 scale: progress 40 on a 90000 ms video seeks to
                // 40*90000/100 = 36000 ms. The fromUser check keeps the Handler's own setProgress
                // calls from seeking.
                int playPosition = (progress * mVideo.getDuration()) / 100;
                mVideo.seekTo(playPosition);
            }
        }
    };

    /**
     * Built while the activity is constructed, so messages sent from the Timer thread are handled
     * on the main thread, where the views may be updated. Message 1 refreshes the time and
     * progress; message 2 toggles the bar like hideRunnable.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (mVideo.getCurrentPosition() > 0) {
                        mPlayTime.setText(formatTime(mVideo.getCurrentPosition()));
                        // Progress is the played percentage: 30000 ms into a 120000 ms video gives
                        // 25.
                        int progress = mVideo.getCurrentPosition() * 100 / mVideo.getDuration();
                        mSeekBar.setProgress(progress);
                        // Within the last 100 ms the display is reset to zero, matching what
                        // onCompletion shows.
                        if (mVideo.getCurrentPosition() > mVideo.getDuration() - 100) {
                            mPlayTime.setText("00:00");
                            mSeekBar.setProgress(0);
                        }
                        // The secondary progress shows the buffered percentage that the view
                        // reports.
                        mSeekBar.setSecondaryProgress(mVideo.getBufferPercentage());
                    } else {
                        // A position of 0, before playback advances, shows 00:00 and an empty bar.
                        mPlayTime.setText("00:00");
                        mSeekBar.setProgress(0);
                    }
                    break;
                case 2:
                    showOrHide(mBottomView, mHandler, hideRunnable);
                    break;
            }
        }
    };

    /**
     * Posted with a HIDE_TIME delay whenever the bar is shown; because showOrHide toggles, it
     * hides a visible bar and would show a hidden one.
     */
    Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            showOrHide(mBottomView, mHandler, hideRunnable);
        }
    };

    View mBottomView;

    /**
     * Panel two's seek listener, Handler and Runnable repeat panel one's with mVideo2, mHandler2
     * and hideRunnable2, and panels three and four follow the same pattern.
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
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (fromUser) {
                int playPosition = (progress * mVideo2.getDuration()) / 100;
                mVideo2.seekTo(playPosition);
            }
        }
    };

    Handler mHandler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (mVideo2.getCurrentPosition() > 0) {
                        mPlayTime2.setText(formatTime(mVideo2.getCurrentPosition()));
                        int progress = mVideo2.getCurrentPosition() * 100 / mVideo2.getDuration();
                        mSeekBar2.setProgress(progress);
                        if (mVideo2.getCurrentPosition() > mVideo2.getDuration() - 100) {
                            mPlayTime2.setText("00:00");
                            mSeekBar2.setProgress(0);
                        }
                        mSeekBar2.setSecondaryProgress(mVideo2.getBufferPercentage());
                    } else {
                        mPlayTime2.setText("00:00");
                        mSeekBar2.setProgress(0);
                    }
                    break;
                case 2:
                    showOrHide(mBottomView2, mHandler2, hideRunnable2);
                    break;
            }
        }
    };

    Runnable hideRunnable2 = new Runnable() {
        @Override
        public void run() {
            showOrHide(mBottomView2, mHandler2, hideRunnable2);
        }
    };

    View mBottomView2;

    SeekBar.OnSeekBarChangeListener mSeekBarChangeListener3 = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            mHandler3.postDelayed(hideRunnable3, HIDE_TIME);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            mHandler3.removeCallbacks(hideRunnable3);
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (fromUser) {
                int playPosition = (progress * mVideo3.getDuration()) / 100;
                mVideo3.seekTo(playPosition);
            }
        }
    };

    Handler mHandler3 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (mVideo3.getCurrentPosition() > 0) {
                        mPlayTime3.setText(formatTime(mVideo3.getCurrentPosition()));
                        int progress = mVideo3.getCurrentPosition() * 100 / mVideo3.getDuration();
                        mSeekBar3.setProgress(progress);
                        if (mVideo3.getCurrentPosition() > mVideo3.getDuration() - 100) {
                            mPlayTime3.setText("00:00");
                            mSeekBar3.setProgress(0);
                        }
                        mSeekBar3.setSecondaryProgress(mVideo3.getBufferPercentage());
                    } else {
                        mPlayTime3.setText("00:00");
                        mSeekBar3.setProgress(0);
                    }
                    break;
                case 2:
                    showOrHide(mBottomView3, mHandler3, hideRunnable3);
                    break;
            }
        }
    };

    Runnable hideRunnable3 = new Runnable() {
        @Override
        public void run() {
            showOrHide(mBottomView3, mHandler3, hideRunnable3);
        }
    };

    View mBottomView3;

    SeekBar.OnSeekBarChangeListener mSeekBarChangeListener4 = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            mHandler4.postDelayed(hideRunnable4, HIDE_TIME);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            mHandler4.removeCallbacks(hideRunnable4);
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (fromUser) {
                int playPosition = (progress * mVideo4.getDuration()) / 100;
                mVideo4.seekTo(playPosition);
            }
        }
    };

    Handler mHandler4 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (mVideo4.getCurrentPosition() > 0) {
                        mPlayTime4.setText(formatTime(mVideo4.getCurrentPosition()));
                        int progress = mVideo4.getCurrentPosition() * 100 / mVideo4.getDuration();
                        mSeekBar4.setProgress(progress);
                        if (mVideo4.getCurrentPosition() > mVideo4.getDuration() - 100) {
                            mPlayTime4.setText("00:00");
                            mSeekBar4.setProgress(0);
                        }
                        mSeekBar4.setSecondaryProgress(mVideo4.getBufferPercentage());
                    } else {
                        mPlayTime4.setText("00:00");
                        mSeekBar4.setProgress(0);
                    }
                    break;
                case 2:
                    showOrHide(mBottomView4, mHandler4, hideRunnable4);
                    break;
            }
        }
    };

    Runnable hideRunnable4 = new Runnable() {
        @Override
        public void run() {
            showOrHide(mBottomView4, mHandler4, hideRunnable4);
        }
    };

    View mBottomView4;

    String formatTime(int time) {
        String result = "";
        // Converts milliseconds to zero-padded mm:ss: 125000 gives minute 2 and second 5, so
        // "02:05". Minutes of 100 or more print in full, so 6000000 gives "100:00".
        int minute = time / 1000 / 60;
        int second = time / 1000 % 60;
        if (minute < 10) {
            result += "0";
        }
        result += minute + ":";
        if (second < 10) {
            result += "0";
        }
        result += second + "";

        return result;
    }

    /**
     * Listener with empty callbacks, so callers override only the one they need; showOrHide
     * overrides onAnimationEnd.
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

    /**
     * Each panel passes its own Handler and Runnable, so a panel's auto-hide countdown never
     * cancels or restarts another panel's.
     */
    void showOrHide(final View view, Handler handler, Runnable runnable) {

        if (view.getVisibility() == View.VISIBLE) {
            // Drops the pending auto-hide, which would show the bar again.
            handler.removeCallbacks(runnable);
            // Cancels any animation still running on the bar before the next one starts, for
            // example after a second tap during a slide-in.
            view.clearAnimation();
            Animation leave = AnimationUtils.loadAnimation(this, R.anim.option_leave_from_bottom);
            leave.setAnimationListener(new AnimationImp() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    super.onAnimationEnd(animation);
                    // The bar becomes GONE only when the leave animation ends, so it stays laid
                    // out while it slides away.
                    view.setVisibility(View.GONE);
                }
            });
            view.startAnimation(leave);

        } else {
            view.setVisibility(View.VISIBLE);
            view.clearAnimation();
            Animation entry = AnimationUtils.loadAnimation(this, R.anim.option_entry_from_bottom);
            view.startAnimation(entry);
            // Removing before posting keeps at most one pending hide per panel, so repeated taps
            // restart the countdown instead of stacking callbacks.
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, HIDE_TIME);
        }
    }


    /**
     * pos must be a valid index into PLATROOT_SUtil.videoPath. Each call sets new listeners, and
     * each prepare cancels the earlier Timer before starting a new one.
     */
    void playVideo(int pos) {
        // Clearing the field first means a mute click made before the new video prepares skips
        // setVolume; onPrepared then applies whatever state the buttons show.
        mediaPlayer = null;
        mVideo.setVideoPath(PLATROOT_SUtil.videoPath.get(pos));
        mVideo.requestFocus();
        mVideo.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mediaPlayer = mp;
                // A visible mute_btn means sound is on, so the volume is 100; a visible unmute_btn
                // means the panel is muted, so the volume is 0.
                setVolume(mute_btn.getVisibility() == View.VISIBLE ? 100 : 0, mp);
                mVideo.setVideoWidth(mp.getVideoWidth());
                mVideo.setVideoHeight(mp.getVideoHeight());
                mVideo.start();
                mPlay.setImageResource(R.drawable.paused);
                // Seeks only after start(), and only when a resume position is set.
                if (playTime != 0)
                    mVideo.seekTo(playTime);
                // Restarts this panel's countdown, which toggles the bar through showOrHide after
                // HIDE_TIME.
                mHandler.removeCallbacks(hideRunnable);
                mHandler.postDelayed(hideRunnable, HIDE_TIME);
                mDurationTime.setText(formatTime(mVideo.getDuration()));
                // The first refresh runs at once and then every 1000 ms; cancelling first leaves
                // one ticking Timer per panel across swipes.
                if (timer != null) timer.cancel();
                timer = new Timer();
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
                // On completion the play icon returns and the time and progress reset, matching
                // the near-end case in mHandler.
                mPlay.setImageResource(R.drawable.playd);
                mPlayTime.setText("00:00");
                mSeekBar.setProgress(0);
            }
        });

        fvLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click on the panel container toggles the bar the same way as a tap on the
                // video.
                showOrHide(mBottomView, mHandler, hideRunnable);
            }
        });

        // Wraps the view's size and centres it in its RelativeLayout parent, so the view's own
        // measurement decides its box.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        mVideo.setLayoutParams(layoutParams);
    }

    /**
     * Repeats playVideo for panel two with mediaPlayer2, timer2, mHandler2, svLay and the second
     * set of controls; playVideo3 and playVideo4 do the same with their own fields.
     */
    private void playVideo2(int pos) {
        mediaPlayer2 = null;
        mVideo2.setVideoPath(PLATROOT_SUtil.videoPath.get(pos));
        mVideo2.requestFocus();
        mVideo2.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mediaPlayer2 = mp;
                setVolume(mute_btn2.getVisibility() == View.VISIBLE ? 100 : 0, mp);
                mVideo2.setVideoWidth(mp.getVideoWidth());
                mVideo2.setVideoHeight(mp.getVideoHeight());
                mVideo2.start();
                mPlay2.setImageResource(R.drawable.paused);
                if (playTime2 != 0)
                    mVideo2.seekTo(playTime2);
                mHandler2.removeCallbacks(hideRunnable2);
                mHandler2.postDelayed(hideRunnable2, HIDE_TIME);
                mDurationTime2.setText(formatTime(mVideo2.getDuration()));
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

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        mVideo2.setLayoutParams(layoutParams);
    }

    private void playVideo3(int pos) {
        mediaPlayer3 = null;
        mVideo3.setVideoPath(PLATROOT_SUtil.videoPath.get(pos));
        mVideo3.requestFocus();
        mVideo3.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mediaPlayer3 = mp;
                setVolume(mute_btn3.getVisibility() == View.VISIBLE ? 100 : 0, mp);
                mVideo3.setVideoWidth(mp.getVideoWidth());
                mVideo3.setVideoHeight(mp.getVideoHeight());
                mVideo3.start();
                mPlay3.setImageResource(R.drawable.paused);
                if (playTime3 != 0)
                    mVideo3.seekTo(playTime3);
                mHandler3.removeCallbacks(hideRunnable3);
                mHandler3.postDelayed(hideRunnable3, HIDE_TIME);
                mDurationTime3.setText(formatTime(mVideo3.getDuration()));
                if (timer3 != null) timer3.cancel();
                timer3 = new Timer();
                timer3.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        mHandler3.sendEmptyMessage(1);
                    }
                }, 0, 1000);
            }
        });

        mVideo3.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mPlay3.setImageResource(R.drawable.playd);
                mPlayTime3.setText("00:00");
                mSeekBar3.setProgress(0);
            }
        });

        tvLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOrHide(mBottomView3, mHandler3, hideRunnable3);
            }
        });

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        mVideo3.setLayoutParams(layoutParams);
    }

    private void playVideo4(int pos) {
        mediaPlayer4 = null;
        mVideo4.setVideoPath(PLATROOT_SUtil.videoPath.get(pos));
        mVideo4.requestFocus();
        mVideo4.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mediaPlayer4 = mp;
                setVolume(mute_btn4.getVisibility() == View.VISIBLE ? 100 : 0, mp);
                mVideo4.setVideoWidth(mp.getVideoWidth());
                mVideo4.setVideoHeight(mp.getVideoHeight());
                mVideo4.start();
                mPlay4.setImageResource(R.drawable.paused);
                if (playTime4 != 0)
                    mVideo4.seekTo(playTime4);
                mHandler4.removeCallbacks(hideRunnable4);
                mHandler4.postDelayed(hideRunnable4, HIDE_TIME);
                mDurationTime4.setText(formatTime(mVideo4.getDuration()));
                if (timer4 != null) timer4.cancel();
                timer4 = new Timer();
                timer4.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        mHandler4.sendEmptyMessage(1);
                    }
                }, 0, 1000);
            }
        });

        mVideo4.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mPlay4.setImageResource(R.drawable.playd);
                mPlayTime4.setText("00:00");
                mSeekBar4.setProgress(0);
            }
        });

        foLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOrHide(mBottomView4, mHandler4, hideRunnable4);
            }
        });

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        mVideo4.setLayoutParams(layoutParams);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.play_btn:
                // The "paused" drawable is shown while a video plays and "playd" while it is
                // paused, so the icon always names the next action.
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
            case R.id.play_btn3:
                if (mVideo3.isPlaying()) {
                    mVideo3.pause();
                    mPlay3.setImageResource(R.drawable.playd);
                } else {
                    mVideo3.start();
                    mPlay3.setImageResource(R.drawable.paused);
                }
                break;
            case R.id.play_btn4:
                if (mVideo4.isPlaying()) {
                    mVideo4.pause();
                    mPlay4.setImageResource(R.drawable.playd);
                } else {
                    mVideo4.start();
                    mPlay4.setImageResource(R.drawable.paused);
                }
                break;
            case R.id.mute_btn:
                // mediaPlayer may still be null before the video prepares; the button swap still
                // records the mute state, which onPrepared later reads.
                setVolume(0, mediaPlayer);
                mute_btn.setVisibility(View.GONE);
                unmute_btn.setVisibility(View.VISIBLE);
                break;
            case R.id.unmute_btn:
                setVolume(100, mediaPlayer);
                mute_btn.setVisibility(View.VISIBLE);
                unmute_btn.setVisibility(View.GONE);
                break;
            case R.id.mute_btn2:
                setVolume(0, mediaPlayer2);
                mute_btn2.setVisibility(View.GONE);
                unmute_btn2.setVisibility(View.VISIBLE);
                break;
            case R.id.unmute_btn2:
                setVolume(100, mediaPlayer2);
                mute_btn2.setVisibility(View.VISIBLE);
                unmute_btn2.setVisibility(View.GONE);
                break;
            case R.id.mute_btn3:
                setVolume(0, mediaPlayer3);
                mute_btn3.setVisibility(View.GONE);
                unmute_btn3.setVisibility(View.VISIBLE);
                break;
            case R.id.unmute_btn3:
                setVolume(100, mediaPlayer3);
                mute_btn3.setVisibility(View.VISIBLE);
                unmute_btn3.setVisibility(View.GONE);
                break;
            case R.id.mute_btn4:
                setVolume(0, mediaPlayer4);
                mute_btn4.setVisibility(View.GONE);
                unmute_btn4.setVisibility(View.VISIBLE);
                break;
            case R.id.unmute_btn4:
                setVolume(100, mediaPlayer4);
                mute_btn4.setVisibility(View.VISIBLE);
                unmute_btn4.setVisibility(View.GONE);
                break;
        }
    }

    // Maps a 0..100 level onto a logarithmic volume scale
    private void setVolume(int per, MediaPlayer mediaPlayer) {
        // Inverts the level so the logarithm measures the distance from full volume: an input of
        // 100 gives per 0, the per > 0 check avoids log(0), and vol becomes 1.
        per = 100 - per;
        // vol is 1 - ln(per)/ln(100): an input of 0 gives per 100 and vol 0, and an input of 50
        // gives 1 - 3.912/4.605, about 0.15. The callers here pass only 0 and 100.
        float vol = (float) (1 - (per > 0 ? Math.log(per) : 0) / Math.log(100));
        // Null until the panel's video has prepared; onPrepared then applies the mute state the
        // buttons show.
        if (mediaPlayer != null)
            mediaPlayer.setVolume(vol, vol);
    }

    /**
     * Set to true at the end of every brightness or volume gesture.
     */
    boolean isClick = true;
}
