/*
 * Runs the main screen. It ties a bottom navigation bar to a NavController, keeps a Bluetooth
 * watch link whose driver is chosen by a stored "flag" string, and lets the user crop a profile or
 * background picture that is saved into a Realm UserModel. onCreate builds navigation, reads the
 * flag and checks BLE support, and each onResume re-checks permissions. Once they are granted it
 * calls connectMain and registers a Bluetooth state receiver. listenerDataReceived is handed to
 * the watch driver and routes its callbacks to the visible fragment or to the reconnect dialog.
 * Picture results pass through onActivityResult and onRequestPermissionsResult until the cropped
 * bytes reach Realm.
 */
package com.br.galrorex.mondaine.ui.modules.main

import android.Manifest
import android.app.Dialog
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.view.MenuItem
import android.view.Window
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.android.mltcode.blecorelib.utils.DebugLogger
import com.br.galrorex.mondaine.R
import com.br.galrorex.mondaine.application.MondaineApplication
import com.br.galrorex.mondaine.data.model.ActivitiesModel
import com.br.galrorex.mondaine.data.model.CurrentData
import com.br.galrorex.mondaine.data.model.DeviceBean
import com.br.galrorex.mondaine.data.model.Realm.Companion.getRealmInstance
import com.br.galrorex.mondaine.data.model.UserModel
import com.br.galrorex.mondaine.data.model.WatchFactory
import com.br.galrorex.mondaine.data.repository.InjectorWeather
import com.br.galrorex.mondaine.service.NotificationService
import com.br.galrorex.mondaine.ui.modules.main.profile.OnDataReceived
import com.br.galrorex.mondaine.ui.modules.main.configurations.ConfigurationFragment
import com.br.galrorex.mondaine.ui.modules.main.profile.ProfileFragment
import com.br.galrorex.mondaine.ui.modules.permission.PendingPermissions
import com.br.galrorex.mondaine.utils.MondaineUtils
import com.br.galrorex.mondaine.utils.Permission
import com.br.galrorex.mondaine.utils.areAllPermissionsGranted
import com.br.galrorex.mondaine.viewmodels.ActivitiesViewModel
import com.br.galrorex.mondaine.viewmodels.ReportsViewModel
import com.caltenex.ble.conn.bean.CRPWatchFaceInfo
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView
import java.io.ByteArrayOutputStream
import java.io.IOException

/**
 * Acts as its own bottom-navigation listener, and the destination listener set in setUpNavControl
 * keeps the selected tab and the NavController pointing at the same screen.
 */
class MainActivity : AppCompatActivity(), BottomNavigationView.OnNavigationItemSelectedListener {
    /**
     * Assigned in setUpNavControl during onCreate, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navCtrlr: NavController

    lateinit var activity: ActivitiesModel

    /**
     * Holds a picked image while READ_EXTERNAL_STORAGE is requested under code 201, so
     * onRequestPermissionsResult can start cropping it afterwards.
     */
    private var mCropImageUri: Uri? = null

    /**
     * Device key from the "shared_flag" preferences, with the literal string "null" when nothing
     * is stored. It is passed to WatchFactory.getDevices and compared with "thinfit", "16001M" and
     * "wearfit" to pick the calls for each model.
     */
    private var flag: String? = null

    /**
     * Last cropped bitmap, compressed to PNG bytes before it is written to Realm.
     */
    private var newImageUser: Bitmap? = null

    lateinit var reportsViewModel: ReportsViewModel

    lateinit var viewModel: ActivitiesViewModel

    /**
     * The reconnect dialog. dismissDialog runs before a new one is built, so at most one is
     * tracked at a time.
     */
    private var dialog: Dialog? = null

    /**
     * Survives recreation through the "image_uri" bundle key. On Android Q and later it is the
     * crop source when the pick result carries no data URI.
     */
    var imageUri: Uri? = null

    /**
     * Filled from the review-flow request and used only to launch that flow.
     */
    private var reviewInfo: ReviewInfo? = null

    /**
     * Request code sent with the Bluetooth enable prompt in showBLEDialog.
     */
    protected val REQUEST_ENABLE_BT = 1

    /**
     * Filled in onCreate with the Bluetooth and location permissions. requestPermissions connects
     * only when every entry is granted.
     */
    private val requiredPermissionBluetooth = mutableListOf<Permission>()

    private var dialogPendingPermission: PendingPermissions? = null

    /**
     * Makes sure location settings are opened at most once while location stays off. For example,
     * resuming with location off opens settings and sets this to true. Returning with it still off
     * does not reopen them, and the first resume with location on resets it to false.
     */
    private var gpsSettingsOpened = false

    /**
     * Registered with the driver in connectMain and passed again in each getDisplayData call.
     */
    val listenerDataReceived = object : OnDataReceived {
        override fun onDataReceived(data: CurrentData?) {
            // ProfileFragment consumes current data and ConfigurationFragment the battery. Readings
            // that arrive while another screen is visible are dropped.
            when (val currentFragment = getFragment()) {
                is ProfileFragment -> currentFragment.updateLastCurrentData(data)
                is ConfigurationFragment -> currentFragment.onDataReceived(data)
            }
        }

        // Watch-face lists and install progress are ignored on this screen.
        override fun onDialReceived(dialList: List<CRPWatchFaceInfo.WatchFaceBean>?) {}

        override fun onDialProgress(dialProgress: Int) {}

        // Update notices matter only to ConfigurationFragment; on other screens they are dropped.
        override fun onUpdateReceived() {
            (getFragment() as? ConfigurationFragment)?.onUpdateReceived()
        }

        // Skipped while finishing so no dialog is attached to a closing window. runOnUiThread
        // makes sure the dialog is built on the main thread whichever thread delivers the
        // callback.
        override fun onServiceDisconnected() {
            if (!isFinishing) {
                runOnUiThread {
                    showDialogReconnect(this@MainActivity)
                }
            }
        }

        // A new connection attempt closes any reconnect prompt still on screen.
        override fun onIsConnecting() {
            if (dialog != null && dialog!!.isShowing) {
                dialog?.dismiss()
            }
        }

        // On each successful connection it pulls display data and turns on the music watcher for
        // the current flag.
        override fun onConnectSuccess() {
            getDisplayData()
            WatchFactory.getDevices(flag)?.setMusicWatcher()
        }
    }

    /**
     * Guards unregisterReceiver in onDestroy, because unregistering a receiver that was never
     * registered throws IllegalArgumentException.
     */
    private var broadcastIsRegistered = false
    private val mReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            val action = intent.action
            broadcastIsRegistered = true
            if (BluetoothAdapter.ACTION_STATE_CHANGED == action) {
                // The -1 default for a missing extra matches neither branch. Transitional states
                // such as turning on or turning off are ignored.
                when (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1)) {
                    // When the radio goes off, support is checked again and the user is asked to
                    // turn Bluetooth back on.
                    BluetoothAdapter.STATE_OFF -> {
                        ensureBLESupported()
                        if (!isBLEEnabled()) {
                            showBLEDialog()
                        }
                    }

                    // When the radio comes back on, the stored watch is reconnected.
                    BluetoothAdapter.STATE_ON -> {
                        connectMain()
                    }
                }
            }
        }
    }

    /**
     * Order matters here: the layout must be set before setUpNavControl can find the nav host, and
     * the permission list must be filled before onResume reads it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        imageUri = savedInstanceState?.getParcelable<Uri>("image_uri")
        setContentView(R.layout.activity_main)
        DebugLogger.init(this.application, true, true)
        val weatherViewModelFactory = InjectorWeather.provideWeatherVMFactory()
        reportsViewModel =
            ViewModelProvider(
                this,
                weatherViewModelFactory
            ).get(ReportsViewModel::class.java)
        setUpNavControl()
        // Read here so that onDestroy and the listener have a flag even if connectMain never runs.
        flag = MondaineApplication.getAppContext().getSharedPreferences("shared_flag", 0)
            .getString("flag", "null")
        requiredPermissionBluetooth.add(Permission.from("BLUETOOTH_PERMISSION"))
        requiredPermissionBluetooth.add(Permission.from("LOCATION_PERMISSION"))

        // finish() does not stop this method, so the lines after it still run on a device without
        // BLE.
        ensureBLESupported()
        if (!isBLEEnabled()) {
            showBLEDialog()
        }
        setUpNotification()
        showReview()
    }

    /**
     * Keeps the pending image URI so a crop source is not lost if the activity is recreated.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("image_uri", imageUri)
    }

    /**
     * Runs on every resume, so coming back from settings or the permission dialog retries the
     * connection.
     */
    override fun onResume() {
        super.onResume()
        requestPermissions()
    }

    /**
     * Unregisters the receiver, detaches the data listener from the driver and closes the
     * reconnect dialog.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (broadcastIsRegistered) unregisterReceiver(mReceiver)
        WatchFactory.getDevices(flag)?.removeDataReceived()
        dismissDialog()
    }

    /**
     * Opens the notification-access screen until access is granted, and otherwise makes sure the
     * collector service is running.
     */
    private fun setUpNotification() {
        val ctx = this
        if (!NotificationService.isEnabled(ctx)) {
            NotificationService.openNotificationAccess(ctx)
        } else {
            NotificationService.ensureCollectorRunning(ctx)
        }
    }

    /**
     * Any earlier permission dialog is closed first, so repeated resumes do not stack dialogs.
     */
    private fun showDialogPendingPermission() {
        dismissDialogPending()
        dialogPendingPermission = PendingPermissions.newInstance("CONFIGURATION")
        dialogPendingPermission?.show(this.supportFragmentManager, "")
    }

    /**
     * Dismisses only when the dialog exists and is showing, so it is safe to call when none has
     * been shown.
     */
    private fun dismissDialogPending() {
        if (dialogPendingPermission != null && dialogPendingPermission?.dialog != null) {
            if (dialogPendingPermission?.dialog!!.isShowing) {
                dialogPendingPermission?.dismiss()
            }
        }
    }

    /**
     * The nav host is looked up by R.id.profile_layout in the content view.
     */
    private fun setUpNavControl() {
        navCtrlr = Navigation.findNavController(this, R.id.profile_layout)
        //Bottom Navigation
        findViewById<BottomNavigationView>(R.id.navigation_view).setOnNavigationItemSelectedListener(this)

        // Keeps the highlighted tab in step when the destination changes by the back button or
        // from code. setSelectedItemId calls onNavigationItemSelected again, which navigates only
        // when the destination differs, so the two listeners do not loop.
        navCtrlr.addOnDestinationChangedListener { controller, destination, arguments ->
            when (destination.id) {
                R.id.profileFragment -> {
                    this.findViewById<BottomNavigationView>(R.id.navigation_view).setSelectedItemId(R.id.action_home)
                }

                R.id.activitiesFragment -> {
                    this.findViewById<BottomNavigationView>(R.id.navigation_view).setSelectedItemId(R.id.action_activities)
                }

                R.id.notificationFragment -> {
                    this.findViewById<BottomNavigationView>(R.id.navigation_view).setSelectedItemId(R.id.action_notification)
                }

                R.id.configurationFragment -> {
                    this.findViewById<BottomNavigationView>(R.id.navigation_view).setSelectedItemId(R.id.action_settings)
                }

            }
        }
    }

    /**
     * Counts launches in the "review" preferences. For example, the first launch stores 1, and the
     * fifth launch reads 4, asks for a review and stores 5. Any value above 4 is stored unchanged,
     * so the request happens once.
     */
    private fun showReview() {
        val sharedPreferences = getSharedPreferences("review", MODE_PRIVATE)
        var isReviewed = sharedPreferences.getInt("isReviewed", 0)
        if (isReviewed == 4) {
            val manager = ReviewManagerFactory.create(this)
            val request = manager.requestReviewFlow()
            // The request runs asynchronously, and the counter below is increased right away
            // whatever its outcome.
            request.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    reviewInfo = task.result
                } else {
                    reviewInfo = null
                }
                if (reviewInfo != null) {
                    val flow = manager.launchReviewFlow(this, reviewInfo!!)
                    // The Play review flow does not report whether a review was left, so
                    // completion is not acted on.
                    flow.addOnCompleteListener{}

                }
            }

            val editor = sharedPreferences.edit()
            isReviewed++
            editor.putInt("isReviewed", isReviewed).apply()
        } else if (isReviewed > 4) {
            sharedPreferences.edit().putInt("isReviewed", isReviewed)
                .apply()
        } else {
            val editor = sharedPreferences.edit()
            isReviewed++
            editor.putInt("isReviewed", isReviewed).apply()
        }
    }


    /**
     * Called from onConnectSuccess. thinfit asks only for heart rate, 16001M asks for heart rate
     * and weather, and any other flag asks only for weather. Then time sync and the view-model
     * refreshes follow.
     */
    private fun getDisplayData() {
        WatchFactory.getDevices(flag!!)?.getDisplayData(this, listenerDataReceived)

        if (flag == "thinfit") {
            WatchFactory.getDevices(flag!!)?.getHeartRateData()
        } else if (flag == "16001M") {
            WatchFactory.getDevices(flag!!)?.getHeartRateData()
            reportsViewModel.getWeather(this)
        } else {
            reportsViewModel.getWeather(this)
        }

        WatchFactory.getDevices(flag!!)?.syncTime()

        reportsViewModel.fetchUserInfo()
        reportsViewModel.fetchCurrentData()
        reportsViewModel.fetchActivity()

    }

    /**
     * Called from requestPermissions, the Bluetooth ON broadcast and the reconnect dialog. It
     * re-reads the flag each time so the driver matches the stored pairing.
     */
    fun connectMain() {
        try {
            val sharedPref = MondaineApplication.getAppContext().getSharedPreferences("shared_flag", 0)
            flag = sharedPref.getString("flag", "null")

            // The driver is initialised before the listener is attached and before any connect
            // call.
            WatchFactory.getDevices(flag!!)?.initBluetooth()

            if (sharedPref != null) {
                val mac = sharedPref.getString("macAddress", "null")
                if (mac != null) {
                    WatchFactory.getDevices(flag!!)?.setOnDataReceived(listenerDataReceived)
                    // The "null" default means no device is stored. The listener is then attached
                    // but no connection is attempted.
                    if (mac != "null") {
                        val name = sharedPref.getString("name", "null")

                        val deviceBean = DeviceBean()
                        deviceBean.address = mac
                        deviceBean.name = name
                        // wearfit drivers take a DeviceBean and a context, while the others take
                        // only the MAC string.
                        if (flag == "wearfit") {
                            WatchFactory.getDevices(flag!!)!!.connect(deviceBean, this)
                        } else {
                            WatchFactory.getDevices(flag!!)!!.connect(mac)
                        }
                    }
                }
            }
        } catch (exception: Exception) {
            // Any exception ends the method here, so the follow-up sync and data requests below
            // are skipped.
            exception.printStackTrace()
            return
        }

        // These calls are made as soon as connect returns, without waiting for onConnectSuccess.
        // Battery is requested only for thinfit and 16001M.
        WatchFactory.getDevices(flag!!)?.syncTime()
        WatchFactory.getDevices(flag!!)?.getDisplayData(this, listenerDataReceived)
        if (flag == "thinfit") {
            WatchFactory.getDevices(flag!!)?.getHeartRateData()
            WatchFactory.getDevices(flag!!)?.getBattery()
        } else if (flag == "16001M") {
            WatchFactory.getDevices(flag!!)?.getHeartRateData()
            WatchFactory.getDevices(flag!!)?.getBattery()
        }

    }

    /**
     * Closes the activity on hardware without Bluetooth Low Energy.
     */
    private fun ensureBLESupported() {
        if (!packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            finish()
        }
    }

    /**
     * This no-argument overload is the app's own check. The call with an array and a request code
     * further down is the framework permission request.
     */
    private fun requestPermissions() {
        if (!requiredPermissionBluetooth.areAllPermissionsGranted(this)) {
            showDialogPendingPermission()
        } else {
            if (isOpenGps()) {
                gpsSettingsOpened = false
            } else if (!gpsSettingsOpened) {
                gpsSettingsOpened = true
                openGPS()
            }
            connectMain()
            // Registration happens once, even though this path runs on every resume.
            if (!broadcastIsRegistered) {
                broadcastIsRegistered = true
                registerReceiver(mReceiver, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))
            }
        }
    }

    /**
     * Request code 0 is not handled in onActivityResult, and onResume re-checks location when the
     * user returns.
     */
    private fun openGPS() {
        val enableGpsIntent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        startActivityForResult(enableGpsIntent, 0)
    }

    /**
     * Either the GPS or the network provider being on counts as enabled.
     */
    private fun isOpenGps(): Boolean {
        val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        return locationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(
            LocationManager.NETWORK_PROVIDER
        )
    }

    /**
     * A missing manager or adapter counts as Bluetooth being off.
     */
    protected fun isBLEEnabled(): Boolean {
        val bluetoothManager = getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?
        val adapter: BluetoothAdapter? = bluetoothManager?.adapter
        return adapter?.isEnabled ?: false
    }

    protected fun showBLEDialog() {
        val enableIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
        // On Android 12+ without BLUETOOTH_CONNECT the enable prompt is skipped silently. The state
        // receiver or the next resume will try again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.BLUETOOTH_CONNECT
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        startActivityForResult(enableIntent, REQUEST_ENABLE_BT)
    }

    /**
     * Code 200 is the picture pick. On Q and later it crops the returned data URI or falls back to
     * imageUri. On earlier versions the CropImage helper resolves the URI and may first ask for
     * storage permission under code 201.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (requestCode == 200 && resultCode == RESULT_OK) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val selectedImage = intent?.data
                if (intent?.data != null) {
                    startCropImageActivity(selectedImage)
                } else {
                    startCropImageActivity(imageUri)
                }
            } else {
                val imageUri = CropImage.getPickImageResultUri(MondaineApplication.getAppContext(), intent)
                if (CropImage.isReadExternalStoragePermissionsRequired(MondaineApplication.getAppContext(), imageUri)) {
                    mCropImageUri = imageUri

                    requestPermissions(
                        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                        201
                    )

                } else {
                    startCropImageActivity(imageUri)
                }
            }
        }
        // The crop result is decoded, compressed to PNG and stored in Realm.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {

            val result = CropImage.getActivityResult(intent)

            if (resultCode == RESULT_OK) {
                try {
                    newImageUser = MediaStore.Images.Media.getBitmap(
                        MondaineApplication.getAppContext().contentResolver,
                        result.uri
                    )
                    var dataUser: UserModel? = null
                    newImageUser!!.let {
                        val baos = ByteArrayOutputStream()
                        // PNG is lossless, so the quality value 100 does not change the output.
                        it.compress(Bitmap.CompressFormat.PNG, 100, baos)
                        val b = baos.toByteArray()

                        // The "picture_flag" value decides whether the bytes go to the profile or
                        // the background picture. Any other value stores nothing.
                        val sharedPref = getSharedPreferences("picture_flag", MODE_PRIVATE)
                        val flagPicture = sharedPref.getString("flag", "null")

                        // Inside one transaction the first UserModel is reused, or created when
                        // there is none, so pictures always land on a single user row.
                        getRealmInstance().executeTransaction { realm ->

                            if (flagPicture == "profile") {
                                dataUser = if (realm.where(UserModel::class.java)
                                        .findFirst() == null
                                ) {
                                    realm.createObject(UserModel::class.java)
                                } else {
                                    realm.where(UserModel::class.java).findFirst()
                                }
                                dataUser!!.profilePicture = b
                            } else if (flagPicture == "background") {
                                dataUser = if (realm.where(UserModel::class.java)
                                        .findFirst() == null
                                ) {
                                    realm.createObject(UserModel::class.java)
                                } else {
                                    realm.where(UserModel::class.java).findFirst()
                                }
                                dataUser!!.backgroundPicture = b
                            }
                        }
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        // The superclass still receives every result, so fragments that started requests get
        // theirs.
        super.onActivityResult(requestCode, resultCode, intent)
    }

    /**
     * Crops with guidelines and a fixed aspect ratio, using a rectangle on Android P and later and
     * an oval before that.
     */
    fun startCropImageActivity(imageUri: Uri?) {
        CropImage.activity(imageUri)
            .setCropShape(
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    CropImageView.CropShape.RECTANGLE
                } else {
                    CropImageView.CropShape.OVAL
                }
            )
            .setFixAspectRatio(true)
            .setGuidelines(CropImageView.Guidelines.ON)
            .setMultiTouchEnabled(true)
            .start(this)
    }

    /**
     * A value of 0 in grantResults is PackageManager.PERMISSION_GRANTED. Any denial, or an empty
     * result from a cancelled request, shows the no-permission toast.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == 2011) {
            if (grantResults.isNotEmpty() && grantResults[0] == 0) {
                CropImage.startPickImageActivity(this)
            } else {
                MondaineUtils.showToast(this, getString(R.string.no_permission))
            }
        }

        // Resumes the crop with the URI kept in onActivityResult.
        if (requestCode == 201) {
            if (mCropImageUri != null && grantResults.isNotEmpty() && grantResults[0] == 0) {
                startCropImageActivity(mCropImageUri)
            } else {
                MondaineUtils.showToast(this, getString(R.string.no_permission))
            }
        }
    }


    /**
     * Navigates only when the tab's destination is not already current, which avoids duplicate
     * back-stack entries. Returning true keeps the tapped item highlighted.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            R.id.action_home -> {
                if (navCtrlr.currentDestination!!.id != R.id.profileFragment) navCtrlr.navigate(R.id.profileFragment)
            }

            R.id.action_activities -> {
                if (navCtrlr.currentDestination!!.id != R.id.activitiesFragment) navCtrlr.navigate(
                    R.id.activitiesFragment
                )
            }

            R.id.action_notification -> {
                if (navCtrlr.currentDestination!!.id != R.id.notificationFragment) navCtrlr.navigate(
                    R.id.notificationFragment
                )
            }
            R.id.action_settings -> {
                if (navCtrlr.currentDestination!!.id != R.id.configurationFragment) navCtrlr.navigate(
                    R.id.configurationFragment
                )
            }
        }

        return true
    }


    /**
     * The primary navigation fragment is the nav host, and its first child is treated as the
     * visible screen. It returns null when there is no host or the host is not added.
     */
    fun getFragment(): Fragment? {
        val fragment =
            supportFragmentManager.primaryNavigationFragment

        return if (fragment != null) {
            if (fragment.isAdded) {
                fragment.childFragmentManager.fragments[0]
            } else null
        } else null
    }

    private fun dismissDialog() {
        if (dialog != null && dialog!!.isShowing) {
            dialog?.dismiss()
        }
    }

    /*** Metodo para exibir dialog para sincronizar o relógio que foi desconectado */

    fun showDialogReconnect(activity: Context) {
        // Any earlier dialog is closed before the reference is replaced, so no shown dialog is
        // left untracked.
        dismissDialog()
        dialog = Dialog(activity)
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCancelable(true)
        dialog?.setContentView(R.layout.sync_dialog)

        //dialog yes option
        val yes: Button? = dialog?.findViewById(R.id.sync)
        // "Sync" retries the full connection path before closing the dialog.
        yes?.setOnClickListener {
            connectMain()
            dialog?.dismiss()
        }

        val remain: Button? = dialog?.findViewById(R.id.remain)
        remain?.setOnClickListener {
            dialog?.dismiss()
        }

        // Showing a dialog on a finishing activity would attach it to a window that is going away.
        if (!isFinishing) dialog?.show()

    }

}
