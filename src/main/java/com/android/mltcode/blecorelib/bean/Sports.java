/*
 * Plain holder for one step record; only step, distance and calorie can be read back, and
 * SportsBean sums those three over the day.
 */
package com.android.mltcode.blecorelib.bean;

import com.android.mltcode.blecorelib.mode.SportsMode;

/**
 * One step record: minutes of the day, activity kind, duration, steps, distance (m) and calories.
 */
public class Sports {
    /**
     * timestamps, mode and sportsTime have setters but no getters.
     */
    private short timestamps;
    private SportsMode mode;
    private short sportsTime;
    private int step;
    private int distance;
    private int calorie;

    public void setTimestamps(short timestamps) { this.timestamps = timestamps; }
    public void setMode(SportsMode mode) { this.mode = mode; }
    public void setSportsTime(short sportsTime) { this.sportsTime = sportsTime; }
    public int getStep() { return step; }
    public void setStep(int step) { this.step = step; }
    public int getDistance() { return distance; }
    public void setDistance(int distance) { this.distance = distance; }
    public int getCalorie() { return calorie; }
    public void setCalorie(int calorie) { this.calorie = calorie; }
}
