/*
 * Holds one temperature reading and can be passed through an Android Parcel. The reading consists
 * of a date string, an hourMinutes int, the temperature as a float and a long timestamp.
 * writeToParcel and the Parcel constructor handle the fields in the same order (string, int,
 * float, long), and CREATOR rebuilds instances through that constructor.
 */
package com.android.mltcode.blecorelib.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TemperatureBean implements Parcelable {

    private String date;
    private int hourMinutes;
    private float temperature; // 单位 摄氏度 ℃
    private long timestamps; //时间戳

    public String getDate() {
        return date;
    }

    public int getHourMinutes() {
        return hourMinutes;
    }

    public float getTemperature() {
        return temperature;
    }

    public long getTimestamps() {
        return timestamps;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setHourMinutes(int hourMinutes) {
        this.hourMinutes = hourMinutes;
    }

    public void setTemperature(float temperature) {
        this.temperature = temperature;
    }

    public void setTimestamps(long timestamps) {
        this.timestamps = timestamps;
    }

    @Override
    public String toString() {
        return "TemperatureBean{" +
                "date='" + date + '\'' +
                ", hourMinutes=" + hourMinutes +
                ", temperature=" + temperature +
                ", timestamps=" + timestamps +
                '}';
    }

    /**
     * Leaves date null and the numbers zero, for filling through the setters.
     */
    public TemperatureBean(){}


    /**
     * Must read in the order writeToParcel writes, since a mismatch misreads every later field.
     */
    protected TemperatureBean(Parcel in) {
        date = in.readString();
        hourMinutes = in.readInt();
        temperature = in.readFloat();
        timestamps =  in.readLong();
    }

    /**
     * Android finds this public static field by name when unparceling, and newArray returns slots
     * that are all null.
     */
    public static final Creator<TemperatureBean> CREATOR = new Creator<TemperatureBean>() {
        @Override
        public TemperatureBean createFromParcel(Parcel in) {
            return new TemperatureBean(in);
        }

        @Override
        public TemperatureBean[] newArray(int size) {
            return new TemperatureBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(date);
        dest.writeInt(hourMinutes);
        dest.writeFloat(temperature);
        dest.writeLong(timestamps);
    }
}
