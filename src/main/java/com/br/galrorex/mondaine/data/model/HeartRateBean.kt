/*
 * Realm-stored heart rate reading with an id and type, printed through MondaineUtils.toStrTime.
 */
package com.br.galrorex.mondaine.data.model

import com.br.galrorex.mondaine.utils.MondaineUtils
import io.realm.RealmObject
import io.realm.annotations.Ignore

open class HeartRateBean : RealmObject() {
    var id: Int = 0
    var heartRate: Int = 0
    /**
     * Realm does not store this field, so it keeps only what is set on this object.
     */
    @Ignore
    var timeInMillis: Long = 0
    var type: Int = 0


    override fun toString(): String {
        return "HeartRateBean{" +
                "heartRate=" + heartRate +
                ", timeInMillis=" + MondaineUtils.toStrTime(timeInMillis) +
                ", type=" + type +
                "}"
    }
}
