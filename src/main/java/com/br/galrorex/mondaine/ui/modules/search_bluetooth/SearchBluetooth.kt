/*
 * Finds nearby watches of the brand stored under "flag", lists them, connects to the one the user
 * picks, and leads on to the connected screen. onCreate reads the flag, binds the view model and
 * registers the selection observer. Each onResume checks permissions and location, then starts
 * Bluetooth and a scan; scan results reach the adapter through the view model's LiveData. A
 * selection runs connect, which registers listenerDataReceived and, on success, swaps the buttons
 * and saves the address and name. onDestroy stops the scanner, disconnects and removes the
 * listener.
 */
package com.br.galrorex.mondaine.ui.modules.search_bluetooth

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.android.mltcode.blecorelib.utils.DebugLogger
import com.br.galrorex.mondaine.R
import com.br.galrorex.mondaine.application.MondaineApplication
import com.br.galrorex.mondaine.data.model.CurrentData
import com.br.galrorex.mondaine.data.model.DeviceBean
import com.br.galrorex.mondaine.data.model.WatchFactory
import com.br.galrorex.mondaine.data.model.Watches
import com.br.galrorex.mondaine.databinding.ActivitySearchBluetoothBinding
import com.br.galrorex.mondaine.extension.gone
import com.br.galrorex.mondaine.extension.visible
import com.br.galrorex.mondaine.service.NotificationService
import com.br.galrorex.mondaine.ui.modules.main.profile.OnDataReceived
import com.br.galrorex.mondaine.ui.modules.permission.PendingPermissions
import com.br.galrorex.mondaine.ui.modules.select.SelectActivity
import com.br.galrorex.mondaine.utils.ClickGuard
import com.br.galrorex.mondaine.utils.Permission
import com.br.galrorex.mondaine.utils.SPUtils
import com.br.galrorex.mondaine.utils.areAllPermissionsGranted
import com.br.galrorex.mondaine.viewmodels.SearchActivityViewModel
import com.caltenex.ble.conn.bean.CRPWatchFaceInfo

class SearchBluetooth : AppCompatActivity() {
    /**
     * Set by the selection observer just before connect runs; the retry dialog reads it to rebuild
     * the bean, and connect saves it as "macAddress".
     */
    private var mDeviceAddress: String? = null
    private var dialogPendingPermission: PendingPermissions? = null
    private var searchActivityViewModel: SearchActivityViewModel? = null
    private var dialogNotConnect: Dialog? = null
    private var selectWatchFactory: WatchFactory? = null
    /**
     * Both entries must be granted before scanning starts; the same list also decides in onDestroy
     * whether there is a connection to tear down.
     */
    private val requiredPermissionBluetooth = mutableListOf<Permission>()
    /**
     * Set when the location settings screen is launched and cleared once a location provider is
     * seen on, so repeated onResume calls do not reopen that screen.
     */
    private var gpsSettingsOpened = false
    /**
     * Picks which brand implementation WatchFactory returns; every Bluetooth call in this activity
     * goes through it.
     */
    var flag: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DebugLogger.init(application, true, true)
        requiredPermissionBluetooth.add(Permission.from("BLUETOOTH_PERMISSION"))
        requiredPermissionBluetooth.add(Permission.from("LOCATION_PERMISSION"))

        searchActivityViewModel =
            ViewModelProviders.of(this, ViewModelProvider.NewInstanceFactory())[SearchActivityViewModel::class.java]

        // The lifecycle owner lets LiveData bound in the layout update the views; without it the
        // binding would not observe the view model.
        DataBindingUtil.setContentView<ActivitySearchBluetoothBinding>(this, R.layout.activity_search_bluetooth)
            .apply {
                viewmodel = searchActivityViewModel
                lifecycleOwner = this@SearchBluetooth
            }

        // Built once here and reused; showDialogDeviceNotConnected only shows this instance.
        createDialogNotConnect()

        searchActivityViewModel?.init(this@SearchBluetooth)
        findViewById<TextView>(R.id.toolbar_title).setText(R.string.device)
        findViewById<TextView>(R.id.leave).visibility = View.GONE
        findViewById<RecyclerView>(R.id.devicesRecycler).addItemDecoration(
            DividerItemDecoration(
                this,
                DividerItemDecoration.VERTICAL
            )
        )

        if (!NotificationService.isEnabled(this)) {
            NotificationService.openNotificationAccess(this)
        } else {
            NotificationService.ensureCollectorRunning(this)
        }

        findViewById<ImageView>(R.id.imageview_back).setOnClickListener {
            val intent = Intent(this@SearchBluetooth, SelectActivity::class.java)
            // NEW_TASK with CLEAR_TASK empties the current task, so SelectActivity becomes the
            // only activity and Back cannot return here.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
        }
        ClickGuard.guard(findViewById<ImageView>(R.id.imageview_back))


        val sharedPreferences = this@SearchBluetooth.getSharedPreferences("shared_flag", Context.MODE_PRIVATE)
        // With no stored value the default is the four-letter string "null", not a Kotlin null, so
        // the flag?.let guards below still run.
        flag = sharedPreferences.getString("flag", "null")

        setupListClick()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from the permission dialog or the location settings
        // checks everything again.
        requestPermissions()
    }

    /**
     * super finishes this activity; SelectActivity is then started in a fresh task, as the toolbar
     * back button does.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        val intent = Intent(this@SearchBluetooth, SelectActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Scanning only starts once permissions are granted, so teardown is tied to the same
        // check.
        if (requiredPermissionBluetooth.areAllPermissionsGranted(this@SearchBluetooth)) disconnectBluetooth()
        // The listener is removed even when permissions were never granted.
        WatchFactory.getDevices(flag)?.removeDataReceived()
    }

    private fun disconnectBluetooth() {
        flag?.let {
            WatchFactory.getDevices(it)?.stopScanner()
            WatchFactory.getDevices(it)?.disconnect()
        }
    }

    private fun setupListUpgrade() {
        searchActivityViewModel?.getDevices()?.observe(this@SearchBluetooth) {
            it?.let { devices ->
                val copy = ArrayList(devices)
                searchActivityViewModel?.setDevicesInAdapter(copy)
            }
        }
    }

    /**
     * The view model is handed to the scanner as the receiver of results, and setupListUpgrade
     * then pushes each emitted list into the adapter.
     */
    private fun getDevices() {
        flag?.let {
            searchActivityViewModel?.let {
                // Every scanner gets the not-found callback for a scan that finds no watch.
                WatchFactory.getDevices(flag)?.startScanner(
                    true,
                    searchActivityViewModel!!,
                    ::deviceNotFound
                )
                setupListUpgrade()
            }
        }
    }

    /**
     * Passed to startScanner as its not-found callback. It builds a fresh dialog on each call
     * instead of reusing dialogNotConnect.
     */
    private fun deviceNotFound() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.not_connect_dialog)
        dialog.findViewById<TextView>(R.id.dialog_title)?.setText(R.string.device_not_found)
        dialog.findViewById<TextView>(R.id.dialog_text)?.setText(R.string.device_not_found_text)
        dialog.findViewById<Button>(R.id.sync_not_connect)?.setOnClickListener {
            val intent = Intent(
                this@SearchBluetooth,
                SelectActivity::class.java
            )
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)

            val sharedPreferences =
                this@SearchBluetooth.getSharedPreferences("shared_flag", Context.MODE_PRIVATE)
            val bandSharedPreferences =
                this@SearchBluetooth.getSharedPreferences("SmartBracelet", Context.MODE_PRIVATE)
            // Clearing both files drops the stored flag, so SelectActivity starts with no brand
            // chosen.
            sharedPreferences.edit().clear().apply()
            bandSharedPreferences.edit().clear().apply()

            startActivity(intent)
            dialog.dismiss()
        }
        dialog.findViewById<Button>(R.id.cancel_not_connect).setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * On success the normal button is hidden and next_orange_btn is shown; that button leads to
     * DeviceConnected.
     */
    private fun connect(deviceBean: DeviceBean?) {
        val devices: Watches? = WatchFactory.getDevices(flag)
        // Registered before connecting so that onConnectSuccess and onServiceDisconnected from
        // this attempt reach the listener.
        WatchFactory.getDevices(flag)?.setOnDataReceived(listenerDataReceived)
        // The branches differ in the connect overload: "thinfit" and the fallback pass the address
        // string, while "wearfit" passes the whole bean and this activity.
        if (flag == "thinfit") {
            val isConnected = deviceBean?.address?.let { devices?.connect(it) }
            if (isConnected!!) {
                findViewById<Button>(R.id.next_btn).visibility = View.GONE
                findViewById<Button>(R.id.next_orange_btn).visibility = View.VISIBLE
                if (flag == "wearfit") {
                    val devices = WatchFactory.getDevices(flag)
                    devices?.getDisplayData(this@SearchBluetooth,listenerDataReceived)
                }
                WatchFactory.getDevices(flag)?.stopScanner()

                val preferences =
                    MondaineApplication.appContext.getSharedPreferences("shared_flag", Context.MODE_PRIVATE)
                val editor = preferences.edit()
                // mDeviceAddress is the address the selection observer stored just before calling
                // connect; on retry the dialog builds the bean from the same field.
                editor.putString("macAddress", mDeviceAddress)
                editor.putString("name", deviceBean?.name)
                editor.apply()
            } else {
                runOnUiThread {
                }
            }
        } else if (flag == "wearfit") {
            // deviceBean is force-unwrapped here.
            val isConnected = devices?.connect(deviceBean!!, this)
            if (isConnected!!) {
                findViewById<Button>(R.id.next_btn).visibility = View.GONE
                findViewById<Button>(R.id.next_orange_btn).visibility = View.VISIBLE
                if (flag == "wearfit") {
                    // Only the "wearfit" branch asks for display data straight after connecting;
                    // the others wait for the next_orange_btn press.
                    WatchFactory.getDevices(flag)?.getDisplayData(this@SearchBluetooth,listenerDataReceived)
                }
                WatchFactory.getDevices(flag)?.stopScanner()

                val preferences = MondaineApplication.appContext.getSharedPreferences("shared_flag", Context.MODE_PRIVATE)
                val editor = preferences.edit()
                editor.putString("macAddress", mDeviceAddress)
                editor.putString("name", deviceBean?.name)
                editor.apply()

            } else {
                runOnUiThread {
                }
            }
        } else {
            val isConnected = devices?.connect(deviceBean?.address!!)
            if (isConnected!!) {
                findViewById<Button>(R.id.next_btn).visibility = View.GONE
                findViewById<Button>(R.id.next_orange_btn).visibility = View.VISIBLE

                val preferences =
                    MondaineApplication.appContext.getSharedPreferences("shared_flag", Context.MODE_PRIVATE)
                val editor = preferences.edit()
                editor.putString("macAddress", mDeviceAddress)
                editor.putString("name", deviceBean?.name)
                editor.apply()

            } else {
                runOnUiThread {
                }
            }
        }
    }

    /**
     * Only onDataReceived, onConnectSuccess and onServiceDisconnected act; the other callbacks are
     * empty.
     */
    private val listenerDataReceived = object : OnDataReceived {
        override fun onIsConnecting() {

        }

        override fun onDataReceived(data: CurrentData?) {
            Log.d("ASD", data.toString())
        }

        override fun onDialReceived(dialList: List<CRPWatchFaceInfo.WatchFaceBean>?) {
        }

        override fun onUpdateReceived() {

        }

        override fun onDialProgress(progress: Int) {
        }

        // Tells the view model the link is up and starts the music watcher on the connected
        // device.
        override fun onConnectSuccess() {
            searchActivityViewModel?.deviceConnected()
            WatchFactory.getDevices(flag)?.setMusicWatcher()
        }

        override fun onServiceDisconnected() {
            // The dialog is shown through runOnUiThread so it is touched on the main thread
            // whatever thread delivers the callback; the view model call after it is not wrapped.
            runOnUiThread { showDialogDeviceNotConnected() }
            searchActivityViewModel?.notConnect()
        }
    }

    private fun setupListClick() {
        // Each selection stores the address in the field and under two SPUtils address keys,
        // stores the name, and then connects.
        searchActivityViewModel?.selected?.observe(this@SearchBluetooth) { it ->
            mDeviceAddress = it?.address
            SPUtils.putString(this@SearchBluetooth, SPUtils.DEVICE_ADDRESS, it?.address)
            SPUtils.putString(this@SearchBluetooth, SPUtils.DEVICE_ADDRESS_GET_DATA, it?.address)
            SPUtils.putString(this@SearchBluetooth, SPUtils.DEVICE_NAME, it?.name)
            connect(it)
        }
        findViewById<Button>(R.id.next_orange_btn).setOnClickListener {
            // Asks the device for display, heart-rate and sleep data and syncs its time. It then
            // opens DeviceConnected without finishing this activity.
            WatchFactory.getDevices(flag)?.getDisplayData(this@SearchBluetooth,listenerDataReceived)
            WatchFactory.getDevices(flag)?.getHeartRateData()
            WatchFactory.getDevices(flag)?.getSleepData()
            WatchFactory.getDevices(flag)?.syncTime()
            val intent = Intent(this@SearchBluetooth, DeviceConnected::class.java)
            startActivity(intent)
        }
    }

    private fun openGPS() {
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        startActivityForResult(intent, 0)
    }

    /**
     * Either provider counts: with GPS off but network location on, this returns true and no
     * settings screen opens.
     */
    private fun isOpenGps(): Boolean {
        val locationManager = this.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        return (gps || network)
    }

    private fun requestPermissions() {
        if (!requiredPermissionBluetooth.areAllPermissionsGranted(this@SearchBluetooth)) {
            showDialogPendingPermission()
        } else {
            // GPS settings open without waiting for a result, and scanning starts right away.
            // Location may still be off while the first scan runs. They open again only after
            // location was seen on.
            if (isOpenGps()) {
                gpsSettingsOpened = false
            } else if (!gpsSettingsOpened) {
                gpsSettingsOpened = true
                openGPS()
            }
            initBluetoothAndGetDevices()
        }

    }

    private fun showDialogPendingPermission() {
        // The old dialog is dismissed first, so repeated resumes without permissions do not stack
        // dialogs.
        dismissDialogPending()
        dialogPendingPermission = PendingPermissions.newInstance("CONFIGURATION")
        dialogPendingPermission?.show(supportFragmentManager, "")
    }

    private fun dismissDialogPending() {
        dialogPendingPermission?.dismiss()
    }

    /**
     * Hides the message text and shows the list before the scan begins.
     */
    private fun initBluetoothAndGetDevices() {
        WatchFactory.getDevices(flag)?.initBluetooth()
        findViewById<TextView>(R.id.textView_message)?.gone()
        findViewById<RecyclerView>(R.id.devicesRecycler)?.visible()
        getDevices()
    }

    private fun showDialogDeviceNotConnected() {
        // A finishing activity cannot safely show a dialog, and the isShowing check keeps repeated
        // disconnects from showing it twice.
        if (!this@SearchBluetooth.isFinishing) {
            dialogNotConnect?.apply {
                if (!isShowing) show()
            }

        }
    }

    private fun createDialogNotConnect() {
        dialogNotConnect = Dialog(this)
        dialogNotConnect?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogNotConnect?.setCancelable(true)
        dialogNotConnect?.setContentView(R.layout.not_connect_dialog)
        dialogNotConnect?.findViewById<Button>(R.id.sync_not_connect)?.setOnClickListener {
            // Retry rebuilds the bean from mDeviceAddress and the selected watch's name, which
            // is saved again after a successful retry.
            val deviceBean = DeviceBean().apply {
                address = mDeviceAddress
                name = searchActivityViewModel?.selected?.value?.name
            }
            // The retry runs connect and then tryAgainProgress on the view model before the dialog
            // closes.
            connect(deviceBean)
            searchActivityViewModel?.tryAgainProgress()
            dialogNotConnect?.dismiss()
        }
        // Cancel only closes the dialog; the flag, the saved address and the scanner are left as
        // they are.
        dialogNotConnect?.findViewById<Button>(R.id.cancel_not_connect)?.setOnClickListener {
            dialogNotConnect?.dismiss()
        }
    }
}
