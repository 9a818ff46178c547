/*
 * Stores one boolean per permission string in the private "shared_flag" preferences, read back as
 * false for any permission never saved; both methods depend on MondaineApplication.appContext
 * being set before use.
 */
package com.br.galrorex.mondaine.utils

import android.content.Context

import com.br.galrorex.mondaine.application.MondaineApplication

class PermissionSharedPreferences {

    companion object {

        fun savePermissionShared(permission: String, isRequested: Boolean) {
            val preference = MondaineApplication.appContext.getSharedPreferences(
                "shared_flag",
                Context.MODE_PRIVATE
            )

            preference.edit().run {
                putBoolean(permission, isRequested)
                // apply updates the in-memory values at once and writes to disk in the background,
                // so an immediate getPermissionShared call already sees the new flag.
                apply()
            }
        }

        fun getPermissionShared(permission: String): Boolean {
            val preference = MondaineApplication.appContext.getSharedPreferences(
                "shared_flag",
                Context.MODE_PRIVATE
            )

            return preference.getBoolean(permission, false)
        }
    }

}
