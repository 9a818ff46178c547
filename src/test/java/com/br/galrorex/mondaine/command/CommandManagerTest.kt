/*
 * Checks the exact bytes CommandManager broadcasts to the BLE service for the weather and alert
 * commands. It reads the last broadcast intent from the application's shadow and compares its data
 * as hex.
 */
package com.br.galrorex.mondaine.command

import com.br.galrorex.mondaine.data.model.WeatherInfo
import com.br.galrorex.mondaine.service.BluetoothLeService
import com.br.galrorex.mondaine.utils.DataHandlerUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CommandManagerTest {
    private val app = RuntimeEnvironment.getApplication()
    private val manager = CommandManager(app)

    /** Hex of the frame the last command handed to the service. */
    private fun sent(): String {
        val intent = shadowOf(app).broadcastIntents.last()
        assertEquals(BluetoothLeService.ACTION_SEND_DATA, intent.action)
        return DataHandlerUtils.bytesToHexStr(intent.getByteArrayExtra(BluetoothLeService.EXTRA_DATA))
    }

    @Test
    fun weatherAndAlertPayloads() {
        val days = arrayListOf(
            WeatherInfo().apply { weatherType = "03"; temperature = 21 },
            WeatherInfo().apply { weatherType = "02"; temperature = -4 })
        manager.sendWeatherInfo(days)
        // The third byte counts the bytes after it: FF 7A, the count 02, then type and temperature
        // for each day. 21 is 15, and -4 is FC as a signed byte.
        assertEquals("AB 00 07 FF 7A 02 03 15 02 FC", sent())
        manager.setSmartWarnCarryContent(3, 2, "Oi")
        // Text goes as ASCII bytes, so Oi is 4F 69 and the length grows from 4 to 6.
        assertEquals("AB 00 06 FF 72 03 02 4F 69", sent())
        // A null context and null text still broadcast a frame, one with no text bytes.
        CommandManager(null).setSmartWarnCarryContent(1, 2, null)
        assertEquals("AB 00 04 FF 72 01 02", sent())
    }
}
