/*
 * Packs a weather forecast into single-byte fields. The issue time comes from the current clock,
 * the forecast date from the given Date, and the type and temperatures from the int arguments.
 * Temperatures are stored as magnitudes, and their signs are collected in one bit mask,
 * tempSymbol. Every field is set once in the constructor and only getters are offered, so a new
 * forecast needs a new instance.
 */
package com.android.mltcode.blecorelib.bean;

import com.android.mltcode.blecorelib.utils.DebugLogger;

import java.util.Calendar;
import java.util.Date;

public class WeatherInfoBean {

    private byte issuedMonth = 0;
    private byte issuedDay = 0;
    private byte issuedHour = 0;
    private byte issuedMinute = 0;

    private byte weatherYear = 0;
    private byte weatherMonth = 0;
    private byte weatherDay = 0;
    private byte weatherType = 0;
    private byte temp = 0;
    private byte maxTemp = 0;
    private byte minTemp = 0;
    private byte tempSymbol = 0;

    public WeatherInfoBean(Date date, int type, int temp, int maxtemp, int mintemp) {
        DebugLogger.d("WeatherInfoBean", "init type = " + type + ", temp = " + temp + ", maxTemp = " + maxtemp + ", minTemp = " + mintemp);

        Calendar calendar = Calendar.getInstance();
        // Calendar months start at 0, so adding 1 gives 1 to 12. These issue fields use the
        // default time zone of Calendar.getInstance.
        issuedMonth = (byte) (calendar.get(Calendar.MONTH) + 1);
        issuedDay = (byte) calendar.get(Calendar.DAY_OF_MONTH);
        issuedHour = (byte) calendar.get(Calendar.HOUR_OF_DAY);
        issuedMinute = (byte) calendar.get(Calendar.MINUTE);

        // Reuses the same calendar, so the issue fields must be read before setTime replaces its
        // time.
        calendar.setTime(date);
        // Keeping the last two digits gives 0 to 99, which fits in a byte.
        weatherYear = (byte) (calendar.get(Calendar.YEAR) % 100);
        weatherMonth = (byte) (calendar.get(Calendar.MONTH) + 1);
        weatherDay = (byte) calendar.get(Calendar.DAY_OF_MONTH);
        weatherType = (byte) type;
        // Only the magnitude is kept, so -12 becomes 12. A magnitude above 127 wraps negative when
        // cast to byte.
        WeatherInfoBean.this.temp = (byte) Math.abs(temp);
        WeatherInfoBean.this.maxTemp = (byte) Math.abs(maxtemp);
        WeatherInfoBean.this.minTemp = (byte) Math.abs(mintemp);

        // Sign bits (1 = not positive): minTemp, maxTemp, temp
        StringBuffer sb = new StringBuffer();
        // Zero counts as not positive, so a temperature of 0 sets its bit.
        sb.append(mintemp > 0 ? "0" : "1");
        sb.append(maxtemp > 0 ? "0" : "1");
        sb.append(temp > 0 ? "0" : "1");

        // Parsing as binary puts minTemp in bit 2, maxTemp in bit 1 and temp in bit 0. For
        // example, minTemp -3, maxTemp 5 and temp 0 give "101", which is 5.
        tempSymbol = (byte) Integer.parseInt(sb.toString(), 2);

        DebugLogger.d("WeatherInfoBean", "convert: "
                + "issuedMonth = " + issuedMonth
                + ", issuedDay = " + issuedDay
                + ", issuedHour = " + issuedHour
                + ", issuedMinute = " + issuedMinute
                + ", weatherYear = " + weatherYear
                + ", weatherMonth = " + weatherMonth
                + ", weatherDay" + weatherDay
                + ", weatherType = " + weatherType
                + ", temp = " + WeatherInfoBean.this.temp
                + ", maxTemp = " + WeatherInfoBean.this.maxTemp
                + ", minTemp = " + WeatherInfoBean.this.minTemp
                + ", sb = " + sb.toString()
                + ", tempSymbol = " + tempSymbol);
    }

    public byte getIssuedMonth() {
        return issuedMonth;
    }

    public byte getIssuedDay() {
        return issuedDay;
    }

    public byte getIssuedHour() {
        return issuedHour;
    }

    public byte getIssuedMinute() {
        return issuedMinute;
    }

    public byte getWeatherYear() {
        return weatherYear;
    }

    public byte getWeatherMonth() {
        return weatherMonth;
    }

    public byte getWeatherDay() {
        return weatherDay;
    }

    public byte getWeatherType() {
        return weatherType;
    }

    public byte getTemp() {
        return temp;
    }

    public byte getMaxTemp() {
        return maxTemp;
    }

    public byte getMinTemp() {
        return minTemp;
    }

    public byte getTempSymbol() {
        return tempSymbol;
    }

}
