/*
 * Runs the app's Bluetooth LE link. A broadcast receiver registered in onCreate turns bind
 * requests into connect calls and send requests into writes. gattCallback walks each new
 * connection through service discovery and enabling notifications before reporting it connected.
 * Shared GATT state, the open gatt and the write characteristic, lives in BleUtil's instance,
 * which connect, the callback and onDestroy all use. Incoming frames and state changes go out as
 * broadcasts limited to this app's package.
 */
package com.br.galrorex.mondaine.service

import android.app.Service
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Binder
import android.os.Build
import android.os.IBinder
import com.br.galrorex.mondaine.utils.BleUtil
import com.br.galrorex.mondaine.utils.SPUtils
import java.util.UUID

/**
 * Link to the wearfit band. Connects on the USER_BIND_DEVICE broadcast ("address", "name") or,
 * when created, to the band saved last; enables the band's notifications and broadcasts the
 * connection state (1 = connected) and every notified frame. Frames from CommandManager arrive by
 * the ACTION_SEND_DATA broadcast.
 */
class BluetoothLeService : Service(), WearfitInterface {

    /**
     * Returned by onBind, so clients bound in this process can call the service directly, for
     * example connect or send.
     */
    inner class LocalBinder : Binder() {
        val service: BluetoothLeService
            get() = this@BluetoothLeService
    }

    private val binder = LocalBinder()
    /**
     * Guards onDestroy, so unregisterReceiver runs only after the receiver was registered.
     */
    private var receiverRegistered = false

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                // Only the address extra is read; a missing one reaches connect as null, and
                // nothing happens.
                ACTION_BIND_DEVICE -> connect(intent.getStringExtra("address"))
                ACTION_SEND_DATA -> intent.getByteArrayExtra(EXTRA_DATA)?.let { send(it) }
            }
        }
    }

    val gattCallback = object : BluetoothGattCallback() {
        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                // Connected is not reported yet; that waits until notifications are set up in the
                // steps below.
                gatt.discoverServices()
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // Other states, such as connecting, are ignored. On a drop, BleUtil's link is
                // cleared and state 0 goes out.
                BleUtil.getInstance().disconnectDevice()
                broadcastConnectionState(0)
            }
        }

        @Suppress("DEPRECATION")
        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
            // Without the service or its notify characteristic, the callback stops here: the link
            // stays up, but state 1 is never broadcast.
            val service = gatt.getService(SERVICE_UUID) ?: return
            val notify = service.getCharacteristic(NOTIFY_UUID) ?: return
            gatt.setCharacteristicNotification(notify, true)
            // Stores null when the band lacks the write characteristic.
            BleUtil.getInstance().writeCharacteristic = service.getCharacteristic(WRITE_UUID)
            val descriptor = notify.getDescriptor(CLIENT_CONFIG_UUID)
            if (descriptor == null) {
                // With no configuration descriptor there is nothing to write, so the link counts
                // as ready at once.
                broadcastConnectionState(1)
                return
            }
            descriptor.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
            gatt.writeDescriptor(descriptor)
        }

        override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
            // Runs whatever the status: the state goes to 1, then writeNext is called, as after
            // each characteristic write.
            broadcastConnectionState(1)
            BleUtil.getInstance().writeNext()
        }

        override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            BleUtil.getInstance().writeNext()
        }

        // Android 13 and later call the form with the value; earlier ones this one.
        @Deprecated("Replaced by the form with the value in Android 13")
        @Suppress("DEPRECATION")
        override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
            characteristic.value?.let { broadcastData(it) }
        }

        override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, value: ByteArray) {
            broadcastData(value)
        }
    }

    override fun onCreate() {
        super.onCreate()
        val filter = IntentFilter()
        filter.addAction(ACTION_BIND_DEVICE)
        filter.addAction(ACTION_SEND_DATA)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(receiver, filter, RECEIVER_PERMISSION, null)
        }
        receiverRegistered = true
        // Reconnects the band paired last (SearchBluetooth saves it) unless the user let it go.
        if (!SPUtils.getBoolean(this, SPUtils.DISCONNECTED_BY_USER)) {
            // A null address makes connect return false.
            connect(SPUtils.getString(this, SPUtils.DEVICE_ADDRESS, null))
        }
    }

    override fun onBind(intent: Intent?): IBinder = binder

    /** Drops any old link and connects GATT to the band at [address]. */
    fun connect(address: String?): Boolean {
        val adapter = (getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?)?.adapter
        // No Bluetooth service or adapter on the device, or no address, returns false without
        // touching the current link.
        if (adapter == null || address == null) return false
        // The old link goes through disconnectDevice before the new gatt replaces it in BleUtil.
        BleUtil.getInstance().disconnectDevice()
        // autoConnect false asks for a direct connection now, instead of waiting for the device to
        // appear.
        BleUtil.getInstance().gatt = adapter.getRemoteDevice(address).connectGatt(this, false, gattCallback)
        return BleUtil.getInstance().gatt != null
    }

    override fun send(data: ByteArray) {
        BleUtil.getInstance().write(data)
    }

    private fun broadcastData(data: ByteArray) {
        sendBroadcast(Intent(BROADCAST_DATA_AVAILABLE).setPackage(packageName).putExtra(EXTRA_DATA, data))
    }

    private fun broadcastConnectionState(state: Int) {
        sendBroadcast(Intent(BROADCAST_CONNECTION_STATE).setPackage(packageName).putExtra(EXTRA_CONNECTION_STATE, state))
    }

    public override fun onDestroy() {
        if (receiverRegistered) {
            unregisterReceiver(receiver)
            receiverRegistered = false
        }
        // Runs after unregistering, so no late bind request can open a new link once the old one
        // is dropped.
        BleUtil.getInstance().disconnectDevice()
        super.onDestroy()
    }

    companion object {
        /**
         * Intent actions that other components use to reach this service and to listen to it; the
         * EXTRA keys name the payloads.
         */
        const val ACTION_BIND_DEVICE = "USER_BIND_DEVICE"
        const val ACTION_SEND_DATA = "com.wakeup.somatik.ACTION_SEND_DATA"
        const val BROADCAST_CONNECTION_STATE = "com.wakeup.somatik.BROADCAST_CONNECTION_STATE"
        const val BROADCAST_DATA_AVAILABLE = "com.wakeup.somatik.BROADCAST_DATA_AVAILABLE"
        const val EXTRA_CONNECTION_STATE = "com.wakeup.somatik.EXTRA_CONNECTION_STATE"
        const val EXTRA_DATA = "com.wakeup.somatik.EXTRA_DATA"
        // Before Android 13 a receiver can't be registered as not exported: this signature
        // permission (the manifest's) keeps other apps' broadcasts out of it.
        const val RECEIVER_PERMISSION = "com.br.galrorex.mondaine.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION"

        // Nordic UART service: the band notifies on TX and takes commands on RX.
        val SERVICE_UUID: UUID = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e")
        val WRITE_UUID: UUID = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e")
        val NOTIFY_UUID: UUID = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e")
        /**
         * The standard client characteristic configuration descriptor, written with
         * ENABLE_NOTIFICATION_VALUE once services are found.
         */
        val CLIENT_CONFIG_UUID: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
    }
}
