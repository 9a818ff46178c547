package com.br.galrorex.mondaine.data.model

import io.realm.RealmObject

/**
 * variables used to know when turn on and turn off the sedentary feature
 */
open class SedentaryData : RealmObject() {

    /**
     * Whether the sedentary reminder is switched on at all.
     */
    var rememberingEnabled: Boolean = false

    /**
     * hour when it should start
     */
    var initialHour: Int = 0

    /**
     * minute when it should start
     */

    var initialMinute: Int = 0

    /**
     * hour when it should finish
     */

    var finalHour: Int = 0

    /**
     * minute when it should finish
     */
    var finalMinute: Int = 0

    /**
     * boolean to inform that is able to use lunch timetables
     */
    var lunchTimeActivated: Boolean = false

}
