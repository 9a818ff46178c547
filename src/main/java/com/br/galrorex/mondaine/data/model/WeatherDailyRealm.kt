/*
 * Realm-persisted forecast slot with date, hour, condition code and temperatures.
 */
package com.br.galrorex.mondaine.data.model

import io.realm.RealmObject

open class WeatherDailyRealm : RealmObject(){
    var date: String = ""
    var weatherId: Int = 0
    var hour: Int = 0
    var maxTemperature: Double = 0.0
    var minTemperature: Double = 0.0
}
