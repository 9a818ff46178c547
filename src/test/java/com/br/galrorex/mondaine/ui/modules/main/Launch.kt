package com.br.galrorex.mondaine.ui.modules.main

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.br.galrorex.mondaine.data.model.Realm
import com.br.galrorex.mondaine.data.model.UserModel
import com.br.galrorex.mondaine.data.model.WatchFactory
import com.br.galrorex.mondaine.data.model.WeightModel
import com.br.galrorex.mondaine.data.repository.ActivitiesRepository
import com.br.galrorex.mondaine.data.repository.BleConnectHelper
import com.br.galrorex.mondaine.service.BluetoothLeService
import com.br.galrorex.mondaine.ui.modules.splash.Splash
import com.br.galrorex.mondaine.utils.BleUtil
import java.util.UUID
import java.util.concurrent.TimeUnit
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBluetoothGatt
import org.robolectric.shadows.ShadowLooper

/** Starts the app from the launcher for a user who finished sign-up with the given watch model. */
object Launch {
    val app get() = RuntimeEnvironment.getApplication()

    fun idle(ms: Long = 0) = if (ms > 0) ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS) else shadowOf(Looper.getMainLooper()).idle()

    fun signedUp(model: String, mac: String, keepData: Boolean = false): MainActivity {
        BleConnectHelper.getInstance().disconnect(false)
        WatchFactory.getDeviceScanThin()?.disconnect(); WatchFactory.getDeviceScanRepo()?.disconnect(); idle()
        // The user's records as SignUpComplete leaves them, and the sports the app seeds.
        Realm.getRealmInstance().executeTransaction { realm ->
            if (!keepData) realm.deleteAll()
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
        // The bound wearfit service, as the system would start it for DeviceScanRepo's bindService.
        wearService = Robolectric.buildService(BluetoothLeService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, BluetoothLeService::class.java), wearService.onBind(null))
        // The system creates the manifest's content providers when the app starts; Robolectric only on demand.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java)
        val splash = Robolectric.buildActivity(Splash::class.java).setup().get()
        idle(600)
        return follow(splash) as MainActivity
    }

    lateinit var wearService: BluetoothLeService

    /** The watch's side of the link, once its GATT services are up: frames it sends, bytes it got. */
    class Gatt(val gatt: BluetoothGatt, private val notify: BluetoothGattCharacteristic, private val wear: Boolean) {
        fun send(frame: ByteArray) {
            if (wear) wearService.gattCallback.onCharacteristicChanged(gatt, notify, frame)
            else { notify.value = frame; shadowOf(gatt).gattCallback.onCharacteristicChanged(gatt, notify) }
            idle(100)
        }
        /** Command bytes of every frame the app wrote, in order. */
        val commands: List<Int> get() = (Shadow.extract<BandGatt>(gatt)).written.map { it[if (wear) 4 else 3].toInt() and 0xFF }
        val written: ByteArray get() = Shadow.extract<BandGatt>(gatt).written.last()
        fun written(i: Int): List<Int> = Shadow.extract<BandGatt>(gatt).written[i].map { it.toInt() and 0xFF }
    }

    /** Brings up the thinfit watch's UART service, as the band offers it, on the link the app opened. */
    fun thinGatt(mac: String): Gatt {
        idle(1500)
        val gatt = shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac)).bluetoothGatts.last()
        val base = "-E966-1000-8000-BEF9C223DF6A"
        val service = BluetoothGattService(UUID.fromString("C2E6FBA0$base"), 0)
        val chars = listOf("C2E6FBA1", "C2E6FBA2", "C2E6FBA3").map { id ->
            BluetoothGattCharacteristic(UUID.fromString(id + base), 0x18, 0x11).also { c ->
                c.addDescriptor(BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"), 0x11))
                service.addCharacteristic(c)
                shadowOf(gatt).allowCharacteristicNotification(c)
            }
        }
        shadowOf(gatt).addDiscoverableService(service)
        shadowOf(gatt).notifyConnection(mac)
        idle(3000)
        return Gatt(gatt, chars[0], false)
    }

    /** Brings up the wearfit band's UART service on the link BluetoothLeService opened. */
    fun wearGatt(mac: String): Gatt {
        val gatt = BleUtil.getInstance().gatt!!
        val uart = BluetoothGattService(BluetoothLeService.SERVICE_UUID, 0)
        val notify = BluetoothGattCharacteristic(BluetoothLeService.NOTIFY_UUID, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0)
        notify.addDescriptor(BluetoothGattDescriptor(BluetoothLeService.CLIENT_CONFIG_UUID, 0))
        uart.addCharacteristic(notify)
        uart.addCharacteristic(BluetoothGattCharacteristic(BluetoothLeService.WRITE_UUID, BluetoothGattCharacteristic.PROPERTY_WRITE, 0))
        shadowOf(gatt).addDiscoverableService(uart)
        shadowOf(gatt).notifyConnection(mac)
        idle()
        return Gatt(gatt, notify, true)
    }

    private val controllers = HashMap<Activity, ActivityController<out Activity>>()

    /** Builds the activity the given one started last, as the system would. */
    fun follow(from: Activity): Activity {
        val intent: Intent = shadowOf(from).nextStartedActivity
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val controller = Robolectric.buildActivity(cls, intent).setup()
        return controller.get().also { controllers[it] = controller; idle() }
    }

    /** The user leaves the app for a moment and comes back to this screen. */
    fun returnTo(activity: Activity) {
        controllers.getValue(activity).pause().stop().restart().start().resume(); idle()
    }

    fun tab(main: MainActivity, item: Int) {
        main.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(com.br.galrorex.mondaine.R.id.navigation_view).selectedItemId = item
        idle()
    }

    /** Lets the main thread run until what the app does on its background threads has landed. */
    fun await(what: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 3000
        while (!what() && System.currentTimeMillis() < deadline) { idle(); Thread.sleep(10) }
        idle()
    }

    /** The user pulls the dashboard down to refresh it; the app syncs after 1 to 5 s. */
    fun pull(main: MainActivity) {
        val swipe = main.findViewById<SwipeRefreshLayout>(com.br.galrorex.mondaine.R.id.swipeRefreshLayout)
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        swipe.isRefreshing = true
        (listener.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        idle(5100)
    }

    fun click(activity: Activity, id: Int) {
        activity.findViewById<View>(id).performClick(); idle()
    }
}

/**
 * The band's end of a GATT link under Robolectric, as the platform behaves: each write is
 * acknowledged (onCharacteristicWrite, later on the main thread), and disconnect() calls back
 * "disconnected" once (Robolectric calls back before marking the link down, so blecorelib's
 * callback, which disconnects again, would recurse without end).
 */
@Implements(BluetoothGatt::class)
class BandGatt : ShadowBluetoothGatt() {
    @RealObject private lateinit var link: BluetoothGatt
    private var disconnecting = false
    val written = mutableListOf<ByteArray>()

    @Implementation
    public override fun disconnect() {
        if (disconnecting) return
        disconnecting = true
        try { super.disconnect() } finally { disconnecting = false }
    }

    @Implementation
    @Suppress("DEPRECATION")
    public override fun writeCharacteristic(c: BluetoothGattCharacteristic): Boolean {
        // Taken before super: Robolectric calls back inside it, and the app writes its next packet there.
        val value = c.value.clone(); val at = written.size
        return super.writeCharacteristic(c).also { if (it) ack(c, value, at) }
    }

    @Implementation
    public override fun writeCharacteristic(c: BluetoothGattCharacteristic, value: ByteArray, type: Int): Int {
        val at = written.size
        return super.writeCharacteristic(c, value, type).also { if (it == 0) ack(c, value.clone(), at) }
    }

    private fun ack(c: BluetoothGattCharacteristic, value: ByteArray, at: Int) {
        written.add(at, value)
        Handler(Looper.getMainLooper()).post { gattCallback?.onCharacteristicWrite(link, c, BluetoothGatt.GATT_SUCCESS) }
    }
}
