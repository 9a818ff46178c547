/*
 * Tests in two steps whether the phone can use Bluetooth LE: the system LE feature first, then a
 * Bluetooth manager that has an adapter.
 */
package com.android.mltcode.blecorelib.utils;

import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;

public class BluetoothUtil {

    /**
     * True when the phone has Bluetooth LE and a Bluetooth adapter.
     */
    public static boolean ensureBLESupported(Context context) {
        if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            return false;
        }
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        // An adapter that is merely switched off still returns true; only a missing service or
        // adapter gives false.
        return manager != null && manager.getAdapter() != null;
    }
}
