/*
 * Holds the sedentary reminder settings as plain fields with getters and setters; each hour and
 * minute of the time window is kept as a single byte, so the setters take bytes.
 */
package com.android.mltcode.blecorelib.bean;

import com.android.mltcode.blecorelib.mode.SwithMode;

/**
 * Sedentary reminder: switch, time window, 7 repeat day flags and the interval in minutes.
 */
public class Longsit {
    private SwithMode mode;
    private byte startHour;
    private byte startMin;
    private byte endHour;
    private byte endMin;
    /**
     * Seven zero flags by default, so no day repeats until set; setRepeat keeps the caller's array
     * rather than a copy.
     */
    private byte[] repeat = new byte[7];
    /**
     * Held as a short, so the interval can be at most 32767 minutes.
     */
    private short duration;

    public SwithMode getMode() { return mode; }
    public void setMode(SwithMode mode) { this.mode = mode; }
    public byte getStartHour() { return startHour; }
    public void setStartHour(byte startHour) { this.startHour = startHour; }
    public byte getStartMin() { return startMin; }
    public void setStartMin(byte startMin) { this.startMin = startMin; }
    public byte getEndHour() { return endHour; }
    public void setEndHour(byte endHour) { this.endHour = endHour; }
    public byte getEndMin() { return endMin; }
    public void setEndMin(byte endMin) { this.endMin = endMin; }
    public byte[] getRepeat() { return repeat; }
    public void setRepeat(byte[] repeat) { this.repeat = repeat; }
    public short getDuration() { return duration; }
    public void setDuration(short duration) { this.duration = duration; }
}
