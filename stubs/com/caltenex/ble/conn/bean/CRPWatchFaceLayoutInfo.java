/* Stand-in for the watch SDK com.caltenex.ble (not served): see CRPBleClient. */
package com.caltenex.ble.conn.bean;

/**
 * Layout of the customisable watch face: background and thumbnail sizes in pixels, how the
 * background is compressed, the checksum of the background on the watch, text colour and where
 * the time (0 top, 1 bottom) and the two information slots (0-4) go.
 */
public class CRPWatchFaceLayoutInfo implements Cloneable {
    public int width;
    public int height;
    public int thumWidth;
    public int thumHeight;
    public int compressionType;
    public String backgroundPictureMd5;
    public int textColor;
    public int timePosition;
    public int timeTopContent;
    public int timeBottomContent;

    public CRPWatchFaceLayoutInfo copy() {
        try {
            return (CRPWatchFaceLayoutInfo) clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
