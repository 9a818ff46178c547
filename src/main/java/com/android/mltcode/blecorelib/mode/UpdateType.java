package com.android.mltcode.blecorelib.mode;

/**
 * Which firmware to download.
 */
public enum UpdateType {
    OTA
}
