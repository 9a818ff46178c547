/*
 * Realm row storing an alarm's name, hour, minute, repeat mode and enabled flag.
 */
package com.br.galrorex.mondaine.data.model

import io.realm.RealmObject

open class AlarmData : RealmObject() {
    var id: Int = 0

    var name: String = ""

    var minute: Int = 0

    var hour: Int = 0

    var repeatMode: Int = 0

    var enabled: Boolean = false
}
