// Stand-in for ExoPlayer's ExoPlayer interface under its shrunk name g4.r_2 (not the real
// library), with its Builder b_2: the context the player plays in, and the flag r ("build
// called") that lets a builder make one player only.
package g4;

import android.content.Context;

public interface r_2 extends y1_2 {

    final class b_2 {
        public final Context a;
        public boolean r;

        public b_2(Context context) {
            a = context;
        }
    }
}
