/*
 * Passes each request code and payload straight to the manager's writeControl, returning its
 * boolean result.
 */
package com.caltenex.usb;

/**
 * 通过 USB 控制传输发送请求
 */
public class UsbTransport {
    public UsbPortManager manager;

    public UsbTransport(UsbPortManager manager) {
        this.manager = manager;
    }

    public boolean sendRequest(int request, byte[] data) {
        return manager.writeControl(request, data);
    }
}
