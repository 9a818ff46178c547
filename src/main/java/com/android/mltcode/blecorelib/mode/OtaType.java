package com.android.mltcode.blecorelib.mode;

/**
 * Stage of a firmware update: downloading the file or sending it to the watch.
 */
public enum OtaType {
    DOWNLOAD, UPDATEOTA
}
