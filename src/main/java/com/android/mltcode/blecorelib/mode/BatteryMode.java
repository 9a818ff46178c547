package com.android.mltcode.blecorelib.mode;

/**
 * Battery state; the first byte of command 0x27 is the ordinal.
 */
public enum BatteryMode {
    NORMAL, CHARGING, FULL, LOW
}
