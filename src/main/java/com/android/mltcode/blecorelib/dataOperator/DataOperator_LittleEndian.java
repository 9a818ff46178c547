package com.android.mltcode.blecorelib.dataOperator;

/**
 * 名称：<修改高低字节顺序></p>
 */
public class DataOperator_LittleEndian {

    /**
     * 写2个字节
     * @param array 要写入的字节数组
     * @param off 写入的字节数组的偏移量
     * @param val 要拆分的值
     */
    public static boolean writeShort(byte[] array,int off,short val){
        // Little-endian: the low byte goes to off and the high byte to off+1. For example 0x1234
        // is stored as 34 12.
        try{
            array[off + 1] = (byte) (val >> 8);
            array[off + 0] = (byte) (val >> 0);
            return true;
        }
        catch(Exception e){
            // An off that leaves no room for two bytes ends up here, and the method returns false.
            e.printStackTrace();
            return false;
        }
    }
}
