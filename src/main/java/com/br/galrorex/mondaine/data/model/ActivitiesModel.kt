/*
 * Realm entity for a selectable activity, keyed by id, with its name, icon and linked
 * ActivityModel records.
 */
package com.br.galrorex.mondaine.data.model

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class ActivitiesModel : RealmObject() {
    @PrimaryKey
    var id: Int = 0


    var activityName: String? = null
    var icon: Int? = null
    var isSelected: Boolean = false

    var realmList: RealmList<ActivityModel>? = null
}
