package com.android.mltcode.blecorelib.bean;

/**
 * One blood oxygen record: date, minutes of the day and value in percent.
 */
public class BloodOxygen {
    private String date;
    private short timestamps;
    private int value;

    public void setDate(String date) { this.date = date; }
    public void setTimestamps(short timestamps) { this.timestamps = timestamps; }
    public void setValue(int value) { this.value = value; }
}
