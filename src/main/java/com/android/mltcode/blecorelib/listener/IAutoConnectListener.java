package com.android.mltcode.blecorelib.listener;

/**
 * Reports reconnect attempts: whether one is running and how many were made.
 */
public interface IAutoConnectListener {

    void onAutoConnectStateChange(boolean isAutoConnect, int connectCount);
}
