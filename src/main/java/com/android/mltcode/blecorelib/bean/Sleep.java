/*
 * Plain holder for one sleep segment. The minutes of the day, the epoch times and the date are
 * each set on their own, so nothing keeps them consistent with each other.
 */
package com.android.mltcode.blecorelib.bean;

import com.android.mltcode.blecorelib.mode.SleepMode;

/**
 * One sleep segment: its state, start and end as minutes of the day and as epoch milliseconds.
 */
public class Sleep {
    private SleepMode mode;
    private short startTimestamps;
    private short endTimestamps;
    /**
     * SleepBean subtracts startTime from endTime to get the segment's length, so both must be set
     * for the segment to count correctly.
     */
    private long startTime;
    private long endTime;
    private String date;

    public SleepMode getMode() { return mode; }
    public void setMode(SleepMode mode) { this.mode = mode; }
    public void setStartTimestamps(short startTimestamps) { this.startTimestamps = startTimestamps; }
    public void setEndTimestamps(short endTimestamps) { this.endTimestamps = endTimestamps; }
    public long getStartTime() { return startTime; }
    public void setStartTime(long startTime) { this.startTime = startTime; }
    public long getEndTime() { return endTime; }
    public void setEndTime(long endTime) { this.endTime = endTime; }
    public void setDate(String date) { this.date = date; }
}
