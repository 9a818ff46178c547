/*
 * Runs Bluetooth LE scanning through one process-wide instance and one callback object built to
 * match the API level, so stopScan2 passes back the same callback that startScan2 registered.
 * startScan2 stores the filter and listener, checks the adapter and callback, and starts either a
 * ScanCallback scan or the older LeScanCallback scan. Every result from either callback goes
 * through handleScanResult, which wraps it in an ExtendedBluetoothDevice tied to
 * BleDevice.getBleDevice(), applies the filter and hands accepted devices to the listener. The
 * listener also gets failure messages and the SCANNING and SCANS_COMPLETION statuses.
 */
package com.android.mltcode.blecorelib.scanner;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Build;

import com.android.mltcode.blecorelib.listener.WristScannerListener;
import com.android.mltcode.blecorelib.manager.BleDevice;
import com.android.mltcode.blecorelib.utils.DebugLogger;

public class Scanner {
    BluetoothDeviceFilter filter;
    WristScannerListener listener;
    private static Scanner instance=null;
    private Scanner(){}
    public  static Scanner getInstance(){
        // Created on first use and kept for the life of the process.
        if(instance == null) instance = new Scanner();
        return instance;
    }
    //Object基类是可行的
    Object callback = (isBleScanCallbackSupported() ? new ScanCallback() {
        @Override
        public void onScanResult(final int callbackType, final ScanResult result) {

            super.onScanResult(callbackType, result);
            DebugLogger.d("BLEScanner", "onScanResult   callbackType=" + callbackType + "  address=" + result.getDevice().getAddress() + "  name=" + result.getDevice().getName());
            BluetoothDevice device = result.getDevice();
            int rssi = result.getRssi();
            DebugLogger.d("BLEScanner", "onScanResult rssi=" + rssi);
            final ScanRecord scanRecord = result.getScanRecord();
            // getScanRecord can be null on some results, so the record is only logged when present.
            if (scanRecord != null) {
            DebugLogger.d("BLEScanner", "Record advertise flags: 0x" + Integer.toHexString(scanRecord.getAdvertiseFlags()));
            DebugLogger.d("BLEScanner", "Record Tx power level: " + scanRecord.getTxPowerLevel());
            DebugLogger.d("BLEScanner", "Record device name: " + scanRecord.getDeviceName());
            DebugLogger.d("BLEScanner", "Record service UUIDs: " + scanRecord.getServiceUuids());
            DebugLogger.d("BLEScanner", "Record service data: " + scanRecord.getServiceData());
            }

            // Passes the ScanRecord object, possibly null; BluetoothDeviceUUIDFilter rejects a
            // null record.
            handleScanResult(device, scanRecord, rssi);
        }
    }
            : new BluetoothAdapter.LeScanCallback() {

        @Override
        public void onLeScan(final BluetoothDevice device, final int rssi, final byte[] scanRecord) {

            DebugLogger.d("BLEScanner", "onLeScan   rssi=" + rssi + "  address=" + device.getAddress() + "  name=" + device.getName());
            // Here the record is a raw byte array; this branch runs only below API 21, where
            // BluetoothDeviceUUIDFilter accepts without reading it.
            handleScanResult(device, scanRecord, rssi);
        }
    });

    /**
     * Return true whenever device supports new Bluetooth LE Scanning API
     * //判断是否支持 5.0相关的扫描
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private boolean isBleScanCallbackSupported() {
        // LOLLIPOP is API 21, the first level with BluetoothLeScanner and ScanCallback.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void handleScanResult(final BluetoothDevice device, final Object scanRecord, final int rssi) {
        if (device == null) {
            return;
        }

        // Each result makes a new wrapper with isBonded false and the shared BleDevice controller,
        // so the listener may see one address many times.
        final ExtendedBluetoothDevice d = new ExtendedBluetoothDevice(device, rssi, BleDevice.getBleDevice(), scanRecord, false);
        // A null filter accepts every device.
        if (filter != null && !filter.accept(d)) {
            return;
        }

           if (listener != null) {
               listener.onScanSuccess(d);
           }

        DebugLogger.d("addBondedDevice", "name="+device.getName() +" address="+device.getAddress());
    }



    /**
     * Return codes are 0 started, 1 no adapter, 2 no callback, 3 or 4 callback type mismatch, 5
     * disabled or no LE scanner. When the LE scanner is null, the listener is notified of failure.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public int startScan2(BluetoothDeviceFilter filter, WristScannerListener listener) {
        // Both fields are replaced before any check, so even a start that fails drops the previous
        // listener and filter.
        this.listener = listener;
        this.filter = filter;
        final BluetoothAdapter adapter = getBluetoothAdapter();
        if (adapter == null) {
            DebugLogger.e("BLEScanner", "BluetoothAdapter is null");
            if(listener !=null){
                listener.onScanFailure("BluetoothAdapter is null");
            }
            return 1;
        }
        // Returns 5, the same code as a missing LE scanner; only the listener message tells the
        // two cases apart.
        if (!adapter.isEnabled()) {
            // Bluetooth adapter is disabled.
            if(listener !=null){
                listener.onScanFailure("BluetoothAdapter unEnabled");
            }
            return 5;
        }
        if (callback == null) {
            DebugLogger.e("BLEScanner", "ble callback is null");
            if(listener !=null){
                listener.onScanFailure("ble callback is null");
            }
            return 2;
        }
        if (isBleScanCallbackSupported()) {
            if (!(callback instanceof ScanCallback)) {
                DebugLogger.e("BLEScanner", "ble callback is not instanceof ScanCallback");
                if(listener !=null){
                    listener.onScanFailure("ble callback is not instanceof ScanCallback");
                }
                return 3;
            }
            if(adapter.getBluetoothLeScanner() == null){
                DebugLogger.e("BLEScanner", "BluetoothLeScanner is null");
                if(listener !=null){
                    listener.onScanFailure("BluetoothLeScanner is null");
                }
                return 5;
            }
            // The null filter list asks the platform for all devices in low-latency mode;
            // narrowing happens in handleScanResult.
            adapter.getBluetoothLeScanner().startScan(null, new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build(), (ScanCallback) callback);
        } else {
            if (!(callback instanceof BluetoothAdapter.LeScanCallback)) {
                DebugLogger.e("BLEScanner", "ble callback is not instanceof BluetoothAdapter.LeScanCallback");
                if(listener !=null){
                    listener.onScanFailure("ble callback is not instanceof BluetoothAdapter.LeScanCallback");
                }
                return 4;
            }
            adapter.startLeScan((BluetoothAdapter.LeScanCallback) callback);
        }
        //扫描开始的回调接口
        if(listener !=null){
            // Reported once the start call has been issued, not when the first result arrives.
            listener.onScannerStatus(WristScannerListener.ScannerStatus.SCANNING);
        }
        return 0;
    }

    public BluetoothAdapter getBluetoothAdapter() {
        return BluetoothAdapter.getDefaultAdapter();
    }

    /**
     * SCANS_COMPLETION goes to the last stored listener before any check, so it is sent even when
     * this method then returns 1 to 4.
     */
    public int stopScan2() {
        if(listener !=null){
            listener.onScannerStatus(WristScannerListener.ScannerStatus.SCANS_COMPLETION);
        }
        final BluetoothAdapter adapter = getBluetoothAdapter();
        if (adapter == null) {
            DebugLogger.e("BLEScanner", "BluetoothAdapter is null");
            return 1;
        }

        if (callback == null) {
            DebugLogger.e("BLEScanner", "ble callback is null");
            return 2;
        }
        // If getBluetoothLeScanner returns null, stopScan would throw NullPointerException; the
        // catch swallows that and any other exception, and 0 is still returned.
        try {
            if (isBleScanCallbackSupported()) {
                if (!(callback instanceof ScanCallback)) {
                    DebugLogger.e("BLEScanner", "ble callback is not instanceof ScanCallback");
                    return 3;
                }
                final BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
                scanner.stopScan((ScanCallback) callback);
            } else {
                if (!(callback instanceof BluetoothAdapter.LeScanCallback)) {
                    DebugLogger.e("BLEScanner", "ble callback is not instanceof BluetoothAdapter.LeScanCallback");
                    return 4;
                }
                adapter.stopLeScan((BluetoothAdapter.LeScanCallback) callback);
            }
        } catch (Exception ignored) {
        }
        return 0;
    }
}
