// Stand-in for the Google Mobile Ads library (not the real one), shrunk internal name: the video
// options as handed to the loader builder.
package p7;

public class os {
    public os(com.google.android.gms.ads.VideoOptions videoOptions) {
    }
}
