/*
 * Plays a video file in a floating window drawn over other apps, sized to fit half the screen and
 * placed in its bottom-right corner. onStartCommand reads the video size with a probe MediaPlayer,
 * computes the fitted size, builds and adds the overlay window and wires its buttons. When the
 * TextureView's surface is ready, onSurfaceTextureAvailable starts the playing player on it. Drag
 * and resize touch listeners move or scale the window through the shared overlayParams, a display
 * listener re-lays it out on display changes, and stopOverlay tears it down together with
 * ServiceCounter.primaryCount.
 */
package com.alvonex.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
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

import com.alvonex.multiscreenvideoplayer2019.R;

import service.ServiceCounter;

public class VideoFirstService extends Service implements TextureView.SurfaceTextureListener {
    /**
     * Static, so it reflects whether an instance's overlay is up. It is set after the window is
     * added and cleared first thing in stopOverlay.
     */
    public static boolean isRunning = false;
    public TextureView videoView;
    public WindowManager windowManager;
    public WindowManager.LayoutParams overlayParams;
    /**
     * Top of the area the overlay may occupy, so the window is never dragged under the status bar.
     */
    public int statusBarHeight;
    public Handler handler = new Handler();
    public MediaPlayer mediaPlayer;
    public ImageView resizeButton;
    public ImageView removeButton;
    public FrameLayout overlayView;
    public DisplayMetrics displayMetrics = new DisplayMetrics();
    public DisplayManager displayManager;
    public Display display;
    /**
     * screenWidth and screenHeight are the display's pixel size. videoDisplayWidth and
     * videoDisplayHeight first hold the file's native size and are then overwritten with the
     * fitted on-screen size.
     */
    public int screenWidth, screenHeight, videoDisplayWidth, videoDisplayHeight;
    /**
     * Base size of the window at scale 1, copied from the videoDisplay size in layoutOverlay; the
     * resize listener multiplies these by overlayScale.
     */
    public float videoWidth, videoHeight;
    public ImageView playPauseButton;
    /**
     * Allowed area for the window's top-left corner: the full width, from statusBarHeight down to
     * screenHeight.
     */
    public Rect screenBounds = new Rect();

    /**
     * Scale applied to videoWidth and videoHeight; the resize listener keeps it between 0.5 and 2.
     */
    public float overlayScale = 1;
    public ImageView repeatButton;
    public ImageView volumeButton;
    public ImageView bgImage;
    public boolean isPlaying = true;
    public boolean isSoundOn ;
    public String videoPath;

    /**
     * Idempotent: a second call returns at once. The window is removed only while
     * ServiceCounter.primaryCount is 1, and the count then drops.
     */
    public final void stopOverlay() {
        if (!isRunning)
            return;
        isRunning = false;
        if (ServiceCounter.primaryCount == 1) {
            stopSelf();
            // Drops the pending hide-controls task so it does not run on the views of a removed
            // window.
            handler.removeCallbacksAndMessages(null);
            // Unregistered before removal so that a later display change cannot call
            // updateViewLayout on a window that is gone.
            displayManager.unregisterDisplayListener(displayListener);
            windowManager.removeView(overlayView);
            ServiceCounter.primaryCount--;
        }
    }

    /**
     * Resets the window to the bottom-right corner at the current scale. For x, the value
     * screenWidth - w equals the clamp's upper bound, so x is that unless it falls below 0.
     * Likewise y is screenHeight - h, raised to statusBarHeight if smaller. Example: on a
     * 1080x2280 screen, a fitted 540x303 video at scale 1 gives x = 540, y = 1977 and a size of
     * 540x303.
     */
    public final void layoutOverlay() {
        videoWidth = (float) videoDisplayWidth;
        videoHeight = (float) videoDisplayHeight;
        screenBounds = new Rect(0, statusBarHeight, screenWidth, screenHeight);
        overlayParams.x = clamp(screenBounds.left,
                screenBounds.right - Math.round(Math.round(videoWidth * overlayScale)),
                Math.round(screenWidth - (videoWidth * overlayScale)));
        overlayParams.y = clamp(screenBounds.top,
                screenBounds.bottom - Math.round(videoHeight * overlayScale),
                Math.round(screenHeight - (videoHeight * overlayScale)));
        overlayParams.width = Math.round(videoWidth * overlayScale);
        overlayParams.height = Math.round(videoHeight * overlayScale);
    }

    /**
     * Moves the window by the finger's travel since ACTION_DOWN, measured in raw screen
     * coordinates so that the window's own motion does not feed back into the delta.
     */
    public final View.OnTouchListener dragTouchListener = new View.OnTouchListener() {
        private float startRawX;
        private float startRawY;
        private int startParamX;
        private int startParamY;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            showControls();
            final int action = event.getAction();

            switch (action & MotionEvent.ACTION_MASK) {
                // The window position and touch point at press time are the base that every MOVE
                // is measured from.
                case MotionEvent.ACTION_DOWN:
                    startParamX = overlayParams.x;
                    startParamY = overlayParams.y;
                    startRawX = event.getRawX();
                    startRawY = event.getRawY();
                    break;
                // A cancelled gesture is consumed without moving the window.
                case MotionEvent.ACTION_CANCEL:
                    return true;
                case MotionEvent.ACTION_UP:
                    break;
                case MotionEvent.ACTION_MOVE:
                    int dx = (int) (event.getRawX() - startRawX);
                    int dy = (int) (event.getRawY() - startRawY);
                    // Example: with start x 540, a finger moving 100 px left gives 440, kept
                    // within 0 and screenBounds.right minus the current width.
                    overlayParams.x = clamp(screenBounds.left,
                            screenBounds.right - Math.round(Math.round(overlayParams.width)),
                            startParamX + dx);
                    overlayParams.y = clamp(screenBounds.top,
                            screenBounds.bottom - Math.round(Math.round(overlayParams.height)),
                            startParamY + dy);
                    // The window manager only sees the new position after updateViewLayout.
                    windowManager.updateViewLayout(overlayView, overlayParams);
                    break;
                // Other actions, such as extra pointers, return false so they are not consumed.
                default:
                    return false;
            }
            return true;
        }
    };

    /**
     * Scales the window by the horizontal finger travel relative to its current width; vertical
     * travel is recorded but does not affect the scale.
     */
    public final View.OnTouchListener resizeTouchListener = new View.OnTouchListener() {
        private float startRawX;
        private float startRawY;

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            showControls();
            int action = event.getAction();
            switch (action & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    this.startRawX = event.getRawX();
                    this.startRawY = event.getRawY();
                    break;
                case MotionEvent.ACTION_UP:
                    break;
                case MotionEvent.ACTION_MOVE:
                    float rawX = event.getRawX();
                    float rawY = event.getRawY();
                    int dx = (int) (rawX - this.startRawX);
                    int width = VideoFirstService.this.overlayParams.width;
                    // Example: at scale 1 and width 540, a finger moving 54 px right gives 1 * 594
                    // / 540 = 1.1, so the width becomes round(540 * 1.1) = 594 when videoWidth is
                    // 540.
                    float scale = VideoFirstService.this.overlayScale * (float) (dx + width) / (float) width;
                    // keep the overlay between half and double its base size
                    if (scale < 0.5F) {
                        scale = 0.5F;
                    } else if (scale > 2.0F) {
                        scale = 2.0F;
                    }

                    // Only width and height change while x and y stay, so the top-left corner
                    // holds still as the window grows or shrinks to the right and down.
                    VideoFirstService.this.overlayScale = scale;
                    VideoFirstService.this.overlayParams.width = Math.round(VideoFirstService.this.videoWidth * VideoFirstService.this.overlayScale);
                    VideoFirstService.this.overlayParams.height = Math.round(VideoFirstService.this.videoHeight * VideoFirstService.this.overlayScale);
                    VideoFirstService.this.windowManager.updateViewLayout(VideoFirstService.this.overlayView, VideoFirstService.this.overlayParams);
                    // Resetting the start point makes each MOVE apply only the travel since the
                    // previous one, and these steps compound into overlayScale.
                    this.startRawX = rawX;
                    this.startRawY = rawY;
                    break;
                case MotionEvent.ACTION_CANCEL:
                    return true;
                default:
                    return false;
            }

            return true;
        }
    };
    public final DisplayManager.DisplayListener displayListener = new DisplayManager.DisplayListener() {
        public void onDisplayAdded(int displayId) {
            Log.d("VideoFirstService", "onDisplayAdded");
        }

        public void onDisplayChanged(int displayId) {
            Log.d("VideoFirstService", "onDisplayChanged");
            // Only the display the window was placed on matters; events for other displays are
            // ignored.
            if (displayId == display.getDisplayId()) {
                // Fresh metrics move the window back to the bottom-right corner at its current
                // scale, and the window itself is updated only while the overlay is running.
                display.getMetrics(displayMetrics);
                screenWidth = displayMetrics.widthPixels;
                screenHeight = displayMetrics.heightPixels;
                layoutOverlay();
                if (isRunning) {
                    VideoFirstService.this.layoutOverlay();
                    VideoFirstService.this.windowManager.updateViewLayout(VideoFirstService.this.overlayView, VideoFirstService.this.overlayParams);
                }
            }

        }

        public void onDisplayRemoved(int displayId) {
            Log.d("VideoFirstService", "onDisplayRemoved");
            // Losing the overlay's display ends the overlay.
            if (displayId == display.getDisplayId()) {
                stopOverlay();
            }

        }
    };
    /**
     * Called on every touch and when playback pauses or ends. The repeat button is set INVISIBLE
     * here, so it stays hidden.
     */
    public void showControls() {
        playPauseButton.setVisibility(View.VISIBLE);
        removeButton.setVisibility(View.VISIBLE);
        resizeButton.setVisibility(View.VISIBLE);
        repeatButton.setVisibility(View.INVISIBLE);
        volumeButton.setVisibility(View.VISIBLE);
        bgImage.setVisibility(View.VISIBLE);
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tearing down here covers stops from outside; stopOverlay returns at once if the overlay
        // is already down.
        stopOverlay();
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        Log.d("VideoFirstService", "onStartCommand");
        // Sound is on again at each new start.
        isSoundOn = true;
        videoPath = intent.getStringExtra("path");
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        displayManager = (DisplayManager) this.getSystemService(DISPLAY_SERVICE);
        display = windowManager.getDefaultDisplay();
        // The status bar height comes from the platform's dimen resource. If that resource is not
        // found, 0 is used and the window may reach the top edge.
        int identifier = getResources().getIdentifier("status_bar_height", "dimen", "android");
        statusBarHeight = identifier > 0 ? getResources().getDimensionPixelSize(identifier) : 0;
        // getMetrics on the default display gives its usable pixel size, which is used for fitting
        // and clamping.
        display.getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screenHeight= displayMetrics.heightPixels;
        // This player is only used to read the video size; onSurfaceTextureAvailable releases it
        // and replaces it with the playing one.
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(this, Uri.parse(videoPath));
            mediaPlayer.prepare();
            videoDisplayHeight = mediaPlayer.getVideoHeight();
            videoDisplayWidth = mediaPlayer.getVideoWidth();
        } catch (Exception ex) {
            // A failure before the size is read leaves it at 0, so the check below stops the
            // service.
            ex.toString();
        }
        // Without a readable video size (unreadable path, audio-only file) no window is added:
        // the service stops and frees its pop-up slot.
        if (videoDisplayWidth == 0 || videoDisplayHeight == 0) {
            mediaPlayer.release();
            mediaPlayer = null;
            ServiceCounter.primaryCount--;
            stopSelf();
            Toast.makeText(this, "Unable to Play", Toast.LENGTH_SHORT).show();
            return START_NOT_STICKY;
        }

        // fit the video into half of the screen, keeping its aspect ratio
        try {
            // Example: a 1920x1080 video on a 1080x2280 screen gives halves of 540x1140. The
            // landscape branch scales the height to 1080*540/1920 = 303, which fits, so the window
            // is 540x303. For a 720x1280 video, the width 720*1140/1280 = 641 exceeds 540, so the
            // height becomes 1140*540/641 = 960, giving 540x960.
            int halfScreenWidth = screenWidth / 2;
            int halfScreenHeight = screenHeight / 2;
            if (videoDisplayWidth >= videoDisplayHeight) {
                int scaledHeight = (videoDisplayHeight * halfScreenWidth) / videoDisplayWidth;
                if (scaledHeight > halfScreenHeight) {
                    halfScreenWidth = (halfScreenWidth * halfScreenHeight) / scaledHeight;
                } else {
                    halfScreenHeight = scaledHeight;
                }
            } else {
                int scaledWidth = (videoDisplayWidth * halfScreenHeight) / videoDisplayHeight;
                if (scaledWidth > halfScreenWidth) {
                    halfScreenHeight = (halfScreenHeight * halfScreenWidth) / scaledWidth;
                } else {
                    halfScreenWidth = scaledWidth;
                }
            }
            videoDisplayHeight = halfScreenHeight;
            videoDisplayWidth = halfScreenWidth;
        } catch (Exception ex) {
            ex.toString();
        }

        // A null handler delivers display events on the calling thread's looper.
        displayManager.registerDisplayListener(displayListener, null);

        overlayView = (FrameLayout) LayoutInflater.from(this).inflate(R.layout.ntmvrmvro_video_service, null);
        videoView = overlayView.findViewById(R.id.video_view);
        removeButton = overlayView.findViewById(R.id.remove_button);
        resizeButton = overlayView.findViewById(R.id.resize_button);
        playPauseButton =overlayView.findViewById(R.id.pauseplay);
        repeatButton =overlayView.findViewById(R.id.repeat);
        volumeButton =overlayView.findViewById(R.id.volume);
        bgImage =overlayView.findViewById(R.id.bg_img);
        int LAYOUT_FLAG;
        // From API 26, apps must use TYPE_APPLICATION_OVERLAY for windows over other apps; older
        // releases use TYPE_SYSTEM_ALERT. Both need the draw-over-other-apps permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        overlayParams = new WindowManager.LayoutParams(LAYOUT_FLAG);
        // NOT_FOCUSABLE leaves key input with the app underneath, and NOT_TOUCH_MODAL lets touches
        // outside the window reach it too.
        overlayParams.flags |= WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        overlayParams.format = PixelFormat.TRANSLUCENT;
        overlayParams.alpha = 1;
        // Top-left gravity makes x and y plain offsets from the screen's top-left corner, which
        // the clamping in layoutOverlay and the drag listener relies on.
        overlayParams.gravity = Gravity.TOP | Gravity.LEFT;

        // Size and position must be set before addView, since the window is added with these
        // params.
        layoutOverlay();
        windowManager.addView(overlayView, overlayParams);

        // Set only after the window exists, so stopOverlay does not try to remove a window that
        // was never added.
        isRunning = true;

        // Playback starts later, in onSurfaceTextureAvailable, once the TextureView is attached
        // and has a surface.
        videoView.setSurfaceTextureListener(this);

        // Dragging anywhere on the window moves it, while the resize button's own listener
        // consumes touches that start on that button.
        overlayView.setOnTouchListener(dragTouchListener);
        resizeButton.setOnTouchListener(resizeTouchListener);

        // Removing stops both the overlay and the service.
        removeButton.setOnClickListener(v -> {
            stopOverlay();
            stopSelf();
        });
        playPauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pausing also shows the controls, so they are visible while playback is stopped.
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

        repeatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediaPlayer != null) {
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
            public void onClick(View v) {
                // Muting sets both channels to 0 on the player, and unmuting restores 1, the top
                // of MediaPlayer's 0 to 1 range. isSoundOn flips even when no player exists.
                if (isSoundOn) {
                    volumeButton.setImageResource(R.drawable.volume_off);
                    if (mediaPlayer != null) {
                        mediaPlayer.setVolume(0, 0);
                    }
                    isSoundOn = false;

                } else {
                    volumeButton.setImageResource(R.drawable.volume_on);
                    isSoundOn = true;
                    if (mediaPlayer != null) {
                        mediaPlayer.setVolume(1, 1);
                    }
                }
            }
        });


        // hide the controls after a short delay
        handler.postDelayed(() -> {
            playPauseButton.setVisibility(View.INVISIBLE);
            removeButton.setVisibility(View.INVISIBLE);
            resizeButton.setVisibility(View.INVISIBLE);
            repeatButton.setVisibility(View.INVISIBLE);
            volumeButton.setVisibility(View.INVISIBLE);
            bgImage.setVisibility(View.INVISIBLE);
        }, 2000);

        // The button sizes below are scaled from a 1080-pixel-wide reference: on a 720-wide
        // screen, 720 * 82 / 1080 = 54 pixels. Multiplying before dividing means the integer
        // result loses less than one pixel.
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

        int reWidth = displayMetrics.widthPixels;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(reWidth * 82 / 1080, reWidth * 82 / 1080);
        layoutParams.gravity = Gravity.RIGHT;
        layoutParams.setMargins(0, reWidth * 20 / 1080, reWidth * 20 / 1080, 0);
        removeButton.setLayoutParams(layoutParams);

        FrameLayout.LayoutParams layoutParam = new FrameLayout.LayoutParams(reWidth * 70 / 1080, reWidth * 70 / 1080);
        layoutParam.gravity = Gravity.CENTER;
        playPauseButton.setLayoutParams(layoutParam);

        FrameLayout.LayoutParams layoutParamBt = new FrameLayout.LayoutParams(reWidth * 70 / 1080, reWidth * 70 / 1080);
        layoutParamBt.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        layoutParamBt.setMargins(0, 0, 0, reWidth * 20 / 1080);
        volumeButton.setLayoutParams(layoutParamBt);

        FrameLayout.LayoutParams layoutParamLe = new FrameLayout.LayoutParams(reWidth * 70 / 1080, reWidth * 70 / 1080);
        layoutParamLe.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        layoutParamLe.setMargins(0, 0, reWidth * 50 / 1080, reWidth * 20 / 1080);
        resizeButton.setLayoutParams(layoutParamLe);

        // The background strip spans the full screen width and is 109/1080 of it tall, anchored to
        // the bottom of the overlay.
        FrameLayout.LayoutParams layoutimg = new FrameLayout.LayoutParams(reWidth * 1080 / 1080, reWidth * 109 / 1080);
        layoutimg.gravity = Gravity.BOTTOM;
        bgImage.setLayoutParams(layoutimg);

        // START_NOT_STICKY means that if the process is killed, the system does not restart the
        // service with a null intent.
        return START_NOT_STICKY;
    }

    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        Log.d("VideoFirstService", "onSurfaceTextureAvailable");
        Surface surface = new Surface(surfaceTexture);
        try {
            // A fresh player is created per surface and bound to it before prepare, as MediaPlayer
            // needs its surface before playback. The size-reading player is released first.
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(this, Uri.parse(videoPath));
            mediaPlayer.setSurface(surface);
            mediaPlayer.prepare();
            mediaPlayer.start();
            // The completion listener is attached to this player. When the player is not looping,
            // the play icon and the controls come back so the user can restart.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (!mediaPlayer.isLooping()) {
                        playPauseButton.setImageResource(R.drawable.play);
                        isPlaying = false;
                        showControls();
                    }
                }
            });
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        } catch (Exception e) {
            e.printStackTrace();
            // performClick reuses the remove button's handler to tear down the overlay and stop
            // the service.
            removeButton.performClick();
            Toast.makeText(this, "Unable to Play", Toast.LENGTH_SHORT).show();
        }
    }

    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        Log.d("VideoFirstService", "onSurfaceTextureSizeChanged");
    }

    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        Log.d("VideoFirstService", "onSurfaceTextureDestroyed");
        // The player is released along with the surface it draws into; a later surface gets a new
        // player from onSurfaceTextureAvailable.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Returning false tells TextureView not to release the SurfaceTexture itself.
        return false;
    }

    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    /**
     * Bounds are checked against min first, so when max is below min, as when the window is larger
     * than the allowed area, the result is min. Example: clamp(63, 40, 50) returns 63.
     */
    public final int clamp(int min, int max, int value) {
        if (value < min)
            return min;
        if (value > max)
            return max;
        return value;
    }
}
