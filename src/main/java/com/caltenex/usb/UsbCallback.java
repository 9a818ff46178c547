/*
 * Empty port-state and incoming-data hooks for subclasses to override.
 */
package com.caltenex.usb;

/**
 * USB 端口回调，按需覆盖
 */
public class UsbCallback {
    public void onStateChanged(int state) {

    }

    public void onDataReceived(byte[] buffer) {

    }
}
