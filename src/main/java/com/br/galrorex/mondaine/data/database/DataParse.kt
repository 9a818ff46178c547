/*
 * Turns one packet from the band, given as a list of byte values, into a model object. parseData
 * checks for the 0xAB header at index 0 and branches on the command at index 4. Some commands also
 * branch on a sub-command at index 5. Each branch then reads fixed offsets, with counts that span
 * several bytes taken high byte first. History readings keep the band's own timestamp and type 0.
 * Results measured on the band and the current totals are stamped with phone time. A packet that
 * fits no branch gives null, so callers must check what type comes back.
 */
package com.br.galrorex.mondaine.data.database

import android.util.Log
import com.br.galrorex.mondaine.data.model.ActivityModel
import com.br.galrorex.mondaine.data.model.BatteryData
import com.br.galrorex.mondaine.data.model.BloodOxygenBean
import com.br.galrorex.mondaine.data.model.BloodPressureBean
import com.br.galrorex.mondaine.data.model.CurrentData
import com.br.galrorex.mondaine.data.model.HeartRateBean
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.ParseException
import java.text.SimpleDateFormat
import kotlin.random.Random
import org.joda.time.DateTime

/**
 * Keeps no fields; each call builds its own objects, including its date formatter.
 */
class DataParse {

    /**
     * Indexes are read without checking the list's size, so an empty or short packet throws
     * IndexOutOfBoundsException instead of returning null.
     */
    fun parseData(datas: List<Int>): Any? {
        if (datas[0] == 0xAB) {
            when (datas[4]) {
                0x29 -> {
                    // Historical motion data
                    val activityModel = ActivityModel()
                    activityModel.type = datas[5]
                    // The year is kept as the raw byte, with no 2000 added as in the 0x51 branch.
                    activityModel.year = datas[6]
                    activityModel.month = datas[7]
                    activityModel.day = datas[8]
                    activityModel.hour = datas[9]
                    activityModel.min = datas[10]
                    activityModel.sportsHour = datas[11]
                    activityModel.sportsMin = datas[12]
                    activityModel.sportsSec = datas[13]
                    // Steps and calories are two bytes, high byte first: bytes 0x01 and 0x2C give
                    // 1*256+44 = 300.
                    activityModel.steps = datas[14] * 256 + datas[15]
                    activityModel.calories = datas[16] * 256 + datas[17]
                    activityModel.heartRate = datas[18]
                    // The id is the session's start minute, so each session has its own and a
                    // record sent again keeps it.
                    activityModel.id = (((activityModel.year * 12 + activityModel.month) * 31 + activityModel.day) * 24 + activityModel.hour) * 60 + activityModel.min
                    return activityModel
                }
                0x51 -> {
                    //Real-time step frequency or historical data
                    val year = datas[6] + 2000
                    val month = datas[7]
                    val day = datas[8]
                    val hour = datas[9]
                    val min = datas[10]
                    val time = "$year-$month-$day $hour:$min"
                    Log.i("BluetoothWristManager", "hourly_time  $time")
                    val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm")
                    var date = 0L
                    // If parsing fails the time stays 0 and the record built below is still
                    // returned.
                    try {
                        date = sdf.parse(time)!!.time
                    } catch (e: ParseException) {
                        e.printStackTrace()
                    }
                    when (datas[5]) {
                        0x08 -> {
                            // Step count, calories and sleep totals
                            val step = (datas[6] shl 16) + (datas[7] shl 8) + datas[8]
                            val cal = (datas[9] shl 16) + (datas[10] shl 8) + datas[11]
                            val shallowSleep = datas[12] * 60 + datas[13]
                            val deepSleep = datas[14] * 60 + datas[15]
                            val wake_up_times = datas[16]

                            // Distance is 0.7 times the steps divided by 1000, rounded half up to
                            // two places. So 12345 steps give 8.6415, stored as 8.64.
                            val bd = BigDecimal((0.7f * step / 1000).toDouble())
                            val dis = bd.setScale(2, RoundingMode.HALF_UP).toFloat()
                            val data = CurrentData().apply {
                                stepCount = step
                                distance = dis
                                calories = cal
                                this.shallowSleep = shallowSleep
                                this.deepSleep = deepSleep
                                wakeupTimes = wake_up_times
                                distance2 = dis
                                sleepTime = shallowSleep + deepSleep
                                this.hour = hour

                                // The id multiplies the steps, the current millisecond of the day
                                // and a random number from 1 to 99, so zero steps always give id
                                // 0.
                                id = step * DateTime.now().millisOfDay()
                                    .get() * Random(System.nanoTime()).nextInt(1, 100)
                            }
                            // The current totals carry no time of their own (bytes 6.. are the
                            // steps, not a date), so the record is stamped with phone time.
                            with(CurrentData) { data.setTimeInMillis(System.currentTimeMillis()) }
                            return data
                        }
                        0x11 -> {
                            val heartRate = datas[11]
                            val bean = HeartRateBean()
                            // History readings take the date decoded from the packet and type 0.
                            bean.timeInMillis = date
                            bean.heartRate = heartRate
                            bean.type = 0
                            return bean
                        }
                        0x14 -> {
                            val bloodHigh = datas[11]
                            val bloodLow = datas[12]
                            val bean = BloodPressureBean()
                            bean.bloodPressureHigh = bloodHigh
                            bean.bloodPressureLow = bloodLow
                            bean.timeInMillis = date
                            bean.type = 0
                            return bean
                        }
                        0x12 -> {
                            val bloodOxygen = datas[11]
                            val bean = BloodOxygenBean()
                            bean.bloodOxygen = bloodOxygen
                            bean.timeInMillis = date
                            bean.type = 0
                            return bean
                        }
                    }
                    // Any other sub-command under 0x51 gives null.
                    return null
                }
                0x31 -> {
                    // Results of a measurement started on the band
                    when (datas[5]) {
                        0x0A -> {
                            // Results of a measurement started on the band have no date in the
                            // packet, so they take phone time and type 2.
                            val heartRate = datas[6]
                            val bean = HeartRateBean()
                            bean.heartRate = heartRate
                            bean.timeInMillis = System.currentTimeMillis()
                            bean.type = 2
                            return bean
                        }
                        0x12 -> {
                            val bloodOxygen = datas[6]
                            val bean = BloodOxygenBean()
                            bean.bloodOxygen = bloodOxygen
                            bean.timeInMillis = System.currentTimeMillis()
                            bean.type = 2
                            return bean
                        }
                        0x22 -> {
                            val bloodHigh = datas[6]
                            val bloodLow = datas[7]
                            val bean = BloodPressureBean()
                            bean.bloodPressureHigh = bloodHigh
                            bean.bloodPressureLow = bloodLow
                            bean.type = 2
                            return bean
                        }
                    }
                }
                0x91 -> {
                    val batteryData = BatteryData()
                    // Only byte 7 is read, as the battery level.
                    batteryData.battery = datas[7]
                    return batteryData
                }
            }
        }
        // Reached on a wrong header, an unknown command or an unknown 0x31 sub-command.
        return null
    }

}
