/*
 * Plays one video from a path extra in a floating overlay window that can be dragged, resized,
 * paused, looped, muted and closed. onStartCommand reads the video's size with a short-lived
 * MediaPlayer, fits that size into half the screen, builds and adds the window, and wires up the
 * buttons. Playback only begins in onSurfaceTextureAvailable, once the TextureView's surface
 * exists. The drag and resize listeners, resetLayout and the display listener all edit the single
 * layoutParams object and push it with updateViewLayout, so they share scale, bounds and the base
 * size. Teardown goes through stopOverlay, from the remove button, onDestroy, a removed display or
 * a playback failure.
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

import tasks.ControlsHideTask;

import com.alvonex.multiscreenvideoplayer2019.R;

public class VideoSecondService extends Service implements TextureView.SurfaceTextureListener {

    public WindowManager windowManager;
    public DisplayManager displayManager;
    public Display display;

    public FrameLayout rootLayout;
    public WindowManager.LayoutParams layoutParams;

    public ImageView removeButton;
    public ImageView resizeButton;
    public ImageView playPauseButton;
    public ImageView repeatButton;
    public ImageView volumeButton;
    public ImageView backgroundImage;
    public TextureView textureView;
    public MediaPlayer mediaPlayer;


    public DisplayMetrics metrics = new DisplayMetrics();
    public Handler handler = new Handler();

    /**
     * Screen size in pixels from the default display's metrics, refreshed in onDisplayChanged;
     * statusBarHeight is 0 when the platform dimen is not found.
     */
    public int screenWidth, screenHeight, statusBarHeight;
    /**
     * Hold the raw video size after the probe, then the fitted half-screen size; resetLayout
     * copies them into baseWidth and baseHeight.
     */
    public int videoHeight, videoWidth;
    public float baseWidth, baseHeight;

    public String videoPath;
    /**
     * Multiplier on the base size, set by the resize handle within 0.5 to 2 and reused by
     * resetLayout, so a chosen size survives a display change.
     */
    public float scale = 1;
    /**
     * Area the window's top-left corner is kept in, less the window's own size: the full width,
     * from below the status bar to the screen bottom.
     */
    public Rect bounds = new Rect();

    /**
     * isPlaying starts true because the surface callback starts playback on its own.
     */
    public boolean isPlaying = true, volumeOn;

    public VideoSecondService() {

    }

    @Override
    public IBinder onBind(Intent intent) {
        // throw null raises a NullPointerException, so binding is not offered and the service only
        // works when started.
        throw null;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // If stopOverlay already ran, for example from the remove button, the serviceRunning check
        // turns this call into a no-op.
        stopOverlay();
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("VideoFirstService", "onStartCommand");
        volumeOn=true;

        // The same path is read again in onSurfaceTextureAvailable for the player that actually
        // plays.
        videoPath = intent.getStringExtra("path");

        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        displayManager = (DisplayManager) getSystemService(DISPLAY_SERVICE);
        display = windowManager.getDefaultDisplay();

        Resources myResources = getResources();
        int idStatusBarHeight = myResources.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when no such resource exists, hence the fallback to 0.
        statusBarHeight = idStatusBarHeight > 0 ? myResources.getDimensionPixelSize(idStatusBarHeight) : 0;

        display.getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

        // This player is only used to read the video size. onSurfaceTextureAvailable releases it
        // and replaces it with a new player bound to the surface.
        mediaPlayer = new MediaPlayer();

        try {
            mediaPlayer.setDataSource(this, Uri.parse(videoPath));
            mediaPlayer.prepare();
            videoHeight = mediaPlayer.getVideoHeight();
            videoWidth = mediaPlayer.getVideoWidth();

        } catch (Exception ex) {
            // A failure here leaves videoWidth and videoHeight as they were, so the zero check
            // below decides whether to go on.
            ex.toString();
        }
        // Without a readable video size (unreadable path, audio-only file) no window is added:
        // the service stops and frees its pop-up slot.
        if (videoWidth == 0 || videoHeight == 0) {
            mediaPlayer.release();
            mediaPlayer = null;
            ServiceCounter.secondaryCount--;
            stopSelf();
            Toast.makeText(this, "Unable to Play", Toast.LENGTH_SHORT).show();
            return START_NOT_STICKY;
        }


        // Fit the video into half of the screen while keeping its aspect ratio.
        try {

            // Fits the video into half the screen, keeping its aspect ratio. Example: screen
            // 1080x1920 gives a 540x960 box; a 1920x1080 video gives 1080*540/1920 = 303, so the
            // result is 540x303.
            int maxWidth = screenWidth / 2, maxHeight = screenHeight / 2, ratioWidth = videoWidth, ratioHeight = videoHeight, tempWidthF, tempHeightF;

            if (ratioWidth >= ratioHeight) {

                tempWidthF = (ratioHeight * maxWidth) / ratioWidth;
                if (tempWidthF > maxHeight) {

                    tempWidthF = (maxWidth * maxHeight) / tempWidthF;
                    tempHeightF = maxHeight;
                } else {

                    tempHeightF = tempWidthF;
                    tempWidthF = maxWidth;
                }

            } else {

                // Portrait case works from the height. Example: screen 1920x1080 gives a 960x540
                // box; a 1080x1920 video gives 1080*540/1920 = 303, which fits within 960, so the
                // result is 303x540.
                tempWidthF = (ratioWidth * maxHeight) / ratioHeight;
                if (tempWidthF > maxWidth) {

                    tempHeightF = (maxHeight * maxWidth) / tempWidthF;
                    tempWidthF = maxWidth;
                } else {

                    tempHeightF = maxHeight;
                }
            }

            // From here on these fields hold the fitted size, not the raw one.
            videoHeight = tempHeightF;
            videoWidth = tempWidthF;

        } catch (Exception ex) {
            ex.toString();
        }


        // With a null handler, callbacks arrive on the looper of the calling thread, which is the
        // main thread here.
        displayManager.registerDisplayListener(displayListener, null);

        rootLayout = (FrameLayout) LayoutInflater.from(this).inflate(R.layout.ntmvrmvro_video_service, null);
        textureView = rootLayout.findViewById(R.id.video_view);
        removeButton = rootLayout.findViewById(R.id.remove_button);
        resizeButton = rootLayout.findViewById(R.id.resize_button);
        playPauseButton = rootLayout.findViewById(R.id.pauseplay);
        repeatButton = rootLayout.findViewById(R.id.repeat);
        volumeButton= rootLayout.findViewById(R.id.volume);
        backgroundImage= rootLayout.findViewById(R.id.bg_img);

        int layoutFlag;
        // TYPE_APPLICATION_OVERLAY is the overlay type apps must use from Android O on; older
        // versions use TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutFlag = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutFlag = WindowManager.LayoutParams.TYPE_PHONE;
        }

        layoutParams = new WindowManager.LayoutParams(layoutFlag);
        // NOT_FOCUSABLE leaves key input with the app below, and NOT_TOUCH_MODAL passes touches
        // outside the window through to it, so only the video box takes input.
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED |
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.alpha = 1f;
        // TOP|LEFT makes layoutParams.x and y offsets from the top-left corner, which is what
        // bounds and clamp assume.
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;

        // resetLayout fills in the size and position, so it has to run before addView reads
        // layoutParams.
        resetLayout();
        windowManager.addView(rootLayout, layoutParams);
        // Set once the window is added; stopOverlay checks it before removing the window.
        serviceRunning = true;

        // Playback starts when this listener sees the surface, which exists only once the view is
        // attached.
        textureView.setSurfaceTextureListener(this);
        rootLayout.setOnTouchListener(dragListener);
        resizeButton.setOnTouchListener(resizeListener);

        removeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopOverlay();
                stopSelf();
            }
        });

        playPauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // isPlaying mirrors the player state; only the pause path forces the controls
                // visible.
                if (mediaPlayer.isPlaying() == false) {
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

        repeatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mediaPlayer != null) {

                    // Only the looping flag changes here; the completion listener reads it to
                    // decide whether to show the stopped state.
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

        volumeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // volumeOn is tracked here rather than read from the player; muting sets both
                // channels to 0.
                if(volumeOn){

                    volumeButton.setImageResource(R.drawable.volume_off);

                    if (mediaPlayer != null) {
                        mediaPlayer.setVolume(0,0);
                    }

                    volumeOn=false;
                }
                else{

                    volumeButton.setImageResource(R.drawable.volume_on);
                    volumeOn=true;

                    if (mediaPlayer != null) {
                        mediaPlayer.setVolume(1,1);
                    }
                }

            }
        });

        // The ControlsHideTask gets this service and runs 2000 ms later on handler; stopOverlay
        // drops it if it is still pending.
        handler.postDelayed(new ControlsHideTask(this), 2000);


        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;

        // Sizes scale with the screen width against a 1080-pixel reference, multiplying before
        // dividing so integer division loses little. Example: width 720 gives 720*82/1080 = 54 px
        // for the remove button and 720*20/1080 = 13 px margins.
        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(width * 82 / 1080, width * 82 / 1080);
        layoutParams2.gravity = Gravity.RIGHT;
        layoutParams2.setMargins(0, width * 20 / 1080, width * 20 / 1080, 0);
        removeButton.setLayoutParams(layoutParams2);

        FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(width * 70 / 1080, width * 70 / 1080);
        layoutParams3.gravity = Gravity.CENTER;
        playPauseButton.setLayoutParams(layoutParams3);

        FrameLayout.LayoutParams layoutParams4 = new FrameLayout.LayoutParams(width * 70 / 1080, width * 70 / 1080);
        layoutParams4.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;;
        layoutParams4.setMargins(0, 0, 0, width * 20 / 1080);
        volumeButton.setLayoutParams(layoutParams4);

        FrameLayout.LayoutParams layoutParams5 = new FrameLayout.LayoutParams(width * 70 / 1080, width * 70 / 1080);
        layoutParams5.gravity = Gravity.BOTTOM|Gravity.RIGHT;
        layoutParams5.setMargins(0, 0, width * 50 / 1080, width * 20 / 1080);
        resizeButton.setLayoutParams(layoutParams5);

        // The background strip spans the full screen width and is 109/1080 of it tall, for example
        // 109 px at width 1080.
        FrameLayout.LayoutParams layoutParams6=new FrameLayout.LayoutParams(width * 1080 / 1080, width * 109 / 1080);
        layoutParams6.gravity = Gravity.BOTTOM;
        backgroundImage.setLayoutParams(layoutParams6);

        return START_NOT_STICKY;
    }


    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        Log.d("VideoFirstService", "onSurfaceTextureAvailable");
        // Wraps the TextureView's SurfaceTexture so MediaPlayer can render into it.
        Surface surface1 = new Surface(surface);

        try {

            // The size-reading player from onStartCommand is released before it is replaced.
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(this, Uri.parse(videoPath));
            // The surface is attached before prepare, so frames go into the overlay from the first
            // one.
            mediaPlayer.setSurface(surface1);
            mediaPlayer.prepare();
            mediaPlayer.start();

            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {

                    // When the video ends without looping, the UI switches to its paused state so
                    // the play button can restart it.
                    if (!mediaPlayer.isLooping()) {
                        playPauseButton.setImageResource(R.drawable.play);
                        isPlaying = false;
                        showControls();
                    }

                }
            });
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        } catch (Exception ex) {
            ex.printStackTrace();
            // performClick runs the remove button's handler, which stops both the overlay and the
            // service.
            removeButton.performClick();
            Toast.makeText(this, "Unable to Play", Toast.LENGTH_SHORT).show();
        }


    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        Log.d("VideoFirstService", "onSurfaceTextureSizeChanged");
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        Log.d("VideoFirstService", "onSurfaceTextureDestroyed");
        // The player is released along with the surface; mediaPlayer is left null, and the repeat
        // and volume handlers check for that.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }



    public final View.OnTouchListener dragListener = new View.OnTouchListener() {

        private int startX, startY;
        private float startRawX, startRawY;

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            // Any touch on the window, whether a drag or a tap, shows the controls.
            showControls();

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // The window's starting position and the finger's raw position are saved; each
                    // move is measured from them, so rounding errors do not add up over a drag.
                    startX = layoutParams.x;
                    startY = layoutParams.y;
                    startRawX = event.getRawX();
                    startRawY = event.getRawY();
                    // Returning true on DOWN makes the view receive the rest of the gesture.
                    return true;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    return true;

                case MotionEvent.ACTION_MOVE:
                    int diffX = (int) (event.getRawX() - startRawX);
                    int diffY = (int) (event.getRawY() - startRawY);

                    // Clamped so the whole window stays in bounds. Example: bounds right 1080 and
                    // width 540 allow x from 0 to 540, so a drag to x=700 stops at 540.
                    layoutParams.x = clamp(bounds.left, bounds.right - Math.round(Math.round(layoutParams.width)), startX + diffX);
                    layoutParams.y = clamp(bounds.top, bounds.bottom - Math.round(Math.round(layoutParams.height)), startY + diffY);
                    windowManager.updateViewLayout(rootLayout, layoutParams);

                    return true;
            }

            return false;
        }
    };

    public final View.OnTouchListener resizeListener = new View.OnTouchListener() {

        private float lastRawX;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            showControls();

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    int startX = layoutParams.x;
                    int startY = layoutParams.y;
                    // Unlike the drag, resizing is incremental: lastRawX advances with every MOVE
                    // event.
                    lastRawX = event.getRawX();
                    event.getRawY();

                    return true;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    return true;

                case MotionEvent.ACTION_MOVE:
                    float rawX = event.getRawX();
                    event.getRawY();
                    int diffX = (int) (rawX - lastRawX);

                    // Only horizontal movement counts; the height follows from baseHeight, which
                    // keeps the aspect ratio. Example: scale 1, width 540, and a finger move of 54
                    // px right give 1*(54+540)/540 = 1.1, so a 540x303 base becomes 594x333.
                    float newScale = scale * (diffX + layoutParams.width) / layoutParams.width;

                    // Keep the overlay between half and double its base size.
                    if (newScale < 0.5f) {
                        newScale = 0.5f;
                    } else if (newScale > 2.0f) {
                        newScale = 2.0f;
                    }
                    scale = newScale;

                    layoutParams.width = Math.round(baseWidth * scale);
                    layoutParams.height = Math.round(baseHeight * scale);
                    windowManager.updateViewLayout(rootLayout, layoutParams);

                    lastRawX = rawX;
                    return true;
            }

            return false;
        }
    };


    /**
     * Runs at most once per start, guarded by the static serviceRunning flag. The window is torn
     * down only when ServiceCounter.secondaryCount is exactly 1, and the count is then decremented.
     */
    public final void stopOverlay() {
        if (!VideoSecondService.serviceRunning) {
            return;
        }

        serviceRunning = false;

        if (ServiceCounter.secondaryCount == 1) {
            // Stops this pop-up's own service, alongside this overlay.
            stopSelf();
            // Pending tasks such as the hide task, the display listener and the window are all
            // dropped before the count goes down.
            handler.removeCallbacksAndMessages(null);
            displayManager.unregisterDisplayListener(displayListener);
            windowManager.removeView(rootLayout);
            ServiceCounter.secondaryCount--;
        }

    }

    /**
     * Follows only the display captured in onStartCommand; events for other displays are ignored.
     */
    public final DisplayManager.DisplayListener displayListener = new DisplayManager.DisplayListener() {
        @Override
        public void onDisplayAdded(int displayId) {
            Log.d("VideoFirstService", "onDisplayAdded");
        }

        @Override
        public void onDisplayChanged(int displayId) {
            Log.d("VideoFirstService", "onDisplayChanged");

            if (displayId == display.getDisplayId()) {

                // Example: rotating a 1080x1920 screen to 1920x1080 refreshes the size, and
                // resetLayout moves the window back to the new bottom-right corner.
                display.getMetrics(metrics);
                screenWidth = metrics.widthPixels;
                screenHeight = metrics.heightPixels;
                resetLayout();
                // The fields are refreshed even after teardown, but the window is only updated
                // while it is still added.
                if (!serviceRunning) {
                    return;
                }

                resetLayout();
                windowManager.updateViewLayout(rootLayout, layoutParams);

            }

        }

        @Override
        public void onDisplayRemoved(int displayId) {
            Log.d("VideoFirstService", "onDisplayRemoved");

            if (displayId == display.getDisplayId()) {

                // Losing that display tears down the overlay.
                stopOverlay();
            }
        }
    };

    /**
     * min is checked before max, so when max falls below min because the window is larger than the
     * bounds, any value at or above min yields max. Example: min 24, max 0 and value 30 return 0.
     */
    public final int clamp(int min, int max, int value) {
        if (value < min) {
            return min;
        }
        if (value > max) {
            return max;
        }
        return value;
    }

    public final void resetLayout() {

        // The base size is the fitted video size; scale applies on top of it.
        baseHeight = videoHeight;
        baseWidth = videoWidth;

        bounds = new Rect(0, statusBarHeight, screenWidth, screenHeight);
        // By default the window goes to the bottom-right corner. Example: on a 1080x1920 screen, a
        // 540x303 window at scale 1 gets x = 1080-540 = 540 and y = 1920-303 = 1617, both within
        // their limits.
        layoutParams.x = clamp(bounds.left, bounds.right - Math.round(Math.round(scale * baseWidth)), Math.round(screenWidth - (scale * baseWidth)));
        layoutParams.y = clamp(bounds.top, bounds.bottom - Math.round(scale * baseHeight), Math.round(screenHeight - (scale * baseHeight)));
        layoutParams.width = Math.round(scale * baseWidth);
        layoutParams.height = Math.round(scale * baseHeight);

    }

    /**
     * Static, so it is shared by every instance of this class in the process.
     */
    public static boolean serviceRunning = false;

    public void showControls() {

        playPauseButton.setVisibility(View.VISIBLE);
        removeButton.setVisibility(View.VISIBLE);
        resizeButton.setVisibility(View.VISIBLE);
        // The repeat button is set INVISIBLE, which keeps its layout space, while every other
        // control is shown.
        repeatButton.setVisibility(View.INVISIBLE);
        volumeButton.setVisibility(View.VISIBLE);
        backgroundImage.setVisibility(View.VISIBLE);

    }
}
