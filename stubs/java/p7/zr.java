// Stand-in for the Google Mobile Ads library (not the real one), shrunk internal name: the media
// content of a native ad; a() gives its video controller.
package p7;

public class zr implements com.google.android.gms.ads.MediaContent {
    private final i6.q_2 videoController = new i6.q_2();

    public i6.q_2 a() {
        return videoController;
    }
}
