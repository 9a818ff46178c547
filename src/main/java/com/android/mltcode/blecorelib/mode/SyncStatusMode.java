package com.android.mltcode.blecorelib.mode;

/**
 * State of a history sync (status byte of command 0x21: 0 start, 1 finish).
 */
public enum SyncStatusMode {
    START, FINISH
}
