package com.br.galrorex.mondaine.application

import android.app.Application
import android.content.Context
import com.br.galrorex.mondaine.data.repository.ActivitiesRepository

/**
 * Application class: keeps the application context reachable from every layer and seeds the
 * default sports on first start.
 */
class MondaineApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        context = applicationContext
        ActivitiesRepository.instance.initActivities()
    }

    companion object {

        private var context: Context? = null

        @get:JvmName("appContextValue")
        @JvmStatic
        val appContext: Context
            get() = context!!

        @JvmStatic
        fun getAppContext(): Context = appContext
    }
}
