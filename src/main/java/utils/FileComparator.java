/*
 * Comparator for sorting files by modification time.
 */
package utils;

import java.io.File;
import java.util.Comparator;

/**
 * Newest file first.
 */
public class FileComparator implements Comparator<File> {
    @Override
    public int compare(File first, File second) {
        // The arguments are swapped to give descending order.
        return Long.compare(second.lastModified(), first.lastModified());
    }
}
