package com.alvonex.multiscreenvideoplayer2019;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's MediaStore for tests: the video rows a test installs or inserts, newest first by
 * the column the query sorts on (every caller sorts descending), with the columns it asks for.
 */
public class MultiViewMediaStore extends ContentProvider {

    /**
     * A static list shared by every instance and every test; install() clears it.
     */
    static final List<ContentValues> rows = new ArrayList<>();

    /** Installs the store with one row per path, the first one taken last. */
    public static void install(String... paths) {
        rows.clear();
        // Registered under MediaStore.AUTHORITY, so media queries through the content resolver
        // reach this provider.
        Robolectric.setupContentProvider(MultiViewMediaStore.class, MediaStore.AUTHORITY);
        for (int i = 0; i < paths.length; i++) {
            ContentValues row = new ContentValues();
            row.put(MediaStore.Video.Media.DATA, paths[i]);
            // For three paths this gives 3, 2 and 1, so under the descending sort the first path
            // comes first.
            row.put(MediaStore.Video.Media.DATE_TAKEN, paths.length - i);
            rows.add(row);
        }
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The caller's ContentValues object itself is stored, not a copy.
        rows.add(values);
        // Returns the Uri it was given, not the Uri of a new row.
        return uri;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Only the first word of the sort order is used, as the column name. The direction is
        // ignored and sorting is always descending. A null sortOrder throws.
        final String key = sortOrder.split(" ")[0];
        List<ContentValues> sorted = new ArrayList<>(rows);
        // Every row needs a value for the key: a missing one unboxes null and throws.
        sorted.sort((a, b) -> Long.compare(b.getAsLong(key), a.getAsLong(key)));
        MatrixCursor cursor = new MatrixCursor(projection);
        for (ContentValues row : sorted) {
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                // Any column a row lacks comes back as null.
                values[i] = row.get(projection[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
