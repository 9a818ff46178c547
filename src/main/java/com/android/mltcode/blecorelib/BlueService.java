/*
 * Base for a BLE service that reacts to device status callbacks: init stores the context, asks the
 * subclass for its DeviceControl through createDeviceControl, and prepares a wake lock and a
 * vibrator for subclasses to use. Disconnect, unsupported-device and error events all end in
 * cleanup, and an error first tells the device control to disconnect.
 */
package com.android.mltcode.blecorelib;

import android.content.Context;
import android.os.Binder;
import android.os.PowerManager;
import android.os.Vibrator;

import com.android.mltcode.blecorelib.listener.DeviceControl;
import com.android.mltcode.blecorelib.listener.DeviceStausCallbacks;
import com.android.mltcode.blecorelib.manager.ICmdCallback;
import com.android.mltcode.blecorelib.manager.ICmdManager;

public abstract class BlueService implements DeviceStausCallbacks {
    protected Context context;
    protected PowerManager.WakeLock wakeLock;
    protected Vibrator vibrator;
    private DeviceControl<ICmdCallback> deviceControl;

    public void init(Context context) {
        this.context = context;
        deviceControl = createDeviceControl();
        // The wake lock is only created here, not acquired; once a subclass acquires it, the
        // screen is turned on and kept dimmed.
        wakeLock = ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.SCREEN_DIM_WAKE_LOCK, "target");
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    protected abstract DeviceControl<ICmdCallback> createDeviceControl();

    @Override
    public void onDeviceConnected() {

    }

    @Override
    public void onDeviceDisconnected() {
        cleanup();
    }


    @Override
    public void onDeviceNotSupported() {
        cleanup();
    }

    /**
     * Needs init to have run and release not yet to have run, since deviceControl is null outside
     * that span.
     */
    @Override
    public void onError(String message, int errorCode) {
        deviceControl.disconnect();
        cleanup();
    }

    @Override
    public void onLinklossOccur() {

    }

    @Override
    public void setCmdSender(ICmdManager sender) {

    }

    void cleanup() {

    }

    public void logMessage(String message) {

    }

    public void logWarning(String warning) {

    }


    @Override
    public void onBonded() {

    }

    public abstract class LocalBinder extends Binder {

    }

    public void release() {
        deviceControl = null;
    }
}
