/* Stand-in for the watch SDK com.caltenex.ble (not served): see CRPBleClient. */
package com.caltenex.ble.conn.bean;

/** Sedentary reminders between startHour and endHour after period minutes without moving. */
public class CRPSedentaryReminderPeriodInfo {
    public byte startHour;
    public byte endHour;
    public byte period;
}
