package com.android.mltcode.blecorelib.mode;

/**
 * Whether the watch supports a display page; the ordinal is the bit in the page bitmap.
 */
public enum DisplayAbleMode {
    DISABLE, ENABLE
}
