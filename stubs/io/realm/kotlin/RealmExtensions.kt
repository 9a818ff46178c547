// Stand-in for Realm's Kotlin extensions io.realm.kotlin (see io/realm/Realm.java).
package io.realm.kotlin

import io.realm.Realm
import io.realm.RealmObject

inline fun <reified T : RealmObject> Realm.createObject(): T = this.createObject(T::class.java)
