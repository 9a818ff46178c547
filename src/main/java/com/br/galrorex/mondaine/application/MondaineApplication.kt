package com.br.galrorex.mondaine.application

import android.app.Application
import android.content.Context
import com.br.galrorex.mondaine.data.repository.ActivitiesRepository
import com.caltenex.ble.CRPBleClient

/**
 * Application class: keeps the application context reachable from every layer and seeds the
 * default sports on first start.
 */
class MondaineApplication : Application() {

    // Set before onCreate: the manifest's receivers read the context when they are created.
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        context = this
    }

    override fun onCreate() {
        super.onCreate()
        ActivitiesRepository.instance.initActivities()
    }

    companion object {

        private var context: Context? = null

        private var bleClient: CRPBleClient? = null

        @get:JvmName("appContextValue")
        @JvmStatic
        val appContext: Context
            get() = context!!

        @JvmStatic
        fun getAppContext(): Context = appContext

        /** The one watch-SDK client of the process, created on first use. */
        @JvmStatic
        fun getBleClient(context: Context): CRPBleClient =
            bleClient ?: CRPBleClient.create(context).also { bleClient = it }
    }
}
