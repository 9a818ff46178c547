package com.android.mltcode.blecorelib.bean;

import com.android.mltcode.blecorelib.mode.BatteryMode;

/**
 * Battery state and level in percent.
 */
public class BatteryBean {
    public BatteryMode mode;
    public int percent;
}
