/*
 * Realm row for one blood-oxygen value with a type code.
 */
package com.br.galrorex.mondaine.data.model

import com.br.galrorex.mondaine.utils.MondaineUtils

import io.realm.RealmObject
import io.realm.annotations.Ignore

open class BloodOxygenBean : RealmObject() {

    var bloodOxygen: Int = 0

    var type: Int = 0

    /**
     * Realm does not store this timestamp, so it exists only on the in-memory object.
     */
    @Ignore
    var timeInMillis: Long = 0

    override fun toString(): String {
        return "BloodOxygenBean{" +
            "bloodOxygen=" + bloodOxygen +
            ", timeInMillis=" + MondaineUtils.toStrTime(timeInMillis) +
            ", type=" + type +
            '}'
    }
}
