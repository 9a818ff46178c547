/*
 * Fetches activity records from the RealmDatabase and converts them to ActivityView with one
 * ActivityModelMapper held by the shared instance.
 */
package com.br.galrorex.mondaine.data.usecases

import com.br.galrorex.mondaine.data.database.RealmDatabase
import com.br.galrorex.mondaine.data.database.RealmDatabaseImp
import com.br.galrorex.mondaine.data.mapper.ActivityModelMapper
import com.br.galrorex.mondaine.ui.modules.main.model.ActivityView

class SportsUseCaseImp(
    private val realmDatabase: RealmDatabase,
    private val activityModelMapper: ActivityModelMapper
) : SportsUseCase {

    companion object {
        @Volatile
        private var INSTANCE: SportsUseCase? = null

        fun getInstance(): SportsUseCase =
            INSTANCE ?: synchronized(this) {
                // The lock and repeated null check make concurrent first calls build just one
                // instance and mapper.
                INSTANCE ?: SportsUseCaseImp(RealmDatabaseImp(), ActivityModelMapper()).also { INSTANCE = it }
            }
    }

    /**
     * ?.let calls the mapper only for a found record; a null from the database returns null
     * without mapping.
     */
    override fun getLastSport(): ActivityView? = realmDatabase.getLastSport()?.let { activityModelMapper.map(it) }

    override fun getActivityInfo(id: Int): ActivityView?  = realmDatabase.getActivityInfo(id)?.let { activityModelMapper.map(it) }
}
