package com.br.galrorex.mondaine.utils;

import android.graphics.Bitmap;

/**
 * Bitmap helpers for the watch-face editor.
 */
public class BitmapUtils {

    private BitmapUtils() {
        throw new AssertionError();
    }

    /**
     * Scales the bitmap to exactly width x height pixels (the aspect ratio is not kept), as the
     * watch wants its background at its own size; a null bitmap gives null.
     */
    public static Bitmap changeBitmapSize(Bitmap bitmap, int width, int height) {
        if (bitmap == null) {
            return null;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
