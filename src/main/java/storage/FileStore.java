package storage;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's saved files: their folder and the list of their paths, rebuilt by MyApplication on
 * every process start.
 */
public class FileStore {
    /**
     * Must be set before getFolderPath is called; otherwise getFilesDir is called on null and
     * throws.
     */
    public static Context context;
    private static FileStore instance;

    public final List<String> files = new ArrayList<>();

    public static FileStore getInstance() {
        if (instance == null) {
            instance = new FileStore();
        }
        return instance;
    }

    public String getFolderPath() {
        // Only the path is built here; the folder itself is not created.
        return new File(context.getFilesDir(), "saved").getAbsolutePath();
    }
}
