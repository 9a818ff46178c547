package com.android.mltcode.blecorelib.scanner;

/**
 * Decides which scan hits are reported.
 */
public interface BluetoothDeviceFilter {

    boolean accept(ExtendedBluetoothDevice device);
}
