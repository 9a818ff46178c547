/* Stand-in for the watch SDK com.caltenex.ble (not served): see CRPBleClient. */
package com.caltenex.ble.conn.bean;

/** A daily time span (do-not-disturb). */
public class CRPPeriodTimeInfo {
    public int startHour;
    public int startMinute;
    public int endHour;
    public int endMinute;
}
