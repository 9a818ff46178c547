/*
 * Realm-persisted forecast snapshot for one city, owning a RealmList of slots.
 */
package com.br.galrorex.mondaine.data.model

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class WeatherFiveDaysRealm : RealmObject(){
    /**
     * Primary key: one stored snapshot per id.
     */
    @PrimaryKey
    var id: Int = 0
    var currentDate: String = ""
    var currentHour: Int = 0
    var list: RealmList<WeatherDailyRealm> = RealmList()
    var city: String = ""
}
