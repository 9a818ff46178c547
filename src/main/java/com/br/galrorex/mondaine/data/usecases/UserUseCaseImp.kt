/*
 * Returns the user record from a RealmDatabase, reached through a shared instance that getInstance
 * builds once with RealmDatabaseImp under double-checked locking.
 */
package com.br.galrorex.mondaine.data.usecases

import com.br.galrorex.mondaine.data.database.RealmDatabase
import com.br.galrorex.mondaine.data.database.RealmDatabaseImp
import com.br.galrorex.mondaine.data.model.UserModel

class UserUseCaseImp(
    private val realmDatabase: RealmDatabase,
) : UserUseCase {

    companion object {
        @Volatile
        private var INSTANCE: UserUseCase? = null

        fun getInstance(): UserUseCase =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: UserUseCaseImp(RealmDatabaseImp()).also { INSTANCE = it }
            }
    }

    /**
     * A null from the database is passed on to callers unchanged.
     */
    override fun getUserInfo(): UserModel? = realmDatabase.getUserInfo()
}
