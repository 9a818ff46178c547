/* Stand-in for the watch SDK com.caltenex.ble (not served): see CRPBleClient. */
package com.caltenex.ble.conn.bean;

import android.graphics.Bitmap;

/** A background picture for the custom face (the watch stand-in keeps only the picture). */
public class CRPWatchFaceBackgroundInfo {
    private final Bitmap background;

    public CRPWatchFaceBackgroundInfo(Bitmap background, Bitmap thumb, int compressionType) {
        this.background = background;
    }

    public Bitmap getBackground() {
        return background;
    }
}
