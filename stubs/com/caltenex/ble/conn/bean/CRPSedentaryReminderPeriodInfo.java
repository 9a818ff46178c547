/* Stand-in for the watch SDK com.caltenex.ble (not served): see CRPBleClient. */
package com.caltenex.ble.conn.bean;

/** Sedentary reminders between startHour:startMinute and endHour:endMinute after period minutes without moving. */
public class CRPSedentaryReminderPeriodInfo {
    public byte startHour;
    public byte startMinute;
    public byte endHour;
    public byte endMinute;
    public byte period;
}
