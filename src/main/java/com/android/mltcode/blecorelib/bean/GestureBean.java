package com.android.mltcode.blecorelib.bean;

import com.android.mltcode.blecorelib.mode.SwithMode;

/**
 * Raise-hand and wrist-turn screen switches.
 */
public class GestureBean {
    public SwithMode handUpEnable;
    public SwithMode wristEnable;
}
