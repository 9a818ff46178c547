/* Stand-in for the watch SDK com.caltenex.ble (not served): see CRPBleClient. */
package com.caltenex.ble.conn.bean;

import android.graphics.Bitmap;

/** A background picture for the custom face, its thumbnail (may be null) and compression type. */
public class CRPWatchFaceBackgroundInfo {
    private final Bitmap background;
    private final Bitmap thumb;
    private final int compressionType;

    public CRPWatchFaceBackgroundInfo(Bitmap background, Bitmap thumb, int compressionType) {
        this.background = background;
        this.thumb = thumb;
        this.compressionType = compressionType;
    }

    public Bitmap getBackground() {
        return background;
    }

    public Bitmap getThumb() {
        return thumb;
    }

    public int getCompressionType() {
        return compressionType;
    }
}
