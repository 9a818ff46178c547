/*
 * Plain holder for the do-not-disturb settings: one switch and a start and end time, each hour and
 * minute kept as a single byte; nothing here checks that the window is valid.
 */
package com.android.mltcode.blecorelib.bean;

import com.android.mltcode.blecorelib.mode.SwithMode;

/**
 * Do-not-disturb switch and time window.
 */
public class NotRemind {
    private SwithMode opened;
    /**
     * The start and end fields all default to 0, so an unset window runs from 0:00 to 0:00.
     */
    private byte startHour;
    private byte startMin;
    private byte endHour;
    private byte endMin;

    public SwithMode getOpened() { return opened; }
    public void setOpened(SwithMode opened) { this.opened = opened; }
    public byte getStartHour() { return startHour; }
    public void setStartHour(byte startHour) { this.startHour = startHour; }
    public byte getStartMin() { return startMin; }
    public void setStartMin(byte startMin) { this.startMin = startMin; }
    public byte getEndHour() { return endHour; }
    public void setEndHour(byte endHour) { this.endHour = endHour; }
    public byte getEndMin() { return endMin; }
    public void setEndMin(byte endMin) { this.endMin = endMin; }
}
