/*
 * Serves as the filter Scanner applies to each result: it reads the scanRecord of an
 * ExtendedBluetoothDevice and rejects the device when that record is missing, is not a platform
 * ScanRecord, or lists no service UUIDs; otherwise it accepts only on an exact match with the
 * listed UUID.
 */
package com.android.mltcode.blecorelib.scanner;

import android.bluetooth.le.ScanRecord;
import android.os.Build;
import android.os.ParcelUuid;

import com.android.mltcode.blecorelib.utils.DebugLogger;

import java.util.List;

//BluetoothDeviceUUIDFilter 只接受广播中包含 0000fba0 服务UUID的设备，5.0以下全部接受
public class BluetoothDeviceUUIDFilter  implements  BluetoothDeviceFilter{

    @Override
    public boolean accept(ExtendedBluetoothDevice device) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Object scanRecord = device.scanRecord;
            if (null == scanRecord) {
                return false;
            }
            List<ParcelUuid> uuids;
            // On API 21 and up Scanner stores a ScanRecord here; any other object is rejected.
            if (!(scanRecord instanceof ScanRecord)) {
                return false;
            }
            uuids = ((ScanRecord) scanRecord).getServiceUuids();
            if (null == uuids) {
                return false;
            }
            if (uuids.contains(ParcelUuid.fromString("0000fba0-0000-1000-8000-00805f9b34fb"))) {
                DebugLogger.d("BluetoothDeviceUUIDFilter","contains!!!!!!!!!!!");
                return true;
            }
            return false;
        } else {
            return true;
        }
    }
}
