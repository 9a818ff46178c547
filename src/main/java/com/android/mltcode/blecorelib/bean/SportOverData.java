/*
 * Carries the summary of one finished workout and lets Android pass it between components as a
 * Parcelable. The summary covers sport type, timestamp and date string, duration, calories,
 * distance, heart rate, pace, speed and cadence extremes and averages, stride, step and repetition
 * counts, a sport id and the number of detail records. writeToParcel writes the fields in a fixed
 * order, and the Parcel constructor reads them back in exactly that order, so the two lists must
 * change together. CREATOR is the entry point the Parcel framework calls, and it delegates to that
 * constructor. The short fields travel as ints and are narrowed back by a cast on read.
 */
package com.android.mltcode.blecorelib.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SportOverData implements Parcelable {
    private int sportType;
    private long timestamp;
    private String date;
    /**
     * Declared short, so values are limited to -32768 through 32767. setSportTime takes a short,
     * so callers must narrow larger values themselves.
     */
    private short sportTime;
    private int maxHeartRate;
    private int avgHeartRate;
    private int calories;
    private int totalDistance;
    private int maxPace;
    private int avgPace;
    private int maxSpeed;
    private int avgSpeed;
    private int maxCadence;
    private int avgCadence;
    private int avgStride;
    private int stepNumber;//步数
    /**
     * These four counters are shorts with the same range limit as sportTime, and each is parceled
     * as an int.
     */
    private short weightliftingNumber;//举重个数
    private short skipNumber;//跳绳个数
    private short boxNumber;//开合跳个数
    private short sportId;//运动ID
    /**
     * This count is written to and read from the parcel after sportId; toString leaves it out.
     */
    private int sportsDataCount;//运动详情条数

    public int getAvgCadence() {
        return avgCadence;
    }

    public void setAvgCadence(int avgCadence) {
        this.avgCadence = avgCadence;
    }

    public int getAvgHeartRate() {
        return avgHeartRate;
    }

    public void setAvgHeartRate(int avgHeartRate) {
        this.avgHeartRate = avgHeartRate;
    }

    public int getAvgPace() {
        return avgPace;
    }

    public void setAvgPace(int avgPace) {
        this.avgPace = avgPace;
    }

    public int getAvgSpeed() {
        return avgSpeed;
    }

    public void setAvgSpeed(int avgSpeed) {
        this.avgSpeed = avgSpeed;
    }

    public int getAvgStride() {
        return avgStride;
    }

    public void setAvgStride(int avgStride) {
        this.avgStride = avgStride;
    }

    public short getBoxNumber() {
        return boxNumber;
    }

    public void setBoxNumber(short boxNumber) {
        this.boxNumber = boxNumber;
    }

    public int getCalories() {
        return calories;
    }

    public void setCalories(int calories) {
        this.calories = calories;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getMaxCadence() {
        return maxCadence;
    }

    public void setMaxCadence(int maxCadence) {
        this.maxCadence = maxCadence;
    }

    public int getMaxHeartRate() {
        return maxHeartRate;
    }

    public void setMaxHeartRate(int maxHeartRate) {
        this.maxHeartRate = maxHeartRate;
    }

    public int getMaxPace() {
        return maxPace;
    }

    public void setMaxPace(int maxPace) {
        this.maxPace = maxPace;
    }

    public int getMaxSpeed() {
        return maxSpeed;
    }

    public void setMaxSpeed(int maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public short getSkipNumber() {
        return skipNumber;
    }

    public void setSkipNumber(short skipNumber) {
        this.skipNumber = skipNumber;
    }

    public short getSportId() {
        return sportId;
    }

    public void setSportId(short sportId) {
        this.sportId = sportId;
    }

    public short getSportTime() {
        return sportTime;
    }

    public void setSportTime(short sportTime) {
        this.sportTime = sportTime;
    }

    public int getSportType() {
        return sportType;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public int getStepNumber() {
        return stepNumber;
    }

    public void setStepNumber(int stepNumber) {
        this.stepNumber = stepNumber;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getTotalDistance() {
        return totalDistance;
    }

    public void setTotalDistance(int totalDistance) {
        this.totalDistance = totalDistance;
    }

    public short getWeightliftingNumber() {
        return weightliftingNumber;
    }

    public void setWeightliftingNumber(short weightliftingNumber) {
        this.weightliftingNumber = weightliftingNumber;
    }

    public int getSportsDataCount() {
        return sportsDataCount;
    }

    public void setSportsDataCount(int sportsDataCount) {
        this.sportsDataCount = sportsDataCount;
    }

    @Override
    public String toString() {
        return "SportOverData{" +
                "sportType=" + sportType +
                ", timestamp=" + timestamp +
                ", date='" + date + '\'' +
                ", sportTime=" + sportTime +
                ", maxHeartRate=" + maxHeartRate +
                ", avgHeartRate=" + avgHeartRate +
                ", calories=" + calories +
                ", totalDistance=" + totalDistance +
                ", maxPace=" + maxPace +
                ", avgPace=" + avgPace +
                ", maxSpeed=" + maxSpeed +
                ", avgSpeed=" + avgSpeed +
                ", maxCadence=" + maxCadence +
                ", avgCadence=" + avgCadence +
                ", avgStride=" + avgStride +
                ", stepNumber=" + stepNumber +
                ", weightliftingNumber=" + weightliftingNumber +
                ", skipNumber=" + skipNumber +
                ", boxNumber=" + boxNumber +
                ", sportId=" + sportId +
                '}';
    }

    /**
     * Android looks up this public static field by name to unparcel the class. createFromParcel
     * reads through the protected constructor, and newArray returns an array whose slots are all
     * null.
     */
    public static final Creator<SportOverData> CREATOR = new Creator<SportOverData>() {
        @Override
        public SportOverData createFromParcel(Parcel in) {
            return new SportOverData(in);
        }

        @Override
        public SportOverData[] newArray(int size) {
            return new SportOverData[size];
        }
    };

    /**
     * Leaves every number at zero and date at null, and instances built this way are filled
     * through the setters.
     */
    public SportOverData(){}

    /**
     * Reads must mirror writeToParcel field by field. Reading one field early or with the wrong
     * type shifts every later value; for example, replacing the timestamp readLong with a readInt
     * would misalign all the ints after it.
     */
    protected SportOverData(Parcel in) {
        sportType = in.readInt();
        timestamp = in.readLong();
        date = in.readString();
        // writeInt sign-extends the short, so casting back restores it exactly: a sportTime of -5
        // is written as int -5 and read back as short -5.
        sportTime = (short) in.readInt();
        maxHeartRate = in.readInt();
        avgHeartRate = in.readInt();
        calories = in.readInt();
        totalDistance = in.readInt();
        maxPace = in.readInt();
        avgPace = in.readInt();
        maxSpeed = in.readInt();
        avgSpeed = in.readInt();
        maxCadence = in.readInt();
        avgCadence = in.readInt();
        avgStride = in.readInt();
        stepNumber = in.readInt();
        weightliftingNumber = (short) in.readInt();
        skipNumber = (short) in.readInt();
        boxNumber = (short) in.readInt();
        sportId = (short) in.readInt();
        // Read last because it is written last, so any new field must be added at the same
        // position on both sides.
        sportsDataCount = in.readInt();
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here defines the layout that the Parcel constructor depends on.
        dest.writeInt(sportType);
        dest.writeLong(timestamp);
        dest.writeString(date);
        dest.writeInt(sportTime);
        dest.writeInt(maxHeartRate);
        dest.writeInt(avgHeartRate);
        dest.writeInt(calories);
        dest.writeInt(totalDistance);
        dest.writeInt(maxPace);
        dest.writeInt(avgPace);
        dest.writeInt(maxSpeed);
        dest.writeInt(avgSpeed);
        dest.writeInt(maxCadence);
        dest.writeInt(avgCadence);
        dest.writeInt(avgStride);
        dest.writeInt(stepNumber);
        // Shorts widen to int here and are cast back to short on read.
        dest.writeInt(weightliftingNumber);
        dest.writeInt(skipNumber);
        dest.writeInt(boxNumber);
        dest.writeInt(sportId);
        dest.writeInt(sportsDataCount);
    }
}
