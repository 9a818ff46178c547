/*
 * Collects one day's sleep segments in arrival order and derives totals on demand: each getter
 * sums the lengths of the segments in the chosen state and formats the minutes as hours and
 * two-digit minutes.
 */
package com.android.mltcode.blecorelib.bean;

import com.android.mltcode.blecorelib.mode.SleepMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The sleep segments of one day and their totals as "H:MM" strings: light, deep, and the sum of
 * both (awake time is not sleep).
 */
public class SleepBean {
    private String date;
    private final List<Sleep> sleepList = new ArrayList<>();

    public void setDate(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }

    public void addSleep(Sleep sleep) {
        sleepList.add(sleep);
    }

    /**
     * Returns the live list, so changes through it also change the totals.
     */
    public List<Sleep> getSleepList() {
        return sleepList;
    }

    public String getLightSleepTime() {
        return format(minutes(SleepMode.LIGHT));
    }

    public String getDeepSleepTime() {
        return format(minutes(SleepMode.DEEP));
    }

    public String getSleepTimeSum() {
        return format(minutes(SleepMode.LIGHT) + minutes(SleepMode.DEEP));
    }

    private long minutes(SleepMode mode) {
        long sum = 0;
        for (Sleep sleep : sleepList) {
            if (sleep.getMode() == mode) {
                // Whole minutes per segment, truncated: a segment of 150000 ms adds 2, not 2.5;
                // segments in any other state, such as awake, are skipped.
                sum += (sleep.getEndTime() - sleep.getStartTime()) / 60000;
            }
        }
        return sum;
    }

    /**
     * Splits the minutes into hours and remainder: 95 gives "1:35", 0 gives "0:00".
     */
    private static String format(long minutes) {
        return String.format("%d:%02d", minutes / 60, minutes % 60);
    }
}
