package com.android.mltcode.blecorelib.listener;

import com.android.mltcode.blecorelib.manager.IBleDevice;

/**
 * Connection state changes and connect failures.
 */
public interface IConnectListener {

    void onConectListener(IBleDevice.DeviceStatus status);

    void onConnectFailure(String status);
}
