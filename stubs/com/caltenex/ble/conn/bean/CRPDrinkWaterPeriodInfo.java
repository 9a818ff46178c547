/* Stand-in for the watch SDK com.caltenex.ble (not served): see CRPBleClient. */
package com.caltenex.ble.conn.bean;

/** Drink-water reminders: from startHour:startMinute, every period minutes, count times. */
public class CRPDrinkWaterPeriodInfo {
    public int startHour;
    public int startMinute;
    public boolean isEnable;
    public int period;
    public int count;
    public int currentCups;
}
