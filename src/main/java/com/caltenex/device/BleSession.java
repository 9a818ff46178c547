/*
 * Defines the connection-state and event codes of a BLE session and the state field that its query
 * methods read. It also declares a Listener whose callbacks all default to doing nothing. The lock
 * object is a shared monitor: code waiting on it is woken by notifyWaiters.
 */
package com.caltenex.device;

import android.content.Context;

import com.caltenex.protocol.Frame;
import com.caltenex.protocol.Message2;
import com.caltenex.protocol.Notification2;
import com.caltenex.log.Logger;

public abstract class  BleSession {
    public Context context;
    public boolean enabled = true;
    public Listener listener;

    /**
     * 连接状态变化，见下面常量
     */
    public static final int STATE_DISCONNECTED = 0x0100;

    public static final int STATE_CONNECTING = 0x0101;

    public static final int STATE_CONNECTED = 0x0102;

    /**
     * HID模式，见下面常量
     */
    public static final int STATE_HID_MODE = 0x0200;

    /**
     * 设备扫描到，见下面常量
     */
    public static final int EVENT_DEVICE_FOUND = 0x0201;

    public static final int EVENT_DEVICE_LOST = 0x0202;

    public static final int EVENT_PAIR_REQUEST = 0x0203;

    public static final int EVENT_PAIR_RESULT = 0x0204;
    /**
     *  绑定状态
     */
    public static final int EVENT_BOND_CHANGED = 0x0205;

    public static final int EVENT_CHARACTERISTIC_READ = 0x0206;

    public static final int EVENT_CHARACTERISTIC_WRITE = 0x0207;

    public static final int EVENT_NOTIFY_ENABLED = 0x0208;

    public static final int EVENT_NOTIFY_DISABLED = 0x0209;

    public static final int EVENT_MTU_CHANGED = 0x020a;

    public static final int EVENT_RSSI_READ = 0x020b;

    public static final int EVENT_SERVICE_DISCOVERED = 0x0401;
    /**
     * 断开连接，见下面常量
     */
    public static final int EVENT_CONNECT_TIMEOUT = 0x0400;

    public static final int EVENT_CHAR_CHANGE = 0x0402;

    /**
     * 文件传输，见下面常量
     */
    public static final int EVENT_DATA_SENT = 0x0800;

    public static final int EVENT_DATA_RECEIVED = 0x0801;

    public static final int EVENT_DATA_ERROR = 0x0802;

    public static final int EVENT_TRANSFER_DONE = 0x1000;

    public static final int EVENT_TRANSFER_CANCEL = 0x1001;

    /**
     * Starts disconnected; getState, isConnected and isHidMode all read this one field.
     */
    public int state = STATE_DISCONNECTED;

    public Object lock = new Object();

    public void notifyWaiters() {
        try {
            synchronized (lock) {
                // notifyAll must run while holding the monitor of lock, or it throws
                // IllegalMonitorStateException; it wakes every thread waiting on lock, not just
                // one.
                lock.notifyAll();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error(e.toString());
        }
    }

    /**
     * 获取手表连接状态
     * @return 状态见上面常量
     */
    public int getState() {
        return state;
    }

    /**
     * 手表是否已连接
     * @return 是否已连接
     */
    public boolean isConnected() {
        // Any state at or above 0x0102 counts as connected, so STATE_HID_MODE (0x0200) is also
        // connected, while 0x0100 and 0x0101 are not.
        return state >= STATE_CONNECTED;
    }

    /**
     * 手表是否处于HID模式
     * @return 是否处于HID模式
     */
    public boolean isHidMode() {
        // Tests only the 0x0200 bit: 0x0200 gives true, while STATE_CONNECTED gives 0x0102 &
        // 0x0200 = 0 and so false.
        return (state & 0x0200) == STATE_HID_MODE;
    }

    /**
         * 蓝牙连接状态变化Listener
         */
    public abstract static class Listener {
        public void onStateChanged(int state) {

        }

        public void onEvent(int code, int value) {

        }

        public void onMessage(int type, Message2 m) {

        }

        public void onFrame(Frame frame) {

        }

        public void onNotification(Notification2 notification) {

        }

    }
}
