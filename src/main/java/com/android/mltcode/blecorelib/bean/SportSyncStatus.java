/*
 * Pairs a SyncStatusMode with a raw int type. The constructor sets both, setters can replace
 * either later, and toString prints the type as a plain number without decoding it.
 */
package com.android.mltcode.blecorelib.bean;

import com.android.mltcode.blecorelib.mode.SyncStatusMode;

public class SportSyncStatus {
    private SyncStatusMode mode;

    private int type;

    public SportSyncStatus(SyncStatusMode mode, int type) {
        this.mode = mode;
        this.type = type;
    }

    public SyncStatusMode getMode() {
        return mode;
    }

    public void setMode(SyncStatusMode mode) {
        this.mode = mode;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "SportSyncStatus{" +
                "mode=" + mode +
                ", type=" + type +
                '}';
    }
}
