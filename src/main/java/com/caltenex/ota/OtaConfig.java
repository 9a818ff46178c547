package com.caltenex.ota;

/**
 * 升级参数
 */
public class OtaConfig {
    /**
     * Image or pack file to send.
     */
    public String filePath;
    /**
     * 1 = backup image, see SourceInfo.
     */
    public int mode;
    /**
     * USB device name; empty lets the port pick an accepted device.
     */
    public String deviceName;
    /**
     * Full endpoint addresses (direction bit included) of the device's HID interface.
     */
    public int readAddress;
    public int writeAddress;
    /**
     * 0 = normal mode, anything else = full mode.
     */
    public int workMode;
    public int retryCount = 3;

    public int getRetryCount() {
        return retryCount;
    }
}
