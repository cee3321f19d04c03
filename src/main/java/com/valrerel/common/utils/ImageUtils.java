/*
 * Shrinks an image file into a smaller JPEG copy so it can be uploaded or stored.
 */
package com.valrerel.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {
    private static final int MAX_SIDE = 1280;

    /** Writes a JPEG copy of the image, at most MAX_SIDE px a side, into the temp (cache) dir and returns its path. Blocking. */
    public static String getCompressImagePath(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass reads only the width and height into options and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) options.inSampleSize *= 2;
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // If the file cannot be decoded, the original path is returned unchanged.
        if (bitmap == null) return path;
        try {
            // createTempFile uses the system temp directory and gives each call a new, unique
            // file.
            File file = File.createTempFile("compress", ".jpg");
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.close();
            bitmap.recycle();
            return file.getPath();
        } catch (IOException e) {
            // On a write failure the caller gets the original path, so a result path is always
            // returned.
            return path;
        }
    }
}
