/*
 * Record of one offline sport session: start timestamp and date, heart rate, calories, distance,
 * pace, speed, cadence, stride, step, squat, skip-rope and dodge counts, sport type and a packet
 * id. It implements Parcelable, so writeToParcel flattens the fields and the Parcel constructor,
 * reached through CREATOR, reads them back; the two must list the same fields in the same order
 * and types. Setters and getters store and return values unchanged.
 */
package com.android.mltcode.blecorelib.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 离线运动记录数据包
 */
public class SportCourseBean implements Parcelable {


    /*开始运动时间戳 */
    private long timestamp;
    /*开始运动时间*/
    private String date;
    /** 心率 */
    private int heartRate;
    /** 卡路里 */
    private int calories;
    /** 运动里程 */
    private int sportDistance;
    /** 配速 */
    private int pace;
    /** 速度 */
    private int speed;
    /** 步频 */
    private int cadence;
    /**每步长*/
    private int stride;
    /**步数*/
    private int stepNumber;
    /**下蹲次数*/
    private int weightliftingNumber;
    /**跳绳次数*/
    private int skipNumber;
    /**躲闪次数*/
    private int boxNumber;
    /**运动类型*/
    private int sportType;
    /** 此条运动 报文ID*/
    private short sportId;


    public SportCourseBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding, removing or swapping a
     * field on only one side shifts every later read.
     */
    protected SportCourseBean(Parcel in) {
        timestamp = in.readLong();
        // readString gives null back when null was written, so an unset date survives a round trip
        // as null.
        date = in.readString();
        heartRate = in.readInt();
        calories = in.readInt();
        sportDistance = in.readInt();
        pace = in.readInt();
        speed = in.readInt();
        cadence = in.readInt();
        stride = in.readInt();
        stepNumber = in.readInt();
        weightliftingNumber = in.readInt();
        skipNumber = in.readInt();
        boxNumber = in.readInt();
        sportType = in.readInt();
        // sportId travels as an int; narrowing back to short restores the written value because it
        // began as a short, e.g. -5 is written as int -5 and reads back as short -5.
        sportId = (short) in.readInt();
    }

    /**
     * Android finds this static field by name to rebuild beans from a Parcel; newArray supplies
     * typed arrays for lists of them.
     */
    public static final Creator<SportCourseBean> CREATOR = new Creator<SportCourseBean>() {
        @Override
        public SportCourseBean createFromParcel(Parcel in) {
            return new SportCourseBean(in);
        }

        @Override
        public SportCourseBean[] newArray(int size) {
            return new SportCourseBean[size];
        }
    };

    /**
     * Zero means the flattened form holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public int getBoxNumber() {
        return boxNumber;
    }

    public int getCadence() {
        return cadence;
    }

    public int getCalories() {
        return calories;
    }

    public String getDate() {
        return date;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public int getPace() {
        return pace;
    }

    public int getSkipNumber() {
        return skipNumber;
    }

    public int getSpeed() {
        return speed;
    }

    public int getSportDistance() {
        return sportDistance;
    }

    public short getSportId() {
        return sportId;
    }

    public int getSportType() {
        return sportType;
    }

    public int getStepNumber() {
        return stepNumber;
    }

    public int getStride() {
        return stride;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getWeightliftingNumber() {
        return weightliftingNumber;
    }

    public void setBoxNumber(int boxNumber) {
        this.boxNumber = boxNumber;
    }

    public void setCadence(int cadence) {
        this.cadence = cadence;
    }

    public void setCalories(int calories) {
        this.calories = calories;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public void setPace(int pace) {
        this.pace = pace;
    }

    public void setSkipNumber(int skipNumber) {
        this.skipNumber = skipNumber;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setSportDistance(int sportDistance) {
        this.sportDistance = sportDistance;
    }

    /**
     * Takes a short, the same width the bean gets back when unparcelled.
     */
    public void setSportId(short sportId) {
        this.sportId = sportId;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public void setStepNumber(int stepNumber) {
        this.stepNumber = stepNumber;
    }

    public void setStride(int stride) {
        this.stride = stride;
    }

    /**
     * Timestamp and date are set separately; nothing here keeps the two consistent.
     */
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setWeightliftingNumber(int weightliftingNumber) {
        this.weightliftingNumber = weightliftingNumber;
    }

    @Override
    public String toString() {
        // Lists every field, sportId included, for logging.
        return "SportCourseBean{" +
                "timestamp=" + timestamp +
                ", date='" + date + '\'' +
                ", heartRate=" + heartRate +
                ", calories=" + calories +
                ", sportDistance=" + sportDistance +
                ", pace=" + pace +
                ", speed=" + speed +
                ", cadence=" + cadence +
                ", stride=" + stride +
                ", stepNumber=" + stepNumber +
                ", weightliftingNumber=" + weightliftingNumber +
                ", skipNumber=" + skipNumber +
                ", boxNumber=" + boxNumber +
                ", sportType=" + sportType +
                ", sportId=" + sportId +
                '}';
    }

    /**
     * The flags are ignored; the layout is one long for timestamp, one string for date, then
     * thirteen ints from heartRate through sportId.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(timestamp);
        dest.writeString(date);
        dest.writeInt(heartRate);
        dest.writeInt(calories);
        dest.writeInt(sportDistance);
        dest.writeInt(pace);
        dest.writeInt(speed);
        dest.writeInt(cadence);
        dest.writeInt(stride);
        dest.writeInt(stepNumber);
        dest.writeInt(weightliftingNumber);
        dest.writeInt(skipNumber);
        dest.writeInt(boxNumber);
        dest.writeInt(sportType);
        // Widening the short to int keeps its sign, which the constructor's cast then undoes.
        dest.writeInt(sportId);
    }
}
