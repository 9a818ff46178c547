/*
 * Realm-persisted user record. It stores steps and sleep time as text, sleep time as a number, two
 * images as bytes, and a sign-in flag that defaults to true.
 */
package com.br.galrorex.mondaine.data.model

import io.realm.RealmObject

open class UserModel : RealmObject() {

    var steps: String? = null

    var sleepTime: String? = null

    var sleepTimeNumber: Int = 0

    var profilePicture: ByteArray? = null

    var backgroundPicture: ByteArray? = null

    var isSignIn: Boolean = true

}
