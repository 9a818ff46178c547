package com.android.mltcode.blecorelib.bean;

import com.android.mltcode.blecorelib.mode.SwithMode;

/**
 * 24小时心率 模式
 */
public class AllDayHeartRateBean {
    /**
     * Switch state and interval in minutes for the 24-hour heart rate mode.
     */
    public SwithMode mode;
    public int minute;

    @Override
    public String toString() {
        return "AllDayHeartRateBean{" +
                "mode=" + mode +
                ", minute=" + minute +
                '}';
    }
}
