package com.android.mltcode.blecorelib.bean;

import com.android.mltcode.blecorelib.mode.SwithMode;

/**
 * Which notices the watch signals: calls and SMS.
 */
public class NoticeWaysBean {
    public SwithMode callEnable;
    public SwithMode smsEnable;
}
