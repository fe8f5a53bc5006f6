package utils;

/** One video of the device in the video list: file name, "mm:ss" duration, path, frame size. */
public class VideoItem {
    public final String fileName;
    public final String duration;
    public final String path;
    /**
     * Width and height stay text, as the list shows them. Parse them before comparing frame sizes.
     */
    public final String width;
    public final String height;

    public VideoItem(String fileName, String duration, String path, String width, String height) {
        this.fileName = fileName;
        this.duration = duration;
        this.path = path;
        this.width = width;
        this.height = height;
    }
}
