// Stand-in for ExoPlayer's BasePlayer under its shrunk name g4.f_2 (not the real library):
// g = setPlayWhenReady, w = setMediaItems(items, resetPosition), b0 = seekTo(positionMs).
package g4;

import java.util.List;

public abstract class f_2 implements y1_2 {

    public abstract void g(boolean playWhenReady);

    public abstract void w(List<i1_2> mediaItems, boolean resetPosition);

    public abstract boolean isPlaying();

    public abstract void b0(long positionMs);
}
