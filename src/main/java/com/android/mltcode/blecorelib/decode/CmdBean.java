/*
 * Holds one frame decoded by BandD3Decoder: the six header bytes, the payload length they declare,
 * and the payload itself. The decoder fills a bean from a header packet and may replace its data
 * with longer arrays as continuation packets arrive. Until the frame completes, data can therefore
 * be shorter than dataLength.
 */
package com.android.mltcode.blecorelib.decode;

/**
 * 名称：<解析完整帧数据></p>
 */
public class CmdBean {
    private byte header;
    private byte crc;
    private byte frameType;
    private byte subFlag;
    private byte cmdId;
    /**
     * The raw length bytes are kept beside dataLength because the decoder adds them back into the
     * checksum of a reassembled frame.
     */
    private byte lengthLow;
    private byte lengthHigh;
    private short dataLength;
    /**
     * Payload only, without the six header bytes.
     */
    private byte[] data;

    public byte getFrameType(){
        return this.frameType;
    }

    public void setFrameType(byte d){
        this.frameType = d;
    }

    public void setFlagB(byte d){
    }

    public void setSubFlag(byte d){
        this.subFlag = d;
    }

    public void setFlagA(byte d){
    }

    public void setBitFlags(int d){
    }

    public void setDataLength(short d){
        this.dataLength = d;
    }

    public void setData(byte[] data){
        this.data = data;
    }

    public short getDataLength(){
        return this.dataLength;
    }

    public byte getSubFlag(){
        return subFlag;
    }

    public byte getLengthLow(){
        return lengthLow;
    }

    public void setLengthLow(byte lengthLow) {
        this.lengthLow = lengthLow;
    }

    public byte getLengthHigh(){
        return lengthHigh;
    }

    public void setLengthHigh(byte lengthHigh) {
        this.lengthHigh = lengthHigh;
    }

    public byte getCmdId(){
        return cmdId;
    }

    public void setCmdId(byte cmd) {
        this.cmdId = cmd;
    }

    public byte getCrc(){
        return crc;
    }

    public void setCrc(byte crc){
        this.crc = crc;
    }

    public void setHeader(byte header){
        this.header = header;
    }

    public byte[] getData(){
        return this.data;
    }

    public byte getHeader(){
        return header;
    }

    /**
     * Prints each header and payload byte in lower-case hex with no zero padding, separated by
     * spaces: 0x0A prints as "a" and 0xAE as "ae".
     */
    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append(Integer.toHexString(getHeader()&0xFF)).append(" ");
        sb.append(Integer.toHexString(getCrc()&0xFF)).append(" ");
        sb.append(Integer.toHexString(getFrameType()&0xFF)).append(" ");
        sb.append(Integer.toHexString(getCmdId()&0xFF)).append(" ");
        sb.append(Integer.toHexString(getLengthLow()&0xFF)).append(" ");
        sb.append(Integer.toHexString(getLengthHigh()&0xFF)).append(" ");
        for (int i=0;i<getData().length;i++){
            sb.append(Integer.toHexString(getData()[i]&0xFF)).append(" ");
        }
        return sb.toString();
    }
}
