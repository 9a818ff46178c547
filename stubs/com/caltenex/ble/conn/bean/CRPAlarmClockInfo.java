/* Stand-in for the watch SDK com.caltenex.ble (not served): see CRPBleClient. */
package com.caltenex.ble.conn.bean;

import java.util.Date;

/** One of the watch's alarm slots (id 0-2). */
public class CRPAlarmClockInfo implements Cloneable {
    public int id;
    public int hour;
    public int minute;
    public int repeatMode;
    public Date date;
    public boolean isEnable;

    public CRPAlarmClockInfo copy() {
        try {
            return (CRPAlarmClockInfo) clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
