package com.android.mltcode.blecorelib.mode;

/**
 * Sleep state of a sleep record; the device state byte is the ordinal.
 */
public enum SleepMode {
    AWAKE, LIGHT, DEEP
}
