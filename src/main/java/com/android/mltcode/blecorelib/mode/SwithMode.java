package com.android.mltcode.blecorelib.mode;

/**
 * On/off switch; the ordinal goes on the wire (0 off, 1 on).
 */
public enum SwithMode {
    OFF, ON
}
