/*
 * Mutable record of one activity entry: sport duration, date and time parts, steps, calories,
 * heart rate and distance, all defaulting to zero.
 */
package com.br.galrorex.mondaine.ui.modules.main.model

data class ActivityView(
    var sportsHour: Int = 0,
    var sportsMin: Int = 0,
    var sportsSec: Int = 0,
    var year: Int = 0,
    var month: Int = 0,
    var day: Int = 0,
    var hour: Int = 0,
    var min: Int = 0,
    var steps: Int = 0,
    var calories: Int = 0,
    var heartRate: Int = 0,
    var type: Int = 0,
    var distance: Double = 0.0,
    var id: Int = 0,
    var dayInYear: Int = 0
)
