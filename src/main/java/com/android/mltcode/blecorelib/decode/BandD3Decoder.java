/*
 * Reassembles notification packets into CmdBean frames and hands each complete, checksum-verified
 * frame to the OnDecoder listener. receiveData copies the bytes and passes them to parseFrame.
 * When a new frame is expected, parseFrame reads a six-byte header from a packet starting with
 * 0xAE; while a frame is open, it appends the packet to the stored payload. The waitingHeader flag
 * and tmpCmdBean carry the open frame between calls, so the packets of one frame must arrive in
 * order on one decoder instance.
 */
package com.android.mltcode.blecorelib.decode;

import android.text.TextUtils;

import com.android.mltcode.blecorelib.utils.DebugLogger;
import com.android.mltcode.blecorelib.utils.Strings;

/**
 * 名称：<一级解析></p>
 * 说明：<br/>
 * 解析过程： 一帧数据可能分多包到达，头包不足数据长度时需要把数据存起，根据长度往后合并，合并长度与数据长度一致，可以解析。
 */
public class BandD3Decoder implements Decoder {

    private OnDecoder listener;
    /**
     * The first byte every header packet must carry. It is public and static, so changing it
     * changes the check for every decoder instance.
     */
    public static byte header = (byte) 0xAE;
    /**
     * The frame under assembly: set by each header packet, extended by continuation packets, and
     * cleared only by reportError.
     */
    CmdBean tmpCmdBean;

    public BandD3Decoder(OnDecoder l) {
        this.listener = l;
    }
    /**
     * False only while a frame whose flagA was set is still collecting payload.
     */
    private boolean waitingHeader = true;
    private int getHeadLen() {
        return 6;
    }
    /**
     * 打印接受16进制数据
     */
    public static String bytesToHex(byte[] bytes) {
        // Returns an empty string when debug logging is off. Example: bytes AE and 05 give
        // "AE,05,".
        if (!DebugLogger.isDebugEnable()) return "";
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X,", b & 0xff));
        }
        return sb.toString();
    }
    private short toShort(byte byte1, byte byte2) {
        // Little-endian, low byte first: lengthLow 0x0A and lengthHigh 0x00 give 10. A high byte
        // with its top bit set yields a negative short.
        return (short) ((byte1 & 0xFF) | ((byte2 & 0xFF) << 8));
    }

    /**
     * 数据包回调
     */
    private void dispatchCmd(CmdBean cmdBean) {
        if (cmdBean == null) {
            return;
        }
        DebugLogger.d(BandD3Decoder.class.getName(), "cmdId:" + String.format("%02X,", cmdBean.getCmdId() & 0xff) + ";data:" + bytesToHex(cmdBean.getData()));
        if (listener != null)
            listener.decodeCmd(cmdBean);

        waitingHeader = true;
    }

    /**
     * 接受数据的错误回调
     */
    private void reportError(String msg) {
        // Drops the open frame so the next packet is read as a new header; an empty message is not
        // logged.
        waitingHeader = true;
        tmpCmdBean = null;
        if (!TextUtils.isEmpty(msg))
            DebugLogger.e(BandD3Decoder.class.getName(), msg);
    }

    /**
     * 接收到的数据来解析
     * 头帧   校验和     数据类型      命令类型     数据长度低位  高位
     * AE        CC               A0                 05              0A     00
     */
    private void parseFrame(byte[] data) {
        if (data==null||data.length<=0){
            reportError("receive data is empty");
            return;
        }

        DebugLogger.e("DataTest", "接收数据："+bytesToHex(data));
        // Header and minimum-length checks apply only to the first packet of a frame; continuation
        // packets are raw payload.
        if (waitingHeader) {
            int len = data.length;
            if(data[0] != header) {
                reportError("无效的协议");
                return ;
            }else if (len < getHeadLen()) {
                //帧头长度小于系统默认长度则舍弃
                reportError("frame len < headLen");
                return;
            }
        }



        if (waitingHeader) {
            int len = data.length;
            int index = 1;
            //AE
            byte header = data[0];
            //crc
            byte crc = data[index++];
            //frameType
            byte frameType = data[index++];

            // Strings.byteToBits splits frameType into an array whose first three entries become
            // flagB, subFlag and flagA.
            byte[] bitFrameType = Strings.byteToBits(frameType);
            byte flagB = bitFrameType[0],
                    sunFlag = bitFrameType[1],
                    flagA = bitFrameType[2];
            // Entries 3 to 6 are packed with entry 3 as the lowest bit: if entries 3 and 5 are
            // set, the result is 1 + 4 = 5.
            int bitFlag = 0;
            if (bitFrameType[3] == 1) {
                bitFlag += (1 << 0);
            }
            if (bitFrameType[4] == 1) {
                bitFlag += (1 << 1);
            }
            if (bitFrameType[5] == 1) {
                bitFlag += (1 << 2);
            }
            if (bitFrameType[6] == 1) {
                bitFlag += (1 << 3);
            }
            byte cmdId = data[index++];
            byte lengthlow = data[index++];
            byte lengthhigh = data[index++];
            //数据区长度
            short dataLength = toShort(lengthlow, lengthhigh);

            // dataLength is the payload size the header declares, while data below holds only what
            // this packet carried.
            CmdBean cmdBean = new CmdBean();
            cmdBean.setHeader(header);
            cmdBean.setCrc(crc);
            cmdBean.setFrameType(frameType);
            cmdBean.setFlagB(flagB);
            cmdBean.setSubFlag(sunFlag);
            cmdBean.setFlagA(flagA);
            cmdBean.setBitFlags(bitFlag);
            cmdBean.setCmdId(cmdId);
            cmdBean.setLengthLow(lengthlow);
            cmdBean.setLengthHigh(lengthhigh);
            cmdBean.setDataLength(dataLength);
            //用户数据
            int dataLenth = data.length - getHeadLen();
            // Payload is everything after the six header bytes, so a six-byte packet yields an
            // empty array.
            byte[] userdata = new byte[dataLenth];
            System.arraycopy(data, getHeadLen(), userdata, 0, userdata.length);
            cmdBean.setData(userdata);

            tmpCmdBean = cmdBean;

            // A set flagA keeps the partial frame open and defers the checksum until the payload
            // is complete. Otherwise the frame is taken as complete now, without comparing
            // dataLength to the received payload.
            if (flagA != 0) {
                waitingHeader = false;
                return;
            } else {
                //校验和
                byte checkCode = (byte) 0;
                // Byte sum, wrapping modulo 256, of every byte from frameType on. Example:
                // frameType A0, cmdId 05, length 02 00 and payload 01 02 sum to 0xAA, so crc must
                // be AA.
                for (int i = 2; i < len; i++) {
                    checkCode = (byte) (checkCode + data[i]);
                }
                //校验和
                if (crc != (byte) (checkCode & 0xff)) {
                    reportError("crc is error");
                    return;
                }
            }
        } else {
            DebugLogger.e(BandD3Decoder.class.getName(), "cmdBean:" + tmpCmdBean);
            if (tmpCmdBean != null) {
                short dataLength = tmpCmdBean.getDataLength();
                byte[] tempData = tmpCmdBean.getData();
                // The stored payload is followed by this packet's bytes and written back, so a
                // still-short frame keeps growing on each call.
                byte[] newData = new byte[tmpCmdBean.getData().length + data.length];
                System.arraycopy(tempData, 0, newData, 0, tempData.length);
                System.arraycopy(data, 0, newData, tempData.length, data.length);

                //userdata end

                tmpCmdBean.setData(newData);

                // The frame completes only when the gathered data length equals dataLength
                // exactly. A total that overshoots drops the partial frame and waits for a new
                // header.
                if (tempData.length + data.length == dataLength) {
                } else if (tempData.length + data.length > dataLength) {
                    reportError("data len > dataLength");
                    return;
                } else {
                    waitingHeader = false;
                    return;
                }

                // Recomputes the same sum as the single-packet path, from the saved header bytes
                // plus the first dataLength payload bytes.
                byte[] dbytes = tmpCmdBean.getData();
                //crc check
                byte crcCount = (byte) (tmpCmdBean.getFrameType() +
                        tmpCmdBean.getCmdId() +
                        tmpCmdBean.getLengthLow() +
                        tmpCmdBean.getLengthHigh());
                for (int i = 0; i < dataLength; i++) {
                    crcCount = (byte) (crcCount + dbytes[i]);
                }
                //校验和
                if (tmpCmdBean.getCrc() != (byte) (crcCount & 0xff)) {
                    reportError("crc is error");
                    return;
                }
            }
        }
        dispatchCmd(tmpCmdBean);
    }
    @Override
    public void receiveData(int length, byte[] receive) {
        // Copies the first length bytes of receive; a length above receive.length makes
        // System.arraycopy throw IndexOutOfBoundsException.
        byte[] data = new byte[length];
        System.arraycopy(receive, 0, data, 0, data.length);
        parseFrame(data);
    }
}
