/* Stand-in for the watch SDK com.caltenex.ble (not served): see CRPBleClient. */
package com.caltenex.ble.conn.bean;

/** Today's weather for the watch: icon id (0-7), temperature in degrees Celsius, city, PM2.5. */
public class CRPTodayWeatherInfo {
    public int weatherId;
    public int temp;
    public String city;
    public int pm25;
}
