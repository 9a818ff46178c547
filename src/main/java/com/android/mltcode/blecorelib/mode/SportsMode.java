package com.android.mltcode.blecorelib.mode;

/**
 * Activity kind of a step record; the device mode byte is the ordinal.
 */
public enum SportsMode {
    WALK, RUN, RIDE, CLIMB
}
