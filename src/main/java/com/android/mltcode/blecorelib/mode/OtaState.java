package com.android.mltcode.blecorelib.mode;

/**
 * Outcome of a firmware version check.
 */
public enum OtaState {
    LASTER_VERSION, CAN_OTA, UPDATE_APP
}
