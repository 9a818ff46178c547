/*
 * Realm row for one blood-pressure reading, with high and low values and a type code.
 */
package com.br.galrorex.mondaine.data.model

import com.br.galrorex.mondaine.utils.MondaineUtils

import io.realm.RealmObject
import io.realm.annotations.Ignore

open class BloodPressureBean : RealmObject() {

    var bloodPressureHigh: Int = 0

    var bloodPressureLow: Int = 0

    var type: Int = 0

    /**
     * Realm does not store this timestamp, so only the in-memory object holds it.
     */
    @Ignore
    var timeInMillis: Long = 0

    /**
     * The timestamp is printed as readable text through MondaineUtils.toStrTime.
     */
    override fun toString(): String {
        return "BloodPressureBean{" +
            "bloodPressureHigh=" + bloodPressureHigh +
            ", bloodPressureLow=" + bloodPressureLow +
            ", timeInMillis=" + MondaineUtils.toStrTime(timeInMillis) +
            ", type=" + type +
            '}'
    }
}
