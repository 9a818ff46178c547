package com.br.galrorex.mondaine.utils

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import java.util.ArrayDeque

/**
 * The wearfit band's GATT link: BluetoothLeService sets it up, frames are written through it one
 * packet at a time (a GATT link takes one write at a time), and disconnectDevice drops it.
 */
class BleUtil private constructor() {

    var gatt: BluetoothGatt? = null
    var writeCharacteristic: BluetoothGattCharacteristic? = null
    private val packets = ArrayDeque<ByteArray>()
    private var writing = false

    /** Queues a frame in packets of PACKET_SIZE bytes; dropped when no band is linked. */
    @Synchronized
    fun write(frame: ByteArray) {
        if (gatt == null || writeCharacteristic == null) return
        for (start in frame.indices step PACKET_SIZE) {
            packets.add(frame.copyOfRange(start, minOf(start + PACKET_SIZE, frame.size)))
        }
        if (!writing) writeNext()
    }

    /** Called when the band acknowledged the last packet. */
    @Synchronized
    @Suppress("DEPRECATION")
    fun writeNext() {
        writing = false
        val link = gatt ?: return
        val characteristic = writeCharacteristic ?: return
        val packet = packets.poll() ?: return
        characteristic.value = packet
        writing = link.writeCharacteristic(characteristic)
    }

    @Synchronized
    fun disconnectDevice() {
        gatt?.disconnect()
        gatt?.close()
        gatt = null
        writeCharacteristic = null
        packets.clear()
        writing = false
    }

    companion object {
        /** Payload of one write at the default ATT MTU of 23. */
        const val PACKET_SIZE = 20

        private val instance = BleUtil()

        @JvmStatic
        fun getInstance(): BleUtil = instance
    }
}
