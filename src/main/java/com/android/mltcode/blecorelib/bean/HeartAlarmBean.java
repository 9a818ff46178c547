package com.android.mltcode.blecorelib.bean;

import com.android.mltcode.blecorelib.mode.SwithMode;

/**
 * Heart rate alarm switch and its limit in beats per minute.
 */
public class HeartAlarmBean {
    public SwithMode mode;
    public int bpm;
}
