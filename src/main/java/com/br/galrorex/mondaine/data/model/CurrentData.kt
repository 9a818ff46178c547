package com.br.galrorex.mondaine.data.model

import io.realm.RealmObject
import io.realm.annotations.Ignore

/**
 * One stored watch reading (steps, sleep, heart rate), filed by year, day of year and hour; the
 * Realm twin of LocalCurrentData.
 */
open class CurrentData : RealmObject() {

    @Ignore
    var timeInMillis: Long = 0L
    var year: Int = 0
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

    companion object {
        fun CurrentData.setTimeInMillis(time: Long) {
            timeInMillis = time
        }
    }
}
