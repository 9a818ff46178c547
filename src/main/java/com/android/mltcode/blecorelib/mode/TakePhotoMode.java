package com.android.mltcode.blecorelib.mode;

/**
 * Camera mode sent with command 0x81 as its ordinal: enter, take a picture (the watch's own 0x81 request is 1), leave.
 */
public enum TakePhotoMode {
    IN, TAKE, OUT
}
