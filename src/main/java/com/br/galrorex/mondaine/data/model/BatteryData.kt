/*
 * Realm row holding one battery level, which toString prints as Battery{battery=N}.
 */
package com.br.galrorex.mondaine.data.model

import io.realm.RealmObject

open class BatteryData : RealmObject(){

    var battery: Int = 0

    override fun toString(): String {
        return "Battery{" +
            "battery=" + battery +
            '}'
    }
}
