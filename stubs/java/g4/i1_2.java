// Stand-in for ExoPlayer's MediaItem under its shrunk name g4.i1_2 (not the real library):
// c = fromUri(String).
package g4;

import android.net.Uri;

public final class i1_2 {
    public final Uri uri;

    private i1_2(Uri uri) {
        this.uri = uri;
    }

    public static i1_2 c(String uri) {
        return new i1_2(Uri.parse(uri));
    }
}
