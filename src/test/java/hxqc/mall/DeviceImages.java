/*
 * Answers every query with one row per file in files, and changes nothing on insert, delete or
 * update.
 */
package hxqc.mall;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The device's photo gallery (MediaStore's images) for the tests and the start command (-Dimages): answers the
 * image selector's query with the files put here.
 */
public class DeviceImages extends ContentProvider {
    /**
     * This list is static, so whatever is put here before a query shows up in that query's rows.
     */
    public static final List<File> files = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // The caller's projection names the columns, but each row fills them by position: path,
        // name, seconds, type, size and hash code. A projection of any other length makes addRow
        // throw.
        MatrixCursor cursor = new MatrixCursor(projection);
        for (File f : files) {
            // Milliseconds become seconds here, so a file modified at 1500 ms gives 1.
            cursor.addRow(new Object[]{f.getPath(), f.getName(), f.lastModified() / 1000, "image/jpeg", f.length(), f.hashCode()});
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
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
