/*
 * Realm record of one activity: sport duration split into hour, minute and second, a date and
 * time, and step, calorie, heart-rate and distance values.
 */
package com.br.galrorex.mondaine.data.model

import io.realm.RealmObject

open class ActivityModel : RealmObject() {
    var sportsHour: Int = 0
    var sportsMin: Int = 0
    var sportsSec: Int = 0
    var year: Int = 0
    var month: Int = 0
    var day: Int =0
    var hour: Int = 0
    var min: Int = 0

    var steps: Int = 0
    var calories: Int = 0
    var heartRate: Int = 0
    var type: Int = 0
    var distance: Double = 0.0
    var id: Int = 0
    var dayInYear: Int = 0
}
