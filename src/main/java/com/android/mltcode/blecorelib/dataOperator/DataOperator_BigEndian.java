/*
 * Writes one byte into an array slot; an index outside the array prints the stack trace and
 * returns false instead of throwing.
 */
package com.android.mltcode.blecorelib.dataOperator;

/**
 * 名称：<修改高低字节顺序并生效></p>
 */
public class DataOperator_BigEndian {

    /**
     * 写拆分字节数据
     */
    public static boolean writeByte(byte[] data,int index,byte val){
        try{
            data[index] = (byte) (val >> 0);
            return true;
        }
        catch(Exception e){
            e.printStackTrace();
            return false;
        }
    }

}
