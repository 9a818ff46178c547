package com.br.galrorex.mondaine.command

import android.content.Context
import android.content.Intent
import com.br.galrorex.mondaine.application.MondaineApplication
import com.br.galrorex.mondaine.data.model.WeatherInfo
import com.br.galrorex.mondaine.service.BluetoothLeService
import java.io.ByteArrayOutputStream
import java.util.ArrayList
import java.util.Calendar

/**
 * Builds the commands for the wearfit band and hands them to BluetoothLeService (broadcast
 * ACTION_SEND_DATA). A frame is 0xAB, n (2 bytes, big-endian), 0xFF, cmd, payload…, n counting the
 * bytes after it; the command sits at index 4 as in the band's answers that DataParse decodes.
 * Times go as year-2000, month 1..12, day, hour, minute like the band's records.
 */
class CommandManager(private val context: Context?) {

    fun setTimeSync() {
        send(CMD_TIME_SYNC, timeBytes(System.currentTimeMillis(), withSeconds = true))
    }

    /** Asks for the stored steps, sleep and measurements recorded since [fromMillis]. */
    fun syncData(fromMillis: Long) {
        send(CMD_SYNC_DATA, timeBytes(fromMillis, withSeconds = false))
    }

    fun findBand() {
        send(CMD_FIND_BAND, byteArrayOf(START))
    }

    /** 1 opens the band's camera remote, 0 closes it; the shutter comes back as CMD_TAKE_PHOTO. */
    fun setSharkTakePhoto(open: Int) {
        send(CMD_TAKE_PHOTO, byteArrayOf(open.toByte()))
    }

    fun setResetBand() {
        send(CMD_RESET_BAND, ByteArray(0))
    }

    /** Asks for the sports records (answered with CMD_SPORTS frames). */
    fun sportsMeasure() {
        send(CMD_SPORTS, ByteArray(0))
    }

    /** One day per item: weather type code (hex text "00".."07") and temperature °C (signed). */
    fun sendWeatherInfo(list: ArrayList<WeatherInfo>) {
        val payload = ByteArrayOutputStream()
        payload.write(list.size)
        for (info in list) {
            payload.write(info.weatherType?.toInt(16) ?: 0)
            payload.write(info.temperature ?: 0)
        }
        send(CMD_WEATHER, payload.toByteArray())
    }

    /** Shows [content] on the band as an alert of [type] (1 call, 2 missed call, 3 SMS, 8 Skype…). */
    fun setSmartWarnCarryContent(type: Int, carry: Int, content: String?) {
        val text = content?.toByteArray(Charsets.UTF_8) ?: ByteArray(0)
        send(CMD_SMART_WARN, byteArrayOf(type.toByte(), carry.toByte()) + text)
    }

    private fun timeBytes(millis: Long, withSeconds: Boolean): ByteArray {
        val c = Calendar.getInstance()
        c.timeInMillis = millis
        val time = byteArrayOf(
            (c.get(Calendar.YEAR) - 2000).toByte(),
            (c.get(Calendar.MONTH) + 1).toByte(),
            c.get(Calendar.DAY_OF_MONTH).toByte(),
            c.get(Calendar.HOUR_OF_DAY).toByte(),
            c.get(Calendar.MINUTE).toByte()
        )
        return if (withSeconds) time + c.get(Calendar.SECOND).toByte() else time
    }

    private fun send(cmd: Int, payload: ByteArray) {
        val ctx = context ?: MondaineApplication.appContext
        ctx.sendBroadcast(
            Intent(BluetoothLeService.ACTION_SEND_DATA).setPackage(ctx.packageName)
                .putExtra(BluetoothLeService.EXTRA_DATA, frame(cmd, payload))
        )
    }

    companion object {
        const val CMD_SPORTS = 0x29
        const val CMD_SYNC_DATA = 0x51
        const val CMD_FIND_BAND = 0x71
        const val CMD_SMART_WARN = 0x72
        const val CMD_TAKE_PHOTO = 0x79
        const val CMD_WEATHER = 0x7A
        const val CMD_RESET_BAND = 0x87
        const val CMD_TIME_SYNC = 0x93
        private const val START: Byte = 0x80.toByte()

        @JvmStatic
        fun frame(cmd: Int, payload: ByteArray): ByteArray {
            val n = payload.size + 2
            return byteArrayOf(0xAB.toByte(), (n shr 8).toByte(), n.toByte(), 0xFF.toByte(), cmd.toByte()) + payload
        }
    }
}
