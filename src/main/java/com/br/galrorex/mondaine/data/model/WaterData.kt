/*
 * Realm-stored water reminder settings: an enabled flag, start and end times, and an interval.
 */
package com.br.galrorex.mondaine.data.model

import io.realm.RealmObject

open class WaterData : RealmObject() {

    var rememberingEnabled: Boolean = false
    var initialHour: Int = 0
    var initialMinute: Int = 0
    var finalHour: Int = 0
    var finalMinute: Int = 0
    var timeInterval: Int = 0

}
