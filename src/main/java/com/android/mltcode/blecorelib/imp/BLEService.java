package com.android.mltcode.blecorelib.imp;

import com.android.mltcode.blecorelib.BlueService;
import com.android.mltcode.blecorelib.listener.DeviceControl;
import com.android.mltcode.blecorelib.manager.BleDevice;
import com.android.mltcode.blecorelib.manager.ICmdCallback;
import com.android.mltcode.blecorelib.settings.Settings;

/**
 * The library's service: it sets up the device and receives its connection events.
 * disconnectRequested marks a disconnect the user asked for (no reconnect); linkLossMuted
 * silences the link-loss sound.
 */
public class BLEService extends BlueService {
    public static boolean disconnectRequested;
    public static boolean linkLossMuted;
    private static BLEService instance;

    public static BLEService getInstance() {
        if (instance == null) {
            instance = new BLEService();
        }
        return instance;
    }

    @Override
    protected DeviceControl<ICmdCallback> createDeviceControl() {
        Settings.init(context);
        Device device = BleDevice.getBleDevice().initBleDevice(context);
        device.setEventListener(this);
        return device;
    }
}
