/*
 * Lists the events a device connection reports to its service: connect, disconnect, unsupported
 * device, coded errors, link loss and bonding, plus the command sender.
 */
package com.android.mltcode.blecorelib.listener;

import com.android.mltcode.blecorelib.manager.ICmdManager;

/**
 * Connection events a device reports to its service.
 */
public interface DeviceStausCallbacks {

    void onDeviceConnected();

    void onDeviceDisconnected();

    void onDeviceNotSupported();

    void onError(String message, int errorCode);

    void onLinklossOccur();

    void setCmdSender(ICmdManager sender);

    void onBonded();
}
