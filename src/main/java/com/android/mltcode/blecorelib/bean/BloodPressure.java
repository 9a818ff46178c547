package com.android.mltcode.blecorelib.bean;

/**
 * One blood pressure record: date, minutes of the day, low and high value.
 */
public class BloodPressure {
    private String date;
    private short timestamps;
    private int low;
    private int high;

    public void setDate(String date) { this.date = date; }
    public void setTimestamps(short timestamps) { this.timestamps = timestamps; }
    public void setLow(int low) { this.low = low; }
    public void setHigh(int high) { this.high = high; }
}
