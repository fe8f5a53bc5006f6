package com.alvonex.multiscreenvideoplayer2019;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The device's MediaStore for tests: serves the video rows a test installs, in the given order,
 * with the columns the query asks for (DATA is the path, DISPLAY_NAME its file name).
 */
public class MultiViewMediaStore extends ContentProvider {

    static final List<String> rows = new ArrayList<>();

    public static void install(String... paths) {
        rows.clear();
        rows.addAll(Arrays.asList(paths));
        Robolectric.setupContentProvider(MultiViewMediaStore.class, MediaStore.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        for (String path : rows) {
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                if (projection[i].equals(MediaStore.MediaColumns.DATA)) {
                    row[i] = path;
                } else if (projection[i].equals(MediaStore.MediaColumns.DISPLAY_NAME)) {
                    row[i] = new File(path).getName();
                }
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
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
