/*
 * Holds a sync status mode and a data type bit mask, and toString renders the mask as readable
 * labels.
 */
package com.android.mltcode.blecorelib.bean;

import com.android.mltcode.blecorelib.mode.SyncStatusMode;

public class SyncStatusBean {
    private SyncStatusMode statusMode;
    private int dataType;

    public int getDataType() {
        return dataType;
    }

    public SyncStatusMode getStatusMode() {
        return statusMode;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setStatusMode(SyncStatusMode statusMode) {
        this.statusMode = statusMode;
    }

    @Override
    public String toString() {
        // Each tested bit adds its label and a comma, and bits outside these six are ignored. Bit
        // 0x80 is printed before 0x40. A dataType of 0x05 gives "dataType=运动,心率,", and 0 gives an
        // empty list.
        return "SyncStatusBean{" +
                "statusMode=" + statusMode +
                ", dataType=" + ((getDataType() & 0x01) > 0 ? "运动," : "") +
                ((getDataType() & 0x02) > 0 ? "睡眠," : "") +
                ((getDataType() & 0x04) > 0 ? "心率," : "") +
                ((getDataType() & 0x20) > 0 ? "电池," : "") +
                ((getDataType() & 0x80) > 0 ? "运动详情," : "") +
                ((getDataType() & 0x40) > 0 ? "版本," : "") + '}';
    }
}
