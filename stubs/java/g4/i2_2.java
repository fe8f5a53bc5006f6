// Stand-in for ExoPlayer's SimpleExoPlayer under its shrunk name g4.i2_2 (not the real library):
// it plays the media item through the framework's android.media.MediaPlayer. b = prepare,
// i0 = release (a repeated release is harmless), plus the volume and the video surface that the
// app's mute button and the player view use.
package g4;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

public class i2_2 extends f_2 implements r_2 {
    private final Context context;
    private MediaPlayer mediaPlayer;
    private Uri uri;
    private SurfaceHolder surfaceHolder;
    private boolean playWhenReady, prepared, released;
    private long startPosition;
    private float volume = 1f;

    public i2_2(r_2.b_2 builder) {
        context = builder.a;
    }

    @Override
    public void w(List<i1_2> mediaItems, boolean resetPosition) {
        // Only the first media item is kept, unlike ExoPlayer, which queues every item as a
        // playlist; an empty list throws here.
        uri = mediaItems.get(0).uri;
        if (resetPosition) {
            startPosition = 0;
        }
    }

    public void b() {
        if (released || uri == null) {
            return;
        }
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(mp -> {
            prepared = true;
            mp.setVolume(volume, volume);
            if (startPosition > 0) {
                mp.seekTo((int) startPosition);
            }
            if (playWhenReady) {
                mp.start();
            }
        });
        try {
            mediaPlayer.setDataSource(context, uri);
            if (surfaceHolder != null) {
                mediaPlayer.setDisplay(surfaceHolder);
            }
            mediaPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            // A failed setup is only logged and leaves the player unprepared, unlike ExoPlayer,
            // which reports playback errors to its listeners.
            Log.e("i2_2", "cannot play " + uri, e);
        }
    }

    @Override
    public void g(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        if (!prepared) {
            return;
        }
        if (playWhenReady) {
            mediaPlayer.start();
        } else if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    @Override
    public boolean isPlaying() {
        return prepared && mediaPlayer.isPlaying();
    }

    @Override
    public void b0(long positionMs) {
        startPosition = positionMs;
        if (prepared) {
            mediaPlayer.seekTo((int) positionMs);
        }
    }

    @Override
    public long getCurrentPosition() {
        return prepared ? mediaPlayer.getCurrentPosition() : startPosition;
    }

    public float getVolume() {
        return volume;
    }

    public void setVolume(float volume) {
        this.volume = volume;
        if (prepared) {
            mediaPlayer.setVolume(volume, volume);
        }
    }

    public void setVideoSurfaceHolder(SurfaceHolder holder) {
        surfaceHolder = holder;
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
        }
    }

    public void i0() {
        released = true;
        prepared = false;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
