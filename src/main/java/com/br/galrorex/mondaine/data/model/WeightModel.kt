/*
 * Realm-persisted weight reading, storing its date split into numeric parts alongside preformatted
 * date strings.
 */
package com.br.galrorex.mondaine.data.model

import io.realm.RealmObject

open class WeightModel : RealmObject(){
    var day: Int = 0
    var dayAtWeek: Int = 0
    var dayAtMonth: Int = 0
    var month: Int = 0
    var hour: Int = 0
    var value: Float = 0.0f
    var dateFormated: String? = null
    var dateTimeFormated: String? = null
}
