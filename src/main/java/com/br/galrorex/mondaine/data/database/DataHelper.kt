package com.br.galrorex.mondaine.data.database

import android.content.Context

/**
 * Data helper of the wearfit driver: one instance per process, bound to the application context.
 */
class DataHelper private constructor(val context: Context) {

    companion object {
        @Volatile
        private var instance: DataHelper? = null

        fun getsInstance(context: Context): DataHelper =
            instance ?: synchronized(this) {
                instance ?: DataHelper(context.applicationContext).also { instance = it }
            }
    }
}
