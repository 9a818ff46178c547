/*
 * Constants naming the items, such as steps, sleep and settings, that a display can list.
 */
package com.android.mltcode.blecorelib.mode;

public enum DisplayMode {
    STEP,
    DISTANCE,
    CALORIE,
    HEARTRATE,
    BLOODPRESSURE,
    BLOODOXYGEN,
    SLEEP,
    FINDPHONE,
    STOPWATCH,
    SETTING,
    MESSAGE,
    SPORT
}
