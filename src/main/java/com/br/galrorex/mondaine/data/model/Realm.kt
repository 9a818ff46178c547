/*
 * Opens the app's Realm database and keeps the opened instance in a shared companion field.
 */
package com.br.galrorex.mondaine.data.model

import com.br.galrorex.mondaine.application.MondaineApplication
import io.realm.RealmConfiguration

class Realm{

    companion object{

        var realm: io.realm.Realm? = null

        fun getRealmInstance() : io.realm.Realm{

            io.realm.Realm.init(MondaineApplication.appContext)

            // Every call re-runs init and replaces the default configuration before opening an
            // instance. The stored data is deleted instead of migrated when the schema changes,
            // and queries and writes are allowed on the UI thread.
            io.realm.Realm.setDefaultConfiguration(RealmConfiguration.Builder().name("mondaine.realm").deleteRealmIfMigrationNeeded().allowQueriesOnUiThread(true).allowWritesOnUiThread(true).build())

            realm = io.realm.Realm.getDefaultInstance()

            return realm!!

        }

    }

}
