package com.android.mltcode.blecorelib.bean;

/**
 * One heart rate record: date, minutes of the day and beats per minute.
 */
public class Heartrate {
    private String date;
    private short timestamps;
    private int heartrate;

    public void setDate(String date) { this.date = date; }
    public void setTimestamps(short timestamps) { this.timestamps = timestamps; }
    public int getHeartrate() { return heartrate; }
    public void setHeartrate(int heartrate) { this.heartrate = heartrate; }
}
