/*
 * Holds a switch mode and a minute count for the 24-hour blood pressure setting, with a toString
 * for logging.
 */
package com.android.mltcode.blecorelib.bean;

import com.android.mltcode.blecorelib.mode.SwithMode;

/**
 * 24小时血压 模式
 */
public class AllDayBloodPressureBean {
    public SwithMode mode;
    public int minute;

    @Override
    public String toString() {
        return "AllDayBloodPressureBean{" +
                "mode=" + mode +
                ", minute=" + minute +
                '}';
    }
}
