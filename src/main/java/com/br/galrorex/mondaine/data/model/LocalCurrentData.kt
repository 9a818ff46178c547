/*
 * Mutable holder for steps, calories, distance, sleep and heart rate values, plus a formatted
 * time.
 */
package com.br.galrorex.mondaine.data.model

import com.br.galrorex.mondaine.utils.MondaineUtils

class LocalCurrentData {

    var timeInMillis: Long = 0L
    var day: Int = 0
    var dayAtWeek: Int = 0
    var dayAtMonth: Int = 0
    var hour: Int = 0
    var dayTime: String? = null
    var stepCount: Int = 0
    var id: Int = 0
    var calories: Int = 0
    var distance: Float = 0f
    var macAddress: String? = null
    var shallowSleep: Int = 0
    var deepSleep: Int = 0
    var wakeupTimes: Int = 0
    var distance2: Float = 0f
    var sleepTime: Int = 0

    var heartRate: Int = 0

    /**
     * Computed once at construction from the initial timeInMillis of 0, so later changes to
     * timeInMillis do not update it.
     */
    var formartedTime: String = MondaineUtils.formatTime(timeInMillis, "yyyy-MM-dd HH:mm:ss")

}
