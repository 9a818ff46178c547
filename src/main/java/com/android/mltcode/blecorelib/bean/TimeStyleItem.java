/*
 * Pairs a clock face with its switch state; both setters return the item so they can be chained,
 * and styleMode has no getter.
 */
package com.android.mltcode.blecorelib.bean;

import com.android.mltcode.blecorelib.mode.SwithMode;
import com.android.mltcode.blecorelib.mode.TimeStyleMode;

/**
 * One clock face and whether it is switched on.
 */
public class TimeStyleItem {
    private SwithMode mode;
    private TimeStyleMode styleMode;

    public TimeStyleItem setMode(SwithMode mode) { this.mode = mode; return this; }
    public SwithMode getMode() { return mode; }
    public TimeStyleItem setStyleMode(TimeStyleMode styleMode) { this.styleMode = styleMode; return this; }
}
