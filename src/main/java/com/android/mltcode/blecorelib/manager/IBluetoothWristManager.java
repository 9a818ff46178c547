/*
 * Declares the library's entry point. It initialises with a context, company id and device type
 * and reports through InitializeListener, and release takes the context back. It scans for watches
 * with or without a filter, stops scanning, and hands out the device through getBleDevice.
 */
package com.android.mltcode.blecorelib.manager;

import android.content.Context;

import com.android.mltcode.blecorelib.listener.InitializeListener;
import com.android.mltcode.blecorelib.listener.WristScannerListener;
import com.android.mltcode.blecorelib.scanner.BluetoothDeviceFilter;

/**
 * Entry point of the library: setup, scanning and the device.
 */
public interface IBluetoothWristManager {

    IBleDevice getBleDevice();

    void initialize(Context context, String companyid, String devicetype, InitializeListener listener);

    void release(Context context);

    void startWristScanner(WristScannerListener listener);

    void startWristScanner(BluetoothDeviceFilter filter, WristScannerListener listener);

    void stopWristScanner();
}
