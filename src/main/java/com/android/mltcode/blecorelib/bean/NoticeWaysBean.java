package com.android.mltcode.blecorelib.bean;

import com.android.mltcode.blecorelib.mode.SwithMode;

/**
 * How the watch signals a notice: vibration and light.
 */
public class NoticeWaysBean {
    public SwithMode vibrateEnable;
    public SwithMode lightEnable;
}
