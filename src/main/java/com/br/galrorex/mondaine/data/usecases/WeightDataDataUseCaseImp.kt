/*
 * Implements WeightDataUseCase by handing each weight query, with its arguments in the same order,
 * to a RealmDatabase and returning the list it gives.
 */
package com.br.galrorex.mondaine.data.usecases

import com.br.galrorex.mondaine.data.database.RealmDatabase
import com.br.galrorex.mondaine.data.database.RealmDatabaseImp
import com.br.galrorex.mondaine.data.model.WeightModel

class WeightDataDataUseCaseImp(
    private val realmDatabase: RealmDatabase,
) : WeightDataUseCase {

    companion object {
        @Volatile
        private var INSTANCE: WeightDataUseCase? = null

        /**
         * Only the first call builds the instance; the volatile field plus the second check inside
         * synchronized stops racing threads from building two.
         */
        fun getInstance(): WeightDataUseCase  =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: WeightDataDataUseCaseImp(RealmDatabaseImp()).also { INSTANCE = it }
            }
    }

    override fun getWeight(): List<WeightModel> = realmDatabase.getWeight()

    override fun getWeightBetweenDates(day: Int, lastDay: Int): List<WeightModel> = realmDatabase.getWeightBetweenDates(day, lastDay)

    override fun getWeightAccordingDay(day: Int): List<WeightModel> = realmDatabase.getWeightAccordingDay(day)
}
