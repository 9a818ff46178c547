/*
 * Checks how DataParse turns a received frame, given as a list of ints, into model objects. It
 * covers a sports record, measurement beans tagged with their source type, and null for frames it
 * does not recognize.
 */
package com.br.galrorex.mondaine.data.database

import com.br.galrorex.mondaine.data.model.ActivityModel
import com.br.galrorex.mondaine.data.model.BloodOxygenBean
import com.br.galrorex.mondaine.data.model.BloodPressureBean
import com.br.galrorex.mondaine.data.model.HeartRateBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class DataParseTest {
    private val parse = DataParse()
    private fun frame(vararg b: Int) = b.toList()

    @Test
    fun sportsRecord() {
        // Steps 0x01 0x2C, read high byte first, give 300. The year byte 26 stays 26 on
        // ActivityModel.
        val sport = parse.parseData(frame(0xAB, 0, 17, 0xFF, 0x29, 4, 26, 12, 9, 7, 30, 1, 2, 3, 0x01, 0x2C, 0, 95, 120)) as ActivityModel
        assertEquals(listOf(4, 26, 12, 9, 7, 30, 1, 2, 3), listOf(sport.type, sport.year, sport.month, sport.day,
            sport.hour, sport.min, sport.sportsHour, sport.sportsMin, sport.sportsSec))
        assertEquals(listOf(300, 95, 120), listOf(sport.steps, sport.calories, sport.heartRate))
    }

    @Test
    fun measurementsCarryTheirSource() {
        // The date bytes become a timestamp: year 26 becomes 2026, and month 12 reads back as
        // Calendar.MONTH 11 because Calendar counts from 0.
        val hr = parse.parseData(frame(0xAB, 0, 10, 0xFF, 0x51, 0x11, 26, 12, 9, 7, 30, 72)) as HeartRateBean
        val at = Calendar.getInstance().apply { timeInMillis = hr.timeInMillis }
        assertEquals(listOf(72, 0, 2026, 11, 9, 7, 30), listOf(hr.heartRate, hr.type, at.get(Calendar.YEAR),
            at.get(Calendar.MONTH), at.get(Calendar.DAY_OF_MONTH), at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE)))
        val bp = parse.parseData(frame(0xAB, 0, 11, 0xFF, 0x51, 0x14, 26, 12, 9, 7, 30, 121, 79)) as BloodPressureBean
        assertEquals(listOf(121, 79, 0), listOf(bp.bloodPressureHigh, bp.bloodPressureLow, bp.type))
        // Readings under command 0x51 carry a timestamp and type 0, while those under 0x31 carry
        // only a value and type 2.
        val spo2 = parse.parseData(frame(0xAB, 0, 4, 0xFF, 0x31, 0x12, 97)) as BloodOxygenBean
        assertEquals(listOf(97, 2), listOf(spo2.bloodOxygen, spo2.type))
        val bandHr = parse.parseData(frame(0xAB, 0, 4, 0xFF, 0x31, 0x0A, 64)) as HeartRateBean
        assertEquals(listOf(64, 2), listOf(bandHr.heartRate, bandHr.type))
    }

    @Test
    fun unknownFramesGiveNull() {
        // Rejected because the first byte is 0xAA instead of 0xAB.
        assertNull(parse.parseData(frame(0xAA, 0, 3, 0xFF, 0x91, 0, 0, 77)))
        // Known commands with the unknown sub-code 0x55 also give null.
        assertNull(parse.parseData(frame(0xAB, 0, 4, 0xFF, 0x31, 0x55, 1)))
        assertNull(parse.parseData(frame(0xAB, 0, 4, 0xFF, 0x51, 0x55, 1, 1, 1, 1, 1)))
    }
}
