/*
 * Wraps one scan hit, holding the platform device, its latest RSSI and raw scan record, a bonded
 * flag, and a controller that connect and disconnect delegate to. Name and address are copied from
 * the device at construction, and equality is by device address.
 */
package com.android.mltcode.blecorelib.scanner;

import android.bluetooth.BluetoothDevice;

import com.android.mltcode.blecorelib.manager.IBleDevice;

public class ExtendedBluetoothDevice {
    /**
     * The Bluetooth device.
     */
    public BluetoothDevice device;
    /**
     * The most recent value of RSSI for this device.
     */
    public int rssi;

    /**
     * The most recent scan record for this device.
     */
    public Object scanRecord;

    public boolean isBonded;

    public String name,address;

    /**
     * May be null; connect and disconnect then do nothing and return false.
     */
    private IBleDevice controller;

    /**
     * Returns true once the request is handed to the controller, not when a link is made.
     */
    public boolean connect() {
        if (controller != null){
            controller.connect(device);
            return true;
        }
        return false;
    }

    public boolean disconnect() {
        if (controller != null){
            controller.disconnect();
            return true;
        }
        return false;
    }
    public ExtendedBluetoothDevice(BluetoothDevice device, int rssi, IBleDevice deviceController, Object scanRecord, boolean isBonded) {
        this.device = device;
        this.scanRecord = scanRecord;
        this.rssi = rssi;
        this.isBonded = isBonded;
        this.controller = deviceController;
        this.name = device.getName();
        this.address = device.getAddress();
    }
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ExtendedBluetoothDevice) {
            ExtendedBluetoothDevice e = (ExtendedBluetoothDevice) obj;
            // Two wrappers with the same address are equal even if their RSSI or records differ.
            return device.getAddress().equals(e.device.getAddress());
        }
        return super.equals(obj);
    }

    /**
     * Its equals matches an ExtendedBluetoothDevice by address alone, so a list search such as
     * indexOf, which calls equals on the argument, can find a device from an address string.
     */
    public static class AddressComparator {
        public String address;

        @Override
        public boolean equals(Object obj) {
            if (obj instanceof ExtendedBluetoothDevice) {
                ExtendedBluetoothDevice e = (ExtendedBluetoothDevice) obj;
                return address.equals(e.device.getAddress());
            }
            return super.equals(obj);
        }
    }

}
