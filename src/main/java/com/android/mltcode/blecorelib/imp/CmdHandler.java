/*
 * Serializes the GATT operations of one device. execute appends a callback and command pair and
 * calls next, which starts the head of the queue and arms a timeout; the handle methods, fed with
 * GATT callback results, end the running command through complete, and report then hands on the
 * outcome and calls next. A single running slot, a paused flag and the pending list, all guarded
 * by the object's lock, keep at most one command in flight, while listener callbacks run outside
 * the lock. ENABLE_NOTIFY commands that succeed stay in a map, so handleCharacteristicChanged can
 * route later notifications.
 */
package com.android.mltcode.blecorelib.imp;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;

import com.android.mltcode.blecorelib.cmd.Command;
import com.android.mltcode.blecorelib.listener.DeviceStausCallbacks;
import com.android.mltcode.blecorelib.listener.OnReplyCallback;
import com.android.mltcode.blecorelib.manager.IBleDevice;
import com.android.mltcode.blecorelib.manager.ICmdCallback;
import com.android.mltcode.blecorelib.manager.ICmdManager;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.UUID;

/**
 * GATT operation queue of a device. Commands run one at a time: the next starts when the GATT
 * callback of the current one arrives, or after a timeout, and after the command's delay. An
 * ENABLE_NOTIFY command keeps its callback, which then gets every notification of that
 * characteristic.
 */
public abstract class CmdHandler {
    /**
     * Standard Client Characteristic Configuration descriptor; writing ENABLE_NOTIFICATION_VALUE
     * to it switches notifications on at the device side.
     */
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /**
     * How long a started command may wait for its GATT callback before onTimeout frees the slot.
     */
    private static final long TIMEOUT_MS = 5000;
    /**
     * The most recently constructed handler, read by connectedDeviceHasService; each new instance
     * replaces the previous one.
     */
    private static CmdHandler current;

    protected String tag = getClass().getSimpleName();
    protected BluetoothGatt gatt;
    protected IBleDevice.DeviceStatus status = IBleDevice.DeviceStatus.NONE;
    protected DeviceStausCallbacks eventListener;
    protected ICmdManager cmdManager;
    protected ICmdCallback callback;
    /** History sync frames, one at a time until the watch reports the sync finished. */
    public final SyncCmdQueue syncQueue = new SyncCmdQueue(this);

    /**
     * Runs timeouts and delayed resumes on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Commands waiting to start, in FIFO order; onTimeout can put a retried command back at the
     * front.
     */
    private final LinkedList<Pending> pending = new LinkedList<>();
    /**
     * Keyed by characteristic UUID, so a later notify command on the same characteristic replaces
     * the earlier one.
     */
    private final Map<UUID, Pending> notifications = new HashMap<>();
    /**
     * The command in flight, or null; next starts nothing while it is set.
     */
    private Pending running;
    /**
     * True while a finished command's delay runs; next starts nothing until resumeTask clears it.
     */
    private boolean paused;
    private final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            onTimeout();
        }
    };
    private final Runnable resumeTask = new Runnable() {
        @Override
        public void run() {
            synchronized (CmdHandler.this) {
                paused = false;
            }
            // next is called after the lock is released, as it takes the lock itself.
            next();
        }
    };

    private static final class Pending {
        final OnReplyCallback callback;
        final Command command;

        Pending(OnReplyCallback callback, Command command) {
            this.callback = callback;
            this.command = command;
        }
    }

    protected CmdHandler() {
        current = this;
    }

    /**
     * True when the connected device offers the given GATT service.
     */
    public static boolean connectedDeviceHasService(UUID uuid) {
        // current is read once into a local, so the null checks and getService all see the same
        // instance.
        CmdHandler handler = current;
        // False when no handler exists, the handler has no GATT yet, or the GATT has no such
        // service.
        return handler != null && handler.gatt != null && handler.gatt.getService(uuid) != null;
    }

    public void setEventListener(DeviceStausCallbacks eventListener) {
        this.eventListener = eventListener;
    }

    public void setCallback(ICmdCallback callback) {
        this.callback = callback;
    }

    /**
     * sendCommand and sendCmd both only enqueue through execute.
     */
    protected void sendCommand(OnReplyCallback callback, Command command) {
        execute(callback, command);
    }

    public void sendCmd(OnReplyCallback callback, Command command) {
        execute(callback, command);
    }

    void execute(OnReplyCallback callback, Command command) {
        synchronized (this) {
            pending.add(new Pending(callback, command));
        }
        // next runs after the lock is released, so any error callback it makes runs outside the
        // lock.
        next();
    }

    /**
     * Drops queued and running commands, notification callbacks and the sync queue, e.g. when the
     * connection changes.
     */
    public synchronized void clearCommands() {
        // Removing both posted tasks stops a stale timeout or resume from acting on the emptied
        // queue.
        handler.removeCallbacks(timeoutTask);
        handler.removeCallbacks(resumeTask);
        pending.clear();
        notifications.clear();
        // If the GATT callback of the dropped command still arrives, complete finds no running
        // command and ignores it.
        running = null;
        paused = false;
        syncQueue.reset();
    }

    /**
     * The watch reported it is switching off: nothing queued can complete and no reconnect should
     * follow.
     */
    public void onShutdown() {
        // Clears first, so nothing queued runs or times out after the watch has switched off, then
        // runs the subclass's onPowerOff.
        clearCommands();
        onPowerOff();
    }

    public abstract void onPowerOff();

    private void next() {
        Pending failed;
        synchronized (this) {
            // Each of these cases ends by calling next again: a completion or timeout frees the
            // slot, resumeTask ends the pause, execute adds work.
            if (running != null || paused || pending.isEmpty()) {
                return;
            }
            running = pending.poll();
            // The timeout is armed only when Android accepted the operation; a refused start fails
            // the command at once.
            if (start(running.command)) {
                handler.postDelayed(timeoutTask, TIMEOUT_MS);
                return;
            }
            failed = running;
            running = null;
        }
        if (failed.callback != null) {
            failed.callback.error(this, failed.command, "characteristic not available");
        }
        // The callback and the sync queue are told outside the lock; the recursive next then tries
        // the following command, so a run of refused commands is drained in one call.
        syncQueue.onStartFailed(failed.command);
        next();
    }

    private boolean start(Command command) {
        // Fails when there is no connection, or when the service or the characteristic is missing
        // on the device.
        if (gatt == null) {
            return false;
        }
        BluetoothGattService service = gatt.getService(command.serviceUUID);
        BluetoothGattCharacteristic characteristic = service == null ? null : service.getCharacteristic(command.characteristicUUID);
        if (characteristic == null) {
            return false;
        }
        if (command.type == Command.CommandType.ENABLE_NOTIFY) {
            BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CONFIG);
            // The descriptor is written only when it exists and the local notification switch
            // succeeds; its write callback completes the command.
            if (descriptor == null || !gatt.setCharacteristicNotification(characteristic, true)) {
                return false;
            }
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            return gatt.writeDescriptor(descriptor);
        }
        // Every type other than WRITE_NO_RESPONSE, a null type included, is written with response.
        characteristic.setWriteType(command.type == Command.CommandType.WRITE_NO_RESPONSE
                ? BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE : BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        characteristic.setValue(command.data);
        // Returns only whether Android accepted the write; its outcome arrives later through
        // handleCharacteristicWrite.
        return gatt.writeCharacteristic(characteristic);
    }

    /**
     * Ends the running command if it is the one on this characteristic; the next command follows
     * after its delay.
     */
    private Pending complete(UUID characteristic) {
        Pending done;
        synchronized (this) {
            // Matches by characteristic UUID only, so a callback for another characteristic, or
            // one arriving after a timeout or clear, leaves the queue untouched.
            if (running == null || !running.command.characteristicUUID.equals(characteristic)) {
                return null;
            }
            // Cancelling the timeout before freeing the slot keeps onTimeout from ending the next
            // command.
            handler.removeCallbacks(timeoutTask);
            done = running;
            running = null;
            // With delay 100, paused stays true for 100 ms and resumeTask then starts the next
            // command; with 0, the next command is started by the next call in report.
            if (done.command.delay > 0) {
                paused = true;
                handler.postDelayed(resumeTask, done.command.delay);
            }
        }
        return done;
    }

    private void report(Pending done, boolean ok, Object rsp, int gattStatus) {
        if (done.callback != null) {
            if (ok) {
                done.callback.success(this, done.command, rsp);
            } else {
                done.callback.error(this, done.command, "gatt status " + gattStatus);
            }
        }
        // Called on success and on error alike; it does nothing while a delay pause is active.
        next();
    }

    private void onTimeout() {
        Pending done;
        synchronized (this) {
            // A null slot here means the command already completed, so the late timeout is
            // ignored.
            done = running;
            running = null;
        }
        if (done == null) {
            return;
        }
        // When the callback's timeout returns true, the command goes back to the front of the
        // queue and is retried before anything else.
        if (done.callback != null && done.callback.timeout(this, done.command)) {
            synchronized (this) {
                pending.addFirst(done);
            }
        }
        next();
    }

    protected void handleCharacteristicRead(BluetoothGattCharacteristic characteristic, int gattStatus) {
        Pending done = complete(characteristic.getUuid());
        if (done != null) {
            report(done, gattStatus == BluetoothGatt.GATT_SUCCESS, characteristic, gattStatus);
        }
    }

    protected void handleCharacteristicWrite(BluetoothGattCharacteristic characteristic, int gattStatus) {
        Pending done = complete(characteristic.getUuid());
        if (done != null) {
            report(done, gattStatus == BluetoothGatt.GATT_SUCCESS, characteristic.getValue(), gattStatus);
        }
    }

    protected void handleDescriptorWrite(BluetoothGattDescriptor descriptor, int gattStatus) {
        Pending done = complete(descriptor.getCharacteristic().getUuid());
        if (done == null) {
            return;
        }
        // Only a successful descriptor write registers the command for notifications; a failed one
        // is just reported as an error.
        if (gattStatus == BluetoothGatt.GATT_SUCCESS) {
            synchronized (this) {
                notifications.put(done.command.characteristicUUID, done);
            }
        }
        report(done, gattStatus == BluetoothGatt.GATT_SUCCESS, descriptor, gattStatus);
    }

    protected void handleCharacteristicChanged(BluetoothGattCharacteristic characteristic) {
        Pending listener;
        synchronized (this) {
            // Read under the lock that guards every change to the map, clearCommands included.
            listener = notifications.get(characteristic.getUuid());
        }
        if (listener != null && listener.callback != null) {
            // Each notification goes to success with the characteristic and leaves the command
            // queue untouched.
            listener.callback.success(this, listener.command, characteristic);
        }
    }
}
