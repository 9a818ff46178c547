/*
 * getInstance creates one shared instance with a RealmDatabaseImp on its first call, and every
 * later call returns that same object, so all its callers share one RealmDatabase. Building the
 * class directly skips the shared instance and accepts any RealmDatabase.
 */
package com.br.galrorex.mondaine.data.usecases

import com.br.galrorex.mondaine.data.database.RealmDatabase
import com.br.galrorex.mondaine.data.database.RealmDatabaseImp
import com.br.galrorex.mondaine.data.model.CurrentData

/**
 * Forwards every query to the database unchanged.
 */
class CurrentDataUseCaseImp(
    private val realmDatabase: RealmDatabase,
) : CurrentDataUseCase {

    companion object {
        @Volatile
        private var INSTANCE: CurrentDataUseCase? = null

        fun getInstance(): CurrentDataUseCase =
            INSTANCE ?: synchronized(this) {
                // The repeated null check under the lock keeps a thread that waited for it from
                // replacing the instance another thread just made.
                INSTANCE ?: CurrentDataUseCaseImp(RealmDatabaseImp()).also { INSTANCE = it }
            }
    }

    override fun getCurrentData(): List<CurrentData> = realmDatabase.getCurrentData()

    override fun getCurrentDataByDateMax(day: Int, flag: String): Float = realmDatabase.getCurrentDataByDateMax(day, flag)

    override fun getMaxDistancePerDate(day: Int): Float = realmDatabase.getMaxDistancePerDate(day)

    override fun getMaxFieldPerDate(day: Int, field: String): Int = realmDatabase.getMaxFieldPerDate(day, field)

    override fun getCurrentDataBetweenDates(day: Int, lastDayAux: Int): List<CurrentData> = realmDatabase.getCurrentDataBetweenDates(day, lastDayAux)

    override fun getCurrentDataByDate(day: Int): List<CurrentData> = realmDatabase.getCurrentDataByDate(day)

    override fun getCurrentDataAccordingTimeAndDay(day: Int, hour: Int): CurrentData? = realmDatabase.getCurrentDataAccordingTimeAndDay(hour, day)

    override fun getCurrentDataGreaterThanDay(day: Int) : List<CurrentData> = realmDatabase.getCurrentDataGreaterThanDay(day)
}
