/*
 * Appends single bytes and little-endian shorts to a growable byte array, with position marking
 * the next free slot. Every write calls ensureCapacity first and then stores the bytes through the
 * static DataOperator helpers, advancing position only when the store reports success.
 */
package com.android.mltcode.blecorelib.dataOperator;

/**
 * 名称：<独立的发送数据操作类。防止出现多个类同时写对同一个参数，导致出现数据混乱></p>
 */
public class SendPacketOper extends  DataPacket {

    //容量
    private int capacity=0;
    //容量大小
    private int initialCapacity;

    /**
     * 初始化容量
     * */
    public SendPacketOper(int initialSize) {
        this.initialCapacity = initialSize;
        data = new byte[initialSize];
        position = 0;
        capacity = initialSize;
    }

    /**
     * 写1个字节
     *
     * */
    public boolean writeByte(byte val) {
        if (ensureCapacity(1)&& DataOperator_BigEndian.writeByte(data,position,val)){
            position += 1;
            return true;
        }
        return false;
    }

    /**
     * 确保剩余空间足够，不足时扩容
     *
     * */
    public boolean ensureCapacity(int minCapacity) {
        int oldCapacity = this.capacity;
        int oldPosition = this.position;
        if (minCapacity > (oldCapacity - oldPosition)) {
            // Grows to exactly position + minCapacity: capacity 4, position 3 and minCapacity 2
            // give a new capacity of 5. Old bytes are copied over, and the method returns true in
            // every case.
            int newCapacity = oldCapacity + (minCapacity - oldCapacity + oldPosition);
            this.capacity = newCapacity;
            byte[] olddata = this.data;
            data = new byte[this.capacity];
            System.arraycopy(olddata, 0, this.data, 0, (olddata).length);
        }
        return true;
    }

    /**
     * 写2个字节
     *
     * */
    public boolean writeShort(short val) {
        if (ensureCapacity(2)&& DataOperator_LittleEndian.writeShort(this.data, position, val)){
            this.position += 2;
            return true;
        }
        return false;
    }
    /**
     * 写多个字节
     *
     * */
    public boolean writeBytes(byte[] val){
        // Room for all bytes is reserved once, so each per-byte writeByte call finds space without
        // growing the array again.
        if(ensureCapacity(val.length)){
            for (int i=0;i <val.length;i++){
                writeByte(val[i]);
            }
            return true;
        }
        return false;
    }
}
