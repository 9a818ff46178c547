/*
 * Declares weight queries returning lists for all records, a day range or one day.
 */
package com.br.galrorex.mondaine.data.usecases

import com.br.galrorex.mondaine.data.model.WeightModel

interface WeightDataUseCase {
    fun getWeight() : List<WeightModel>
    fun getWeightBetweenDates(day: Int, lastDay: Int): List<WeightModel>
    fun getWeightAccordingDay(day: Int) : List<WeightModel>
}
