/*
 * Shared state for the packet operators: the byte buffer and a position cursor, which
 * SendPacketOper uses as its next write slot.
 */
package com.android.mltcode.blecorelib.dataOperator;

class DataPacket {


    protected byte[] data = null;

    protected int position = 0;

    public byte[] getData(){
        return data;
    }
}
