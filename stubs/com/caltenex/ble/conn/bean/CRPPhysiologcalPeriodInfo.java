/* Stand-in for the watch SDK com.caltenex.ble (not served): see CRPBleClient. */
package com.caltenex.ble.conn.bean;

import java.util.Date;

/** Menstrual cycle the watch tracks and the reminders it gives at reminderHour:reminderMinute. */
public class CRPPhysiologcalPeriodInfo implements Cloneable {
    public Date startDate;
    public int menstrualPeriod;
    public int physiologcalPeriod;
    public boolean isMenstrualReminder;
    public boolean isOvulationDayReminder;
    public boolean isOvulationEndReminder;
    public int reminderHour;
    public int reminderMinute;

    public CRPPhysiologcalPeriodInfo copy() {
        try {
            return (CRPPhysiologcalPeriodInfo) clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
