/*
 * Queries the device's external image store through a CursorLoader and turns the result into a
 * flat image list plus images grouped by parent directory. The caller registers
 * getLoaderCallbacks() with a LoaderManager under LOADER_ALL_IMAGES or LOADER_FOLDER.
 * onCreateLoader builds the matching query, and onLoadFinished hands the cursor to processCursor.
 * processCursor skips rows whose file is gone, builds Image and ImageFolder objects and passes
 * both lists to the listener set by setCallback. The folders field is shared by processCursor and
 * findFolderByPath, which looks folders up by absolute path while the cursor is walked.
 */
package com.ixroro.multi_image_selector;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.text.TextUtils;

import com.ixroro.multi_image_selector.bean.Image;
import com.ixroro.multi_image_selector.bean.ImageFolder;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public class ImageFolderLoader {

    /**
     * Loader ids accepted by onCreateLoader; any other id yields a null loader.
     */
    public static final int LOADER_ALL_IMAGES = 0;
    public static final int LOADER_FOLDER = 1;
    private OnImagesLoadedListener callback;
    private boolean skipFolders = false;
    private Context context;
    private ArrayList<ImageFolder> folders = new ArrayList<>();
    private LinkedHashSet<String> selectedPaths;

    public ImageFolderLoader(Context context) {
        this.context = context;
    }

    public LoaderManager.LoaderCallbacks<Cursor> getLoaderCallbacks() {
        return loaderCallbacks;
    }


    /**
     * Holds the id of the most recently created loader, or -1 before onCreateLoader has run.
     */
    int loaderId = -1;

    public int getLoaderId() {
        return loaderId;
    }

    private LoaderManager.LoaderCallbacks<Cursor> loaderCallbacks = new LoaderManager.LoaderCallbacks() {

        // Column order matters because the queries and processCursor index this array: 0 is the
        // file path, 1 the display name, 2 the date added, 3 the MIME type and 4 the size.
        private final String[] projection = new String[]{
                MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.Media.MIME_TYPE,
                MediaStore.Images.Media.SIZE, MediaStore.Images.ImageColumns._ID};

        @Override
        public void onLoadFinished(Loader loader, Object data) {
            processCursor(loader, (Cursor) data);
        }

        @Override
        public void onLoaderReset(Loader loader) {
        }

        // Expects a non-null bundle with a "path" string when id is LOADER_FOLDER. That query
        // matches by substring, so a folder path also matches files in its subdirectories, and it
        // has no MIME filter.
        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
            CursorLoader cursorLoader = null;
            loaderId = id;
            // The all-images query keeps rows with a positive size whose MIME type is JPEG or PNG,
            // newest first by date added.
            if (id == LOADER_ALL_IMAGES) {
                cursorLoader = new CursorLoader(context,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                        projection[4] + ">0 AND (" + projection[3] + "=? OR " + projection[3] + "=?) ",
                        new String[]{"image/jpeg", "image/png"}, projection[2] + " DESC");
            } else if (id == LOADER_FOLDER) {
                // 路径作为参数传入，避免拼接进 SQL
                cursorLoader = new CursorLoader(context,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                        projection[4] + ">0 AND " + projection[0] + " like ?",
                        new String[]{"%" + bundle.getString("path") + "%"}, projection[2] + " DESC");
            }
            return cursorLoader;
        }

        // A null or empty path, or a file deleted since the media store indexed it, counts as
        // missing.
        private boolean isFileExisting(String filePath) {
            if (TextUtils.isEmpty(filePath)) return false;
            else {
                File file = new File(filePath);
                return file.exists();
            }
        }

        // A null or empty cursor never reaches the callback. The folders field is rebuilt for
        // each non-empty cursor.
        public void processCursor(Loader<Cursor> loader, Cursor data) {
            if (data != null) {
                if (data.getCount() > 0) {
                    List<Image> images = new ArrayList<>();
                    folders = new ArrayList<>();
                    data.moveToFirst();
                    do {
                        String path = data.getString(data.getColumnIndexOrThrow(projection[0]));
                        String name = data.getString(data.getColumnIndexOrThrow(projection[1]));
                        long dateTime = data.getLong(data.getColumnIndexOrThrow(projection[2]));
                        // A continue inside this do-while goes to the moveToNext() check, so the
                        // skipped row is passed over rather than ending the loop.
                        if (!isFileExisting(path)) {
                            continue;
                        }

                        Image image = null;
                        // A row with an empty display name is dropped from both lists, since image
                        // stays null and the folder branch requires it.
                        if (!TextUtils.isEmpty(name)) {
                            image = new Image(path, name, dateTime);
                            images.add(image);
                        }
                        if (!skipFolders && image != null) {
                            // Rows whose parent directory is null or no longer exists still count
                            // in images but join no folder.
                            File parentFile = new File(path).getParentFile();
                            if (parentFile == null) {
                                continue;
                            }
                            if (!parentFile.exists()) {
                                continue;
                            }
                            String fp = parentFile.getAbsolutePath();
                            ImageFolder imageFolder = findFolderByPath(fp);
                            // Because the cursor is sorted newest first, the first image met for a
                            // directory becomes its cover, and folders keep the order in which
                            // their first image appeared.
                            if (imageFolder == null) {
                                imageFolder = new ImageFolder();
                                imageFolder.name = parentFile.getName();
                                imageFolder.path = fp;
                                imageFolder.cover = image;
                                List<Image> imageList = new ArrayList<>();
                                imageList.add(image);
                                imageFolder.images = imageList;
                                folders.add(imageFolder);
                            } else {
                                imageFolder.images.add(image);
                            }
                        }

                    } while (data.moveToNext());
                    // The callback gets the folders list built for this cursor.
                    if (callback != null)
                        callback.onImagesLoaded(images, folders);
                }
            }
        }
    };

    /**
     * Linear scan comparing absolute paths that returns null when none matches, so each row costs
     * time proportional to the folders found so far.
     */
    private ImageFolder findFolderByPath(String path) {
        if (folders != null)
            for (ImageFolder f : folders) {
                if (TextUtils.equals(f.path, path)) {
                    return f;
                }
            }
        return null;
    }

    public interface OnImagesLoadedListener {

        /**
         * folders may be empty even when images is not.
         */
        void onImagesLoaded(List<Image> images, ArrayList<ImageFolder> folders);
    }

    public void setCallback(OnImagesLoadedListener callback) {
        this.callback = callback;
    }
}
