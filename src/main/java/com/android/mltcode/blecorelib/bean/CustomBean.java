/*
 * Serializable pair of a one-byte command id and the payload bytes that go with it.
 */
package com.android.mltcode.blecorelib.bean;

import java.io.Serializable;

public class CustomBean implements Serializable {
    private byte cmdId;
    private byte[] data;

    public byte getCmdId() {
        return cmdId;
    }

    public void setCmdId(byte cmdId) {
        this.cmdId = cmdId;
    }

    public byte[] getData() {
        return data;
    }

    /**
     * Stores the caller's array itself, so later changes to that array show through getData.
     */
    public void setData(byte[] allCmdInfoData) {
        this.data = allCmdInfoData;
    }

    @Override
    public String toString() {
        // Writes null when no payload has been set.
        return "CustomBean{" +
                "cmdId='" + cmdId + '\'' +
                ", data=" + (data == null ? "null" : data.toString()) +
                '}';
    }
}
