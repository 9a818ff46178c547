/*
 * Declares connection control for one BLE device. It connects by device object or by address, each
 * with a GATT callback, and disconnects or closes the GATT link. It reacts to adapter state
 * changes and power off, and writes commands either without a reply or with an OnReplyCallback.
 */
package com.android.mltcode.blecorelib.listener;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCallback;

import com.android.mltcode.blecorelib.cmd.Command;

/**
 * Connection control of one device; T is the type of the manager callbacks.
 */
public interface DeviceControl<T> {

    BluetoothDevice GetConnectedDevice();

    void setManagerCallbacks(T callbacks);

    void closeBluetoothGatt();

    void connect(BluetoothDevice device, BluetoothGattCallback gattCallback);

    void connect(String address, BluetoothGattCallback gattCallback);

    void disconnect();

    void onBluetoothStateChange(boolean status);

    void onPowerOff();

    BluetoothGattCallback getGattCallback();

    void writeCmd(Command cmd);

    void writeCmd(OnReplyCallback callback, Command cmd);
}
