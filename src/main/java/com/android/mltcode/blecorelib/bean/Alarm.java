/*
 * Plain holder for one watch alarm's settings, filled through its setters and read back through
 * its getters; none of the setters checks the value it is given.
 */
package com.android.mltcode.blecorelib.bean;

import com.android.mltcode.blecorelib.mode.SwithMode;

/**
 * One alarm of the watch. repeat holds 7 day flags (0 or 1); the content is sent as GBK text.
 */
public class Alarm {
    private int type;
    private SwithMode opened;
    private int hour;
    private int munite;
    /**
     * Starts as seven zero flags, so a new alarm repeats on no day; setRepeat stores the caller's
     * array itself, so later changes to that array show through getRepeat.
     */
    private byte[] repeat = new byte[7];
    private byte vibrationTime;
    private String content;

    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public SwithMode getOpened() { return opened; }
    public void setOpened(SwithMode opened) { this.opened = opened; }
    public int getHour() { return hour; }
    public void setHour(int hour) { this.hour = hour; }
    public int getMunite() { return munite; }
    public void setMunite(int munite) { this.munite = munite; }
    public byte[] getRepeat() { return repeat; }
    public void setRepeat(byte[] repeat) { this.repeat = repeat; }
    public byte getVibrationTime() { return vibrationTime; }
    public void setVibrationTime(byte vibrationTime) { this.vibrationTime = vibrationTime; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
}
