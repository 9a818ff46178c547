package com.android.mltcode.blecorelib.bean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * One raw sleep record: from minutes of the day on the given date the wearer is in state.
 */
public class SleepRealData {
    private final String date;
    private final short timestamps;
    private final int state;

    public SleepRealData(String date, short timestamps, int state) {
        this.date = date;
        this.timestamps = timestamps;
        this.state = state;
    }

    public short getTimestamps() {
        return timestamps;
    }

    public int getState() {
        return state;
    }

    /**
     * Local midnight of date plus the minutes, in epoch milliseconds; 0 when the date is invalid.
     */
    public long getTimeMillis() {
        try {
            long day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date).getTime();
            return day + timestamps * 60000L;
        } catch (ParseException e) {
            return 0;
        }
    }
}
