package com.br.galrorex.mondaine.application

import android.app.Application
import android.content.Context

/**
 * Application class: keeps the application context reachable from every layer.
 */
class MondaineApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        context = applicationContext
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
