/*
 * Seeds the Realm store with six default sport activities, ids 0 to 5, each with a drawable icon
 * and a name read from string resources. The work runs inside the block passed to
 * executeTransaction. It is skipped whenever any ActivitiesModel row already exists, so the
 * defaults are written once and later edits are not overwritten.
 */
package com.br.galrorex.mondaine.data.repository

import com.br.galrorex.mondaine.R
import com.br.galrorex.mondaine.application.MondaineApplication
import com.br.galrorex.mondaine.data.model.ActivitiesModel
import com.br.galrorex.mondaine.data.model.Realm

class ActivitiesRepository {

    companion object {
        /**
         * Builds a new ActivitiesRepository on every read instead of caching one; the class has no
         * fields, so separate instances behave the same.
         */
        val instance: ActivitiesRepository get() {
            return ActivitiesRepository()
        }
    }

    /**
     * MondaineApplication.appContext must already be set, since every name comes from its
     * resources; repeat calls after the first seed change nothing.
     */
    fun initActivities() {
        Realm.getRealmInstance().executeTransaction { realm ->

            val daysDatabase: ActivitiesModel? = realm.where<ActivitiesModel>(ActivitiesModel::class.java).findFirst()

            // Seed the default activities only when none are stored yet
            if (daysDatabase == null) {
                // Ids 0 through 5 are fixed by hand, so a new default activity needs the next free
                // id, here 6.
                val days = realm.createObject<ActivitiesModel>(ActivitiesModel::class.java, 0)
                days.icon = R.drawable.ic_football
                days.activityName = MondaineApplication.appContext.resources.getString(R.string.futebol)

                val days1 = realm.createObject<ActivitiesModel>(ActivitiesModel::class.java, 1)
                days1.icon = R.drawable.ic_basketball
                days1.activityName = MondaineApplication.appContext.resources.getString(R.string.basquete)

                val days2 = realm.createObject<ActivitiesModel>(ActivitiesModel::class.java, 2)
                days2.icon = R.drawable.ic_bicycling
                days2.activityName = MondaineApplication.appContext.resources.getString(R.string.ciclismo)

                val days3 = realm.createObject<ActivitiesModel>(ActivitiesModel::class.java, 3)
                days3.icon = R.drawable.ic_run
                days3.activityName = MondaineApplication.appContext.resources.getString(R.string.corrida)

                val days4 = realm.createObject<ActivitiesModel>(ActivitiesModel::class.java, 4)
                days4.icon = R.drawable.ic_walk
                days4.activityName = MondaineApplication.appContext.resources.getString(R.string.caminhada)

                val days5 = realm.createObject<ActivitiesModel>(ActivitiesModel::class.java, 5)
                days5.icon = R.drawable.ic_free
                days5.activityName = MondaineApplication.appContext.resources.getString(R.string.livre)

            }

        }
    }
}
