/*
 * Maps a caller-chosen name to one file in the folder Constants.APP_THUMBNAIL_PATH_SD_CARD under
 * the app's external files directory, and reads that file as a bitmap or writes a bitmap to it.
 * getInstance builds a new object on every call, so no state is shared; two objects built with the
 * same name point at the same file, and a save through one is seen by getThumbnail on the other.
 */
package com.norvazo.imagecaching;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * One image file, named by the caller, in the APP_THUMBNAIL_PATH_SD_CARD folder of the app's
 * external storage.
 */
public class ImageCaching {
    private final File folder;
    private final File file;

    private ImageCaching(Context context, String name) {
        folder = new File(context.getExternalFilesDir(null), Constants.APP_THUMBNAIL_PATH_SD_CARD);
        file = new File(folder, name);
    }

    public static ImageCaching getInstance(Context context, String name) {
        return new ImageCaching(context, name);
    }

    /**
     * Decodes the file, or returns null when there is none.
     */
    public Bitmap getThumbnail() {
        // isFile is false both before anything was saved and when the path is a folder, and both
        // cases give null without trying to decode.
        if (!file.isFile()) {
            return null;
        }
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    /**
     * Writes the bitmap as JPEG, making the folder first. Returns whether it was written.
     */
    public boolean saveImageToExternalStorage(Bitmap bitmap) {
        // Without the folder, opening the FileOutputStream would fail with an IOException; mkdirs
        // leaves an existing folder as it is.
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality is 90 on JPEG's 0 to 100 scale, and any earlier file is overwritten.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public String getRootPath() {
        return folder.getAbsolutePath();
    }
}
