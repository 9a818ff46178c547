/*
 * Collects one day's step records in arrival order. Each total is recomputed by a full pass over
 * the list on every call, so it covers exactly the records added so far.
 */
package com.android.mltcode.blecorelib.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The step records of one day; the getters return the day totals.
 */
public class SportsBean {
    private String date;
    private final List<Sports> sportsList = new ArrayList<>();

    public void setDate(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }

    public void addSport(Sports sports) {
        sportsList.add(sports);
    }

    public int getStep() {
        // An empty day gives 0; a sum beyond the int range wraps around.
        int sum = 0;
        for (Sports sports : sportsList) sum += sports.getStep();
        return sum;
    }

    public int getCalorie() {
        int sum = 0;
        for (Sports sports : sportsList) sum += sports.getCalorie();
        return sum;
    }

    public int getDistance() {
        int sum = 0;
        for (Sports sports : sportsList) sum += sports.getDistance();
        return sum;
    }
}
