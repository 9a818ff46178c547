/*
 * Serves the battery query from a lazily built shared instance backed by RealmDatabaseImp,
 * returning the database result as is.
 */
package com.br.galrorex.mondaine.data.usecases

import com.br.galrorex.mondaine.data.database.RealmDatabase
import com.br.galrorex.mondaine.data.database.RealmDatabaseImp
import com.br.galrorex.mondaine.data.model.BatteryData

class BatteryUseCaseImp(
    private val realmDatabase: RealmDatabase,
) : BatteryUseCase {

    companion object {
        @Volatile
        private var INSTANCE: BatteryUseCase? = null

        fun getInstance(): BatteryUseCase =
            INSTANCE ?: synchronized(this) {
                // Rechecking under the lock stops two racing threads from both creating an
                // instance.
                INSTANCE ?: BatteryUseCaseImp(RealmDatabaseImp()).also { INSTANCE = it }
            }
    }

    override fun getBattery(): BatteryData? = realmDatabase.getBattery()
}
