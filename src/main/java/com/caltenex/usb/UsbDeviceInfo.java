/*
 * Holds one public int, icType, with no other state or behavior.
 */
package com.caltenex.usb;

/**
 * 被升级设备的芯片类型，取自第一个镜像的固件头
 */
public class UsbDeviceInfo {
    public int icType;
}
