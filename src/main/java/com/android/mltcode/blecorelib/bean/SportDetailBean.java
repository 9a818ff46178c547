/*
 * Holds the details of one workout as plain mutable fields. These are the date split into year,
 * month and day, a SportType, a distance/step flag, the start time and duration, the step,
 * distance and calorie totals, pace with the three training values, and a list of heart rate
 * samples. Callers fill the bean through the setters and read it back through the getters. No
 * setter checks or converts its value, and toString prints every field in declaration order.
 */
package com.android.mltcode.blecorelib.bean;

import com.android.mltcode.blecorelib.mode.SportType;

import java.util.ArrayList;

public class SportDetailBean {
    private int year, month, day;//日期
    private SportType type;//运动类型
    /**
     * Stored as an int rather than a boolean, so a value other than 0 or 1 is kept unchanged.
     */
    private int isDisStep;//是否有距离有步数0为无，1为有。
    /**
     * Both are plain ints, and no unit conversion happens anywhere in this class.
     */
    private int startTime, duration;//开始时间，运动时长
    private int step, distance, calorie;//运动步数，运动距离,运动卡路里
    private int pace, peakExercise, cardioTraining, fatBurning;//运动配速，运动峰值训练，运动有氧训练，运动燃脂训练
    /**
     * Null until setHeartRateList is called. The setter and the getter pass the same list
     * reference, so a caller that changes the returned list changes the bean's data.
     */
    private ArrayList<Integer> heartRateList;//心率

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public SportType getType() {
        return type;
    }

    public int getIsDisStep() {
        return isDisStep;
    }

    public int getStartTime() {
        return startTime;
    }

    public int getDuration() {
        return duration;
    }

    public int getStep() {
        return step;
    }

    public int getDistance() {
        return distance;
    }

    public int getCalorie() {
        return calorie;
    }

    public int getPace() {
        return pace;
    }

    public int getPeakExercise() {
        return peakExercise;
    }

    public int getCardioTraining() {
        return cardioTraining;
    }

    public int getFatBurning() {
        return fatBurning;
    }

    public ArrayList<Integer> getHeartRateList() {
        return heartRateList;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setType(SportType type) {
        this.type = type;
    }

    public void setIsDisStep(int isDisStep) {
        this.isDisStep = isDisStep;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setCalorie(int calorie) {
        this.calorie = calorie;
    }

    public void setPace(int pace) {
        this.pace = pace;
    }

    public void setPeakExercise(int peakExercise) {
        this.peakExercise = peakExercise;
    }

    public void setCardioTraining(int cardioTraining) {
        this.cardioTraining = cardioTraining;
    }

    public void setFatBurning(int fatBurning) {
        this.fatBurning = fatBurning;
    }

    public void setHeartRateList(ArrayList<Integer> heartRateList) {
        this.heartRateList = heartRateList;
    }

    @Override
    public String toString() {
        // Object fields go through string concatenation, so an unset type or heart rate list
        // prints as null instead of throwing.
        return "SportDetailBean{" +
                "year=" + year +
                ", month=" + month +
                ", day=" + day +
                ", type=" + type +
                ", isDisStep=" + isDisStep +
                ", startTime=" + startTime +
                ", duration=" + duration +
                ", step=" + step +
                ", distance=" + distance +
                ", calorie=" + calorie +
                ", pace=" + pace +
                ", peakExercise=" + peakExercise +
                ", cardioTraining=" + cardioTraining +
                ", fatBurning=" + fatBurning +
                ", heartRateList=" + heartRateList +
                '}';
    }
}
