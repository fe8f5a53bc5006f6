/*
 * Plays a video from a path in a floating, draggable and resizable window drawn over other apps.
 * onStartCommand reads the video size with a first MediaPlayer, fits it into half the screen,
 * inflates the overlay, adds it through WindowManager and wires the buttons. Playback starts only
 * once the TextureView's surface exists, where a second MediaPlayer is created on that surface.
 * The move and resize touch listeners and the display listener all edit the shared layoutParams
 * and push it back with updateViewLayout. Teardown goes through hideOverlay, gated by the static
 * isShowing flag and ServiceCounter.tertiaryCount.
 */
package com.alvonex.service;

import android.app.Service;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.display.DisplayManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import service.ServiceCounter;

import com.alvonex.multiscreenvideoplayer2019.R;

import tasks.ControlsHideTask;

public class VideothreeService
        extends Service
        implements TextureView.SurfaceTextureListener {

    /**
     * Static, so it is shared by every instance of this class in the process; it is set true right
     * after addView and cleared by hideOverlay.
     */
    public static boolean isShowing = false;
    // media player
    public MediaPlayer mediaPlayer;
    // window manager
    public WindowManager windowManager;
    public DisplayManager displayManager;
    // overlay view
    public FrameLayout overlayLayout;
    public TextureView videoView;
    public ImageView removeButton;
    public ImageView resizeButton;
    public ImageView playPauseButton;
    public ImageView repeatButton;
    public ImageView volumeButton;
    public ImageView backgroundImage;
    public WindowManager.LayoutParams layoutParams;
    public Display display;
    public DisplayMetrics displayMetrics = new DisplayMetrics();
    // screen related properties
    public int screenWidth;
    public int screenHeight;
    public int statusBarHeight;
    /**
     * baseWidth and baseHeight hold the fitted video size from onStartCommand; the window's size
     * is always these times scale.
     */
    public float baseWidth;
    public float baseHeight;
    /**
     * Area the window may occupy, from just below the status bar to the screen edges; rebuilt on
     * each updateLayout call.
     */
    public Rect bounds = new Rect();
    /**
     * Size multiplier changed by the resize handle and clamped to the range 0.5 to 2.0.
     */
    public float scale = 1.0f;
    public String videoPath;
    // handler for hiding controls
    public Handler handler = new Handler();
    /**
     * These first hold the size the media player reports, then are overwritten with the size
     * fitted to half the screen.
     */
    public int videoHeight, videoWidth;
    public boolean isPlaying = true;
    public boolean soundOn;

    @Override
    public IBinder onBind(Intent intent) {
        throw null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hideOverlay();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The starting intent must carry the video URI string under the "path" extra.
        Log.d("VideoFirstService", "onStartCommand");
        soundOn = true;
        // get the data
        videoPath = intent.getStringExtra("path");
        // window manager
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // display manager
        displayManager = (DisplayManager) getSystemService(DISPLAY_SERVICE);
        // get display
        display = windowManager.getDefaultDisplay();
        // get status bar height
        Resources resources = this.getResources();
        // getIdentifier returns 0 when the platform has no such dimension, in which case the
        // window may reach the very top of the screen.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = resources.getDimensionPixelSize(resourceId);
        } else {
            statusBarHeight = 0;
        }
        // get display metrics
        display.getMetrics(displayMetrics);
        // save screen height and width
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        // set data source of media player
        mediaPlayer = new MediaPlayer();
        try {
            // prepare runs synchronously only to learn the video size. An exception is swallowed,
            // leaving the size fields at their current values, which on a fresh service are 0 and
            // so hit the check below.
            mediaPlayer.setDataSource(this, Uri.parse(videoPath));
            mediaPlayer.prepare();
            // get video properties
            videoHeight = mediaPlayer.getVideoHeight();
            videoWidth = mediaPlayer.getVideoWidth();
        } catch (Exception e) {
            e.toString();
        }
        // Without a readable video size (unreadable path, audio-only file) no window is added:
        // the service stops and frees its pop-up slot.
        if (videoWidth == 0 || videoHeight == 0) {
            mediaPlayer.release();
            mediaPlayer = null;
            ServiceCounter.tertiaryCount--;
            stopSelf();
            Toast.makeText(this, "Unable to Play", Toast.LENGTH_SHORT).show();
            return START_NOT_STICKY;
        }
        try {
            // aspect ratio
            int maxHeight = screenHeight / 2;
            int maxWidth = screenWidth / 2;
            // Integer division truncates each result. The over-limit branch is reached only when
            // the half-screen box is wider than tall, e.g. a 1920x1080 screen gives 960x540, and a
            // 1000x1000 video gives 960 > 540, so the window becomes 540x540.
            if (videoWidth >= videoHeight) {
                // Fits the video into half the screen while keeping its aspect ratio. For example,
                // on a 1080x1920 screen the box is 540x960, and a 1920x1080 video gives
                // 1080*540/1920 = 303, so the window is 540x303.
                int possibleHeightFinal = videoHeight * maxWidth / videoWidth;
                if (possibleHeightFinal > maxHeight) {
                    videoHeight = maxHeight;
                    videoWidth = maxWidth * maxHeight / possibleHeightFinal;
                } else {
                    videoHeight = possibleHeightFinal;
                    videoWidth = maxWidth;
                }
            } else {
                // Portrait example: a 1080x1920 video on a 1080x1920 screen gives 1080*960/1920 =
                // 540, which is not above 540, so the window is 540x960.
                int possibleWidthFinal = videoWidth * maxHeight / videoHeight;
                if (possibleWidthFinal > maxWidth) {
                    videoWidth = maxWidth;
                    videoHeight = maxHeight * maxWidth / possibleWidthFinal;
                } else {
                    videoWidth = possibleWidthFinal;
                    videoHeight = maxHeight;
                }
            }
        } catch (Exception e) {
            e.toString();
        }
        // attach display listener
        displayManager.registerDisplayListener(displayListener, null);
        // overlay layout
        overlayLayout = (FrameLayout) LayoutInflater.from(this)
                .inflate(R.layout.ntmvrmvro_video_service, null);
        // The layout was inflated without a parent, so its size comes only from layoutParams,
        // which updateLayout fills.
        videoView = overlayLayout.findViewById(R.id.video_view);
        removeButton = overlayLayout.findViewById(R.id.remove_button);
        resizeButton = overlayLayout.findViewById(R.id.resize_button);
        playPauseButton = overlayLayout.findViewById(R.id.pauseplay);
        repeatButton = overlayLayout.findViewById(R.id.repeat);
        volumeButton = overlayLayout.findViewById(R.id.volume);
        backgroundImage = overlayLayout.findViewById(R.id.bg_img);

        // add overlay layout to screen
        // initial position and size of layout
        int type = WindowManager.LayoutParams.TYPE_PHONE;
        // From Android O, TYPE_APPLICATION_OVERLAY is the window type apps must use for windows
        // over other apps; older versions use TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }
        layoutParams = new WindowManager.LayoutParams(type);
        // NOT_FOCUSABLE keeps key input with the app behind, NOT_TOUCH_MODAL lets touches outside
        // the window reach other windows, and LAYOUT_NO_LIMITS lets the window extend past the
        // screen.
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.alpha = 1.0f;
        // Top-left gravity makes x and y plain offsets from the screen's top-left corner, which
        // the clamp arithmetic relies on.
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        // add overlay to screen
        updateLayout();
        windowManager.addView(overlayLayout, layoutParams);
        isShowing = true;
        // set listener on texture view
        videoView.setSurfaceTextureListener(this);
        // attach listeners to buttons
        overlayLayout.setOnTouchListener(moveListener);
        resizeButton.setOnTouchListener(resizeListener);
        removeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // exit window
                hideOverlay();
                // onDestroy then calls hideOverlay again, which returns at once because isShowing
                // is already false.
                stopSelf();
            }
        });

        //paly and pause button
        playPauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle reads the player's real state rather than isPlaying; only pausing
                // re-shows the controls.
                if (!mediaPlayer.isPlaying()) {
                    mediaPlayer.start();
                    playPauseButton.setImageResource(R.drawable.pause);
                    isPlaying = true;
                } else {
                    mediaPlayer.pause();
                    playPauseButton.setImageResource(R.drawable.play);
                    isPlaying = false;
                    showControls();

                }
            }
        });

        // Repeat Button
        repeatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediaPlayer != null) {
                    // Looping is checked by the completion listener, so a looping video never
                    // switches the button back to the play icon.
                    if (!mediaPlayer.isLooping()) {
                        repeatButton.setImageResource(R.drawable.ic_loop_black_24dp);
                        mediaPlayer.setLooping(true);
                    } else {
                        repeatButton.setImageResource(R.drawable.ic_loop_black_24dp);
                        mediaPlayer.setLooping(false);
                    }
                }
            }
        });

        // volume button
        volumeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setVolume changes only this player's output level, not the device's stream
                // volume.
                if (soundOn) {
                    volumeButton.setImageResource(R.drawable.volume_off);
                    if (mediaPlayer != null) {
                        mediaPlayer.setVolume(0, 0);
                    }
                    soundOn = false;
                } else {
                    volumeButton.setImageResource(R.drawable.volume_on);
                    soundOn = true;
                    if (mediaPlayer != null) {
                        mediaPlayer.setVolume(1, 1);
                    }
                }
            }
        });
        // hide controls after some time
        handler.postDelayed(new ControlsHideTask(this), 2000);

        //responsive buttons size
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int screenHeight = getResources().getDisplayMetrics().heightPixels;

        int removeButtonSize = (screenWidth * 82) / 1080; // 82px on 1080px screen
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(removeButtonSize, removeButtonSize);
        params.gravity = Gravity.RIGHT;
        int margin = (screenWidth * 20) / 1080; // 20px on 1080px screen
        params.setMargins(0, margin, margin, 0);
        removeButton.setLayoutParams(params);

        int playPauseButtonSize = (screenWidth * 70) / 1080; // 70px on 1080px screen
        FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(playPauseButtonSize, playPauseButtonSize);
        params1.gravity = Gravity.CENTER;
        playPauseButton.setLayoutParams(params1);

        FrameLayout.LayoutParams params3 = new FrameLayout.LayoutParams(playPauseButtonSize, playPauseButtonSize);
        params3.gravity = Gravity.BOTTOM | Gravity.CENTER;
        params3.setMargins(0, 0, 0, (screenWidth * 20) / 1080);
        volumeButton.setLayoutParams(params3);

        FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(playPauseButtonSize, playPauseButtonSize);
        params2.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        params2.setMargins(0, 0, (screenWidth * 50) / 1080, (screenWidth * 20) / 1080);
        resizeButton.setLayoutParams(params2);

        // A full-width strip whose height is 109/1080 of the screen width, e.g. 109 px on 1080 and
        // 72 px on 720.
        FrameLayout.LayoutParams params4 = new FrameLayout.LayoutParams((screenWidth * 1080) / 1080, (screenWidth * 109) / 1080);
        params4.gravity = Gravity.BOTTOM;
        backgroundImage.setLayoutParams(params4);


        // do not restart after being killed
        return START_NOT_STICKY;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        Log.d("VideoFirstService", "onSurfaceTextureAvailable");
        Surface s = new Surface(surface);
        try {
            // create media player, releasing the size-reading one from onStartCommand
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(this, Uri.parse(videoPath));
            mediaPlayer.setSurface(s);
            mediaPlayer.prepare();
            mediaPlayer.start();
            // show controls when playback ends without looping
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Reads the field rather than mp; both refer to the player created just above.
                    if (!mediaPlayer.isLooping()) {
                        playPauseButton.setImageResource(R.drawable.play);
                        isPlaying = false;
                        showControls();

                    }
                }
            });
            //set audio stream type
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        } catch (Exception e) {
            e.printStackTrace();
            removeButton.performClick();
            Toast.makeText(this, "Unable to Play", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        Log.d("VideoFirstService", "onSurfaceTextureDestroyed");
        // Once the surface is gone the player is released and nulled, so the handlers that check
        // for null then do nothing.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        return false;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        Log.d("VideoFirstService", "onSurfaceTextureSizeChanged");
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    // Overlay touch listener
    public final View.OnTouchListener moveListener = new View.OnTouchListener() {

        // Window position and raw finger position at ACTION_DOWN. Each move is measured from this
        // start point rather than from the previous event, so rounding errors do not build up.
        private int initialX;
        private int initialY;
        private float touchX;
        private float touchY;

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            // show control and auto hide
            showControls();

            int action = event.getAction();

            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    initialX = layoutParams.x;
                    initialY = layoutParams.y;
                    touchX = event.getRawX();
                    touchY = event.getRawY();
                    return true;

                case MotionEvent.ACTION_UP:
                    return true;
                case MotionEvent.ACTION_MOVE:
                    int deltaX = (int) (event.getRawX() - touchX);
                    int deltaY = (int) (event.getRawY() - touchY);
                    // Keeps the whole window inside bounds, e.g. on a 1080 px wide screen a 540 px
                    // window dragged to x = 700 stops at 540.
                    layoutParams.x = clamp(
                            bounds.left,
                            bounds.right - Math.round(Math.round(layoutParams.width)),
                            initialX + deltaX
                    );
                    layoutParams.y = clamp(
                            bounds.top,
                            bounds.bottom - Math.round(Math.round(layoutParams.height)),
                            initialY + deltaY
                    );
                    windowManager.updateViewLayout(overlayLayout, layoutParams);
                    return true;
                case MotionEvent.ACTION_CANCEL:
                    return true;
            }

            // Actions not listed return false and are left unconsumed.
            return false;
        }

    };

    // Resize touch listener
    public final View.OnTouchListener resizeListener = new View.OnTouchListener() {

        // Raw x of the previous event; resizing uses per-event steps, so it is updated on every
        // move.
        private float lastRawX;

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            // show controls
            showControls();

            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    int initialX = layoutParams.x;
                    int initialY = layoutParams.y;
                    lastRawX = event.getRawX();
                    float lastRawY = event.getRawY();
                    return true;
                case MotionEvent.ACTION_UP:
                    return true;
                case MotionEvent.ACTION_MOVE:
                    float rawXPos = event.getRawX();
                    float rawYPos = event.getRawY();
                    // update width
                    int deltaX = (int) (rawXPos - lastRawX);
                    // Only horizontal drag counts and height follows the aspect ratio. Example:
                    // width 540, scale 1.0, drag +54 gives newWidth 594 and newScale 1.1, so the
                    // window becomes 594 by round(303*1.1) = 333.
                    int newWidth = (layoutParams.width + deltaX);
                    float newScale = scale * newWidth / layoutParams.width;
                    scale = clamp(0.5f, 2.0f, newScale);
                    layoutParams.width = Math.round(baseWidth * scale);
                    layoutParams.height = Math.round(baseHeight * scale);
                    // update layout for it to take effect
                    windowManager.updateViewLayout(overlayLayout, layoutParams);
                    // update last raw x
                    lastRawX = rawXPos;
                    return true;
                case MotionEvent.ACTION_CANCEL:
                    return true;
            }
            return false;
        }

    };

    // Display Listener
    public final DisplayManager.DisplayListener displayListener = new DisplayManager.DisplayListener() {
        @Override
        public void onDisplayAdded(int displayId) {
            Log.d("VideoFirstService", "onDisplayAdded");
        }

        @Override
        public void onDisplayChanged(int displayId) {
            Log.d("VideoFirstService", "onDisplayChanged");
            // Only changes to the display holding the window matter; the metrics are re-read
            // because rotation swaps width and height.
            if (displayId == display.getDisplayId()) {
                display.getMetrics(displayMetrics);
                screenWidth = displayMetrics.widthPixels;
                screenHeight = displayMetrics.heightPixels;
                // update layout according to screen rotation
                updateLayout();
                // update if showing
                if (isShowing) {
                    updateLayout();
                    windowManager.updateViewLayout(overlayLayout, layoutParams);
                }
            }
        }

        @Override
        public void onDisplayRemoved(int displayId) {
            Log.d("VideoFirstService", "onDisplayRemoved");
            // Losing that display tears the window down through the same path as the remove
            // button.
            if (displayId == display.getDisplayId()) {
                hideOverlay();
            }
        }
    };

    /**
     * Puts the window in the bottom-right corner of bounds at its current scale and replaces any
     * dragged position. Example: on 1080x1920, a 540x303 window at scale 1 gets x = 540 and y =
     * 1617.
     */
    public final void updateLayout() {
        baseWidth = videoWidth;
        baseHeight = videoHeight;
        // update bounds
        bounds = new Rect(0, statusBarHeight, screenWidth, screenHeight);
        layoutParams.x = clamp(
                bounds.left,
                bounds.right - Math.round(Math.round(baseWidth * scale)),
                // set window at the end if it falls beyond bounds
                Math.round(screenWidth - (baseWidth * scale))
        );
        layoutParams.y = clamp(
                bounds.top,
                bounds.bottom - Math.round(baseHeight * scale),
                // set window at the end if it falls beyond bounds
                Math.round(screenHeight - (baseHeight * scale))
        );
        layoutParams.width = Math.round(baseWidth * scale);
        layoutParams.height = Math.round(baseHeight * scale);
    }

    /**
     * n below min returns min; otherwise the lower of n and max. If max is below min, any n at or
     * above min returns max, so the upper limit wins.
     */
    public final int clamp(int min, int max, int n) {
        if (n < min) {
            return min;
        }
        return Math.min(n, max);
    }

    /**
     * Float version used for the resize scale.
     */
    private float clamp(float min, float max, float n) {
        if (n < min) {
            return min;
        }
        return Math.min(n, max);
    }

    public void showControls() {
        playPauseButton.setVisibility(View.VISIBLE);
        removeButton.setVisibility(View.VISIBLE);
        resizeButton.setVisibility(View.VISIBLE);
        // The repeat button is kept invisible, while every other control is shown.
        repeatButton.setVisibility(View.INVISIBLE);
        volumeButton.setVisibility(View.VISIBLE);
        backgroundImage.setVisibility(View.VISIBLE);
    }

    /**
     * The static isShowing flag makes repeated calls do nothing. Teardown runs only when
     * ServiceCounter.tertiaryCount is 1, and then the counter is decremented.
     */
    public final void hideOverlay() {
        if (!isShowing) {
            return;
        }
        isShowing = false;
        if (ServiceCounter.tertiaryCount == 1) {
            // stopSelf leads later to onDestroy, whose hideOverlay call returns early because
            // isShowing was already cleared above.
            stopSelf();
            // remove handler
            handler.removeCallbacksAndMessages(null);
            // unregister listener
            displayManager.unregisterDisplayListener(displayListener);
            // remove overlay from window
            windowManager.removeView(overlayLayout);
            ServiceCounter.tertiaryCount--;
        }
    }

}
