package utils;

import android.os.Environment;

/**
 * Folders of the app on the shared storage.
 */
public class StoragePaths {
    /** The folder's path, ending with "/" (callers append a file name). */
    public static String getFolderPath(String name) {
        // Example: name "Videos" gives "<storage root>/Videos/". The folder is not created here.
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + name + "/";
    }
}
