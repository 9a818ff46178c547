/*
 * init enables the session in the disconnected state without telling the listener; release
 * disables it, calls notifyWaiters, and tells the listener only when the state actually changes.
 */
package com.caltenex.device;

/**
 * 管理器基类：启动与释放
 */
public abstract class BaseManager extends BleSession {
    public void init() {
        enabled = true;
        state = STATE_DISCONNECTED;
    }

    /**
     * Wakes every waiter and reports the disconnection once.
     */
    public void release() {
        enabled = false;
        notifyWaiters();
        if (state != STATE_DISCONNECTED) {
            state = STATE_DISCONNECTED;
            if (listener != null) {
                listener.onStateChanged(state);
            }
        }
    }
}
