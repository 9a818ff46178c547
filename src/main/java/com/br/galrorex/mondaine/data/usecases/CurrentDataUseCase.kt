/*
 * Declares the current-data queries: full lists, lists filtered by a day or day range, per-day
 * maxima as Float or Int, and one nullable record for a day and hour.
 */
package com.br.galrorex.mondaine.data.usecases

import com.br.galrorex.mondaine.data.model.CurrentData

interface CurrentDataUseCase {
    fun getCurrentData() : List<CurrentData>
    fun getCurrentDataByDateMax(day: Int, flag: String) : Float
    fun getMaxDistancePerDate(day: Int): Float
    fun getMaxFieldPerDate(day: Int, field: String): Int
    fun getCurrentDataBetweenDates(day: Int, lastDayAux: Int): List<CurrentData>
    fun getCurrentDataByDate(day: Int): List<CurrentData>
    fun getCurrentDataAccordingTimeAndDay(day: Int, hour: Int) : CurrentData?
    fun getCurrentDataGreaterThanDay(day: Int) : List<CurrentData>
}
