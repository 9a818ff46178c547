package com.br.galrorex.mondaine.ui.modules.main

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Looper
import android.view.View
import com.br.galrorex.mondaine.data.model.Realm
import com.br.galrorex.mondaine.data.model.UserModel
import com.br.galrorex.mondaine.data.model.WatchFactory
import com.br.galrorex.mondaine.data.model.WeightModel
import com.br.galrorex.mondaine.data.repository.ActivitiesRepository
import com.br.galrorex.mondaine.data.repository.BleConnectHelper
import com.br.galrorex.mondaine.service.BluetoothLeService
import android.content.ComponentName
import com.br.galrorex.mondaine.ui.modules.splash.Splash
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Starts the app from the launcher for a user who finished sign-up with the given watch model. */
object Launch {
    val app get() = RuntimeEnvironment.getApplication()

    fun idle(ms: Long = 0) = if (ms > 0) ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS) else shadowOf(Looper.getMainLooper()).idle()

    fun signedUp(model: String, mac: String = "C0:16:00:00:00:01"): MainActivity {
        BleConnectHelper.getInstance().disconnect(false); idle()
        Realm.getRealmInstance().executeTransaction { realm ->
            realm.deleteAll()
            realm.createObject(UserModel::class.java).apply { sleepTime = "0h"; steps = "0"; isSignIn = false }
            realm.createObject(WeightModel::class.java).apply { value = 0f }
        }
        ActivitiesRepository.instance.initActivities()
        WatchFactory.setDevice16001M(null); WatchFactory.setDeviceScanRepo(null); WatchFactory.setDeviceScanThin(null)
        app.getSharedPreferences("shared_flag", Context.MODE_PRIVATE).edit().putString("flag", model)
            .putString("macAddress", mac).putString("name", "watch").putBoolean("isSignedUp", true).commit()
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        BluetoothAdapter.getDefaultAdapter().enable()
        val service = Robolectric.buildService(BluetoothLeService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, BluetoothLeService::class.java), service.onBind(null))
        val splash = Robolectric.buildActivity(Splash::class.java).setup().get()
        idle(600)
        return follow(splash) as MainActivity
    }

    /** Builds the activity the given one started last, as the system would. */
    fun follow(from: Activity): Activity {
        val intent: Intent = shadowOf(from).nextStartedActivity
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(cls, intent).setup().get().also { idle() }
    }

    fun tab(main: MainActivity, item: Int) {
        main.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(com.br.galrorex.mondaine.R.id.navigation_view).selectedItemId = item
        idle()
    }

    fun click(activity: Activity, id: Int) {
        activity.findViewById<View>(id).performClick(); idle()
    }
}
