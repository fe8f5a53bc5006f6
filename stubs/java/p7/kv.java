// Stand-in for the Google Mobile Ads library (not the real one), shrunk internal name: the native
// ad options as handed to the loader builder (version, return urls, image orientation, multiple
// images, ad choices placement, video options, custom mute, media aspect ratio).
package p7;

public class kv {
    public kv(int version, boolean returnUrlsForImageAssets, int imageOrientation, boolean multipleImages,
              int adChoicesPlacement, os videoOptions, boolean customMuteThisAd, int mediaAspectRatio) {
    }
}
