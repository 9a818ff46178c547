/*
 * Answers each heart-rate query by passing its arguments in the same order to the RealmDatabase,
 * so a null result reaches callers unchanged.
 */
package com.br.galrorex.mondaine.data.usecases

import com.br.galrorex.mondaine.data.database.RealmDatabase
import com.br.galrorex.mondaine.data.database.RealmDatabaseImp

class HeartUseCaseImp(
    private val realmDatabase: RealmDatabase,
) : HeartUseCase {

    companion object {
        @Volatile
        private var INSTANCE: HeartUseCase? = null

        /**
         * The volatile field and the second check inside synchronized let concurrent first calls
         * build only one instance.
         */
        fun getInstance(): HeartUseCase =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: HeartUseCaseImp(RealmDatabaseImp()).also { INSTANCE = it }
            }
    }

    override fun getMinDayHeartRate(day: Int): Int? = realmDatabase.getMinDayHeartRate(day)

    override fun getMinHeartRate(): Int? = realmDatabase.getMinHeartRate()

    override fun getMaxHeartRateDay(day: Int): Int? = realmDatabase.getMaxHeartRateDay(day)

    override fun getMaxHeartRateBetweenDates(day: Int, lastDayAux: Int): Int? = realmDatabase.getMaxHeartRateBetweenDates(day, lastDayAux)
}
