/*
 * Stand-in for the watch SDK com.caltenex.ble (the "16001M" watch's SDK, not served by any
 * registry). It plays the watch: scanning goes through Android's BluetoothLeScanner; a device
 * handle connects at once; the connection keeps what the app sends and answers queries from it,
 * and the wearer's readings (steps, sleep, heart rate, sessions, battery) change only through its
 * public methods. Only the classes and members the app calls are here.
 */
package com.caltenex.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.caltenex.ble.conn.CRPBleDevice;
import com.caltenex.ble.scan.bean.CRPScanDevice;
import com.caltenex.ble.scan.callback.CRPScanCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class CRPBleClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private static final Map<String, CRPBleDevice> devices = new HashMap<>();
    private ScanCallback scanCallback;
    private Runnable scanEnd;

    private CRPBleClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public static CRPBleClient create(Context context) {
        return new CRPBleClient(context);
    }

    private BluetoothAdapter adapter() {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        return manager == null ? null : manager.getAdapter();
    }

    public boolean isBluetoothEnable() {
        BluetoothAdapter adapter = adapter();
        return adapter != null && adapter.isEnabled();
    }

    /**
     * Scans for periodMs, reporting every advertisement through onScanning, then stops and hands
     * onScanComplete each device heard (its latest report). Returns false when Bluetooth is off.
     */
    public boolean scanDevice(final CRPScanCallback callback, int periodMs) {
        BluetoothAdapter adapter = adapter();
        final BluetoothLeScanner scanner = adapter == null ? null : adapter.getBluetoothLeScanner();
        if (scanner == null) {
            return false;
        }
        cancelScan();
        final Map<String, CRPScanDevice> heard = new LinkedHashMap<>();
        scanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                CRPScanDevice device = new CRPScanDevice(result.getDevice(), result.getRssi());
                heard.put(result.getDevice().getAddress(), device);
                callback.onScanning(device);
            }
        };
        scanner.startScan(scanCallback);
        scanEnd = () -> {
            cancelScan();
            callback.onScanComplete(new ArrayList<>(heard.values()));
        };
        handler.postDelayed(scanEnd, periodMs);
        return true;
    }

    public void cancelScan() {
        if (scanCallback == null) {
            return;
        }
        handler.removeCallbacks(scanEnd);
        BluetoothAdapter adapter = adapter();
        BluetoothLeScanner scanner = adapter == null ? null : adapter.getBluetoothLeScanner();
        if (scanner != null) {
            scanner.stopScan(scanCallback);
        }
        scanCallback = null;
    }

    /** The same address always gives the same watch, whichever client asks, so what it was sent outlives a link. */
    public CRPBleDevice getBleDevice(String macAddress) {
        CRPBleDevice device = devices.get(macAddress);
        if (device == null) {
            device = new CRPBleDevice(macAddress);
            devices.put(macAddress, device);
        }
        return device;
    }
}
