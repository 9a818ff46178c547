/*
 * Drives DeviceScanRepo against a BluetoothLeService built by Robolectric and plays the band's
 * side of the link. The service's binder is registered so the repo's bind reaches it, and the repo
 * then connects to a fixed address. The test adds the UART service to the GATT object that BleUtil
 * holds and reports the connection. After exactly one connect callback, a display-data request
 * must put a frame on the link, and the test checks that frame's first five bytes.
 */
package com.br.galrorex.mondaine.data.repository

import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.content.ComponentName
import com.br.galrorex.mondaine.data.model.CurrentData
import com.br.galrorex.mondaine.data.model.DeviceBean
import com.br.galrorex.mondaine.service.BluetoothLeService
import com.br.galrorex.mondaine.ui.modules.main.profile.OnDataReceived
import com.br.galrorex.mondaine.utils.BleUtil
import com.br.galrorex.mondaine.utils.DataHandlerUtils
import com.caltenex.ble.conn.bean.CRPWatchFaceInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class DeviceScanRepoTest {
    /**
     * Only onConnectSuccess increments this, and the first assertion needs exactly one call, so a
     * repeated connect callback fails the test.
     */
    private var connected = 0
    private val listener = object : OnDataReceived {
        override fun onDataReceived(data: CurrentData?) {}
        override fun onDialReceived(list: List<CRPWatchFaceInfo.WatchFaceBean>?) {}
        override fun onConnectSuccess() { connected++ }
        override fun onServiceDisconnected() {}
        override fun onIsConnecting() {}
        override fun onDialProgress(progress: Int) {}
        override fun onUpdateReceived() {}
    }

    @Test
    fun bandConnectsAndIsSentTheTime() {
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(BluetoothLeService::class.java).create().get()
        // Registers the service's binder for this component, so a bindService for
        // BluetoothLeService connects to this instance.
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, BluetoothLeService::class.java), service.onBind(null))
        val repo = DeviceScanRepo()
        repo.initBluetooth()
        repo.setOnDataReceived(listener)
        repo.connect(DeviceBean().apply { address = "00:11:22:33:44:55"; name = "band" }, app)
        // Runs the queued main-thread work of the bind and connect, so BleUtil holds a GATT object
        // by the next line; if it holds none, the !! throws and the test fails.
        ShadowLooper.idleMainLooper()
        val gatt = BleUtil.getInstance().gatt!!
        val uart = BluetoothGattService(BluetoothLeService.SERVICE_UUID, 0)
        val notify = BluetoothGattCharacteristic(BluetoothLeService.NOTIFY_UUID, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0)
        notify.addDescriptor(BluetoothGattDescriptor(BluetoothLeService.CLIENT_CONFIG_UUID, 0))
        uart.addCharacteristic(notify)
        uart.addCharacteristic(BluetoothGattCharacteristic(BluetoothLeService.WRITE_UUID, BluetoothGattCharacteristic.PROPERTY_WRITE, 0))
        // The UART service, with its notify and write characteristics, is added before
        // notifyConnection so it is already present when the app looks for it after connecting.
        shadowOf(gatt).addDiscoverableService(uart)
        shadowOf(gatt).notifyConnection("00:11:22:33:44:55")
        ShadowLooper.idleMainLooper()
        assertEquals(1, connected)

        repo.getDisplayData(app, listener)
        ShadowLooper.idleMainLooper()
        // The hex string has two characters per byte and a space between bytes, so 5 × 2 + 4 = 14
        // characters keep the first five bytes of the last frame written.
        assertEquals("AB 00 08 FF 93", DataHandlerUtils.bytesToHexStr(shadowOf(gatt).latestWrittenBytes).take(14))
    }
}
