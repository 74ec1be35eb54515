/*
 * Resolves an "images" folder under external app storage, falling back to internal storage, and
 * creates it when absent.
 */
package io.talvilia.client.storage;

import android.content.Context;

import java.io.File;

/**
 * Folders of the app's files.
 */
public class StorageUtils {

    /**
     * The app's image folder (photos taken and clipped images), made when missing.
     */
    public static File getImageDir(Context context) {
        // getExternalFilesDir returns null when external storage is unavailable, hence the
        // fallback to getFilesDir.
        File dir = new File(context.getExternalFilesDir(null) != null ? context.getExternalFilesDir(null) : context.getFilesDir(), "images");
        if (!dir.exists()) {
            // The result of mkdirs is not checked; the File is returned either way.
            dir.mkdirs();
        }
        return dir;
    }
}
