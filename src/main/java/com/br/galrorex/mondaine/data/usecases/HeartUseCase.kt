/*
 * Declares min and max heart-rate queries, each returning a nullable Int.
 */
package com.br.galrorex.mondaine.data.usecases

interface HeartUseCase {
    fun getMinDayHeartRate(day: Int) : Int?
    fun getMinHeartRate() : Int?
    fun getMaxHeartRateDay(day: Int) : Int?
    fun getMaxHeartRateBetweenDates(day: Int, lastDayAux: Int) : Int?
}
