/*
 * Drives the sign-up screens under Robolectric the way a new user walks them. Each test builds an
 * activity, clicks its views and idles the main looper so posted work runs, then checks the next
 * started activity, the "shared_flag" preferences, the default-preferences "userStage" and the
 * Realm store. Watches are faked through shadowed Bluetooth: scanAndTap feeds one scan result to
 * the LE scan callbacks and taps the listed row, then watchAnswers gives the newest GATT link its
 * services and reports it connected. The in-process Realm and the process-wide watch drivers
 * outlive a test, so newUser resets them before each test and disconnectTheWatches after it.
 */
package com.br.galrorex.mondaine.ui.modules.signup

import android.Manifest
import android.app.Activity
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.content.ComponentName
import com.br.galrorex.mondaine.service.BluetoothLeService
import org.robolectric.shadows.ShadowLooper
import java.util.UUID
import java.util.concurrent.TimeUnit
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.graphics.Bitmap
import android.net.Uri
import com.br.galrorex.mondaine.application.MondaineApplication
import com.br.galrorex.mondaine.data.model.ActivitiesModel
import com.br.galrorex.mondaine.data.model.WatchFactory
import com.br.galrorex.mondaine.data.repository.ActivitiesRepository
import com.theartofdev.edmodo.cropper.CropImageActivity
import java.io.File
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.br.galrorex.mondaine.R
import com.br.galrorex.mondaine.data.model.Realm
import com.br.galrorex.mondaine.data.model.UserModel
import com.br.galrorex.mondaine.data.model.WeightModel
import com.br.galrorex.mondaine.ui.modules.home.HomeActivity
import com.br.galrorex.mondaine.ui.modules.main.MainActivity
import com.br.galrorex.mondaine.ui.modules.permission.PermissionDeniedDialogFragment
import com.br.galrorex.mondaine.ui.modules.permission.PermissionsDetailActivity
import com.br.galrorex.mondaine.ui.modules.search_bluetooth.ActivateBluetooth
import com.br.galrorex.mondaine.ui.modules.search_bluetooth.DeviceConnected
import com.br.galrorex.mondaine.ui.modules.search_bluetooth.SearchBluetooth
import com.br.galrorex.mondaine.ui.modules.select.SelectActivity
import com.br.galrorex.mondaine.ui.modules.splash.Splash
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The sign-up jobs, screen by screen, as a new user walks them. */
@RunWith(RobolectricTestRunner::class)
class SignUpJobsTest {
    /**
     * All three are getters, so each read returns the current application and a freshly read
     * preference value rather than one captured when the test class was built.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()
    /**
     * As the tests below assert, this file holds the chosen model under "flag", the paired watch's
     * "macAddress" and "name", and the "isSignedUp" mark.
     */
    private val flagPrefs get() = app.getSharedPreferences("shared_flag", Context.MODE_PRIVATE)
    /**
     * The sign-up stage lives in the default preferences, not in "shared_flag", and reads null
     * until a screen writes it.
     */
    private val stage get() = PreferenceManager.getDefaultSharedPreferences(app).getString("userStage", null)

    /** A new user: the in-process Realm outlives a test, so it starts empty but for the seeded sports. */
    @Before
    fun newUser() {
        // deleteAll also removes the seeded sports, so initActivities must run after it; the
        // sports list on ChooseActivity and the count of six in the rules test rely on those rows.
        Realm.getRealmInstance().executeTransaction { it.deleteAll() }
        ActivitiesRepository.instance.initActivities()
    }

    /**
     * The app lets go of the watches linked here: the drivers' link objects are process-wide and a
     * later test must not inherit a link. Robolectric answers disconnect() at once, which would
     * re-enter the drivers' own close, so the links get an inert callback first.
     */
    @After
    fun disconnectTheWatches() {
        // Only the addresses ending :00 to :02 are ever tapped, so only the shadow GATT objects of
        // those three devices can hold a link and get the empty callback.
        val adapter = BluetoothAdapter.getDefaultAdapter()
        (0..2).flatMap { shadowOf(adapter.getRemoteDevice("AA:BB:CC:DD:EE:0$it")).bluetoothGatts }
            .forEach { shadowOf(it).setGattCallback(object : BluetoothGattCallback() {}) }
        // The safe call skips any model for which getDevices returns null.
        listOf("thinfit", "wearfit", "16001M").forEach { WatchFactory.getDevices(it)?.disconnect() }
        // Idling runs whatever the disconnects posted before the next test sets up.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * setup() takes the activity through create, start, resume and visible, so anything onCreate
     * or onResume issues (dialogs, permission or enable requests) is already recorded. The "flag"
     * extra stays null unless given; some tests pass the literal string "null".
     */
    private fun <T : Activity> open(type: Class<T>, flag: String? = null): T =
        Robolectric.buildActivity(type, Intent(app, type).putExtra("flag", flag)).setup().get()

    /**
     * A click only queues posted work, so the main looper is idled before any assertion reads the
     * result.
     */
    private fun Activity.tap(id: Int) {
        findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * A RecyclerView binds no rows until it is measured and laid out; a fixed 1080x1920 pass makes
     * findViewHolderForAdapterPosition return the first rows.
     */
    private fun View.layOut() {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
    }

    /**
     * nextStartedActivity consumes the intent it returns, so a second call on the same activity
     * sees the following start, or null.
     */
    private fun Activity.opened(): String? = shadowOf(this).nextStartedActivity?.component?.className

    /**
     * Assumes the newest dialog is an appcompat AlertDialog; any other dialog type fails the cast.
     */
    private fun confirmDialog() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The grant is made on the shadow application, so every activity's later permission checks see
     * it as held.
     */
    private fun grant(vararg permissions: String) = shadowOf(app).grantPermissions(*permissions)

    /** Each row asks for its permission and shows the answer; closing leads on to the watch model. */
    @Test
    fun permissionRowsAskAndClosingLeadsToTheWatchModel() {
        val home = open(HomeActivity::class.java)
        home.tap(R.id.home_signup_button)
        // opened() only reads which screen the button started; the permissions screen is then
        // built on its own rather than from that intent.
        assertEquals(PermissionsDetailActivity::class.java.name, home.opened())
        val screen = open(PermissionsDetailActivity::class.java)
        val camera = screen.findViewById<ImageView>(R.id.imageView_iconPermissionStatusCamera)
        assertEquals(R.drawable.icon_permission_denied, shadowOf(camera.drawable).createdFromResId)

        screen.tap(R.id.constraintLayout_camera)
        // lastRequestedPermission records the request the row tap made, including the request code
        // that must be handed back.
        val request = shadowOf(screen).lastRequestedPermission
        assertEquals(setOf(Manifest.permission.CAMERA), request.requestedPermissions.toSet())
        // The grant is made before the result is delivered, so a screen that checks the permission
        // again while handling the result sees it held.
        grant(Manifest.permission.CAMERA)
        // The result array is sized to the request, so every requested permission is answered with
        // PERMISSION_GRANTED.
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        assertEquals(R.drawable.icon_permission_checked, shadowOf(camera.drawable).createdFromResId)

        // With permissions still missing, "close" asks first; agreeing goes on to the watch model.
        screen.tap(R.id.textView_close)
        // single() fails if the close tap shows no denial dialog or more than one.
        val denied = screen.supportFragmentManager.fragments.filterIsInstance<PermissionDeniedDialogFragment>().single()
        // The agree button is looked up in the fragment's own view, not through
        // screen.findViewById.
        denied.requireView().findViewById<View>(R.id.textView_IAgree).performClick()
        assertEquals(SelectActivity::class.java.name, screen.opened())
    }

    /** The chosen model is stored as shared_flag.flag and the Bluetooth step opens. */
    @Test
    fun watchModelIsStoredAndBluetoothStepOpens() {
        // Each pass opens a fresh SelectActivity, so one model's choice cannot carry into the
        // next; the stored flag is simply overwritten.
        for ((card, model) in listOf(R.id.device_one to "thinfit", R.id.device_two to "wearfit", R.id.device_three to "16001M")) {
            val select = open(SelectActivity::class.java)
            select.tap(card)
            // performClick fires even on a hidden view, so the button's visibility is asserted
            // separately before it is tapped.
            assertEquals(View.VISIBLE, select.findViewById<View>(R.id.next_orange_btn).visibility)
            select.tap(R.id.next_orange_btn)
            assertEquals(model, flagPrefs.getString("flag", null))
            assertEquals(ActivateBluetooth::class.java.name, select.opened())
        }
    }

    /** With the permissions granted and Bluetooth off, the system is asked to turn it on; once on, the search opens. */
    @Test
    fun bluetoothIsTurnedOnThenTheSearchOpens() {
        // Bluetooth is off while the LE feature and all permissions are present, so the screen's
        // first step is the system enable request.
        bluetoothOffWithPermissionsGranted()
        val screen = open(ActivateBluetooth::class.java)
        // The enable request is started for result during setup, so it is already recorded here.
        val ask = shadowOf(screen).nextStartedActivityForResult
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, ask.intent.action)

        // The adapter is switched on before RESULT_OK arrives, as the system does before it
        // answers.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        shadowOf(screen).receiveResult(ask.intent, Activity.RESULT_OK, null)
        assertEquals(SearchBluetooth::class.java.name, screen.opened())
    }

    /** Agreeing to turn Bluetooth on opens one search, also once the screen is back in front. */
    @Test
    fun agreeingToTurnBluetoothOnOpensOneSearch() {
        bluetoothOffWithPermissionsGranted()
        val controller = Robolectric.buildActivity(ActivateBluetooth::class.java).setup()
        val screen = controller.get()
        val ask = shadowOf(screen).nextStartedActivityForResult
        // The result is delivered while the screen is paused and then the screen resumes, the
        // order a closing system dialog produces; a search started both from the result and from
        // the resume would count as two.
        controller.pause()
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        shadowOf(screen).receiveResult(ask.intent, Activity.RESULT_OK, null)
        controller.resume()
        // Each read consumes one started intent, so generateSequence keeps reading until null and
        // every started search is counted, not just the first.
        val searches = generateSequence { shadowOf(screen).nextStartedActivity }.count { it.component?.className == SearchBluetooth::class.java.name }
        assertEquals(1, searches)
    }

    /** For each model: the scan lists the watch, a tap connects it (spinner, then tick) and stores it, "next" goes on. */
    @Test
    fun scanListsTheWatchAndATapPairsIt() {
        // The three models share one session; the addresses :00 to :02 keep their links apart and
        // match the ones disconnectTheWatches clears.
        bluetoothAndLocationOn()
        listOf("thinfit", "wearfit", "16001M").forEachIndexed { i, model ->
            val (search, row) = scanAndTap(model, "AA:BB:CC:DD:EE:0$i")
            // The spinner is checked while the connection is still pending, before the watch
            // answers.
            assertEquals(model, View.VISIBLE, row.findViewById<View>(R.id.custom_progressBar).visibility)
            watchAnswers(model, "AA:BB:CC:DD:EE:0$i")

            assertEquals(model, View.VISIBLE, row.findViewById<View>(R.id.tick).visibility)
            // The stored address and name are those of the scanned device, so they match what
            // scanAndTap advertised.
            assertEquals("AA:BB:CC:DD:EE:0$i", flagPrefs.getString("macAddress", null))
            assertEquals("Watch $model", flagPrefs.getString("name", null))
            search.tap(R.id.next_orange_btn)
            assertEquals(DeviceConnected::class.java.name, search.opened())
        }
    }

    /** thinfit: an advertiser nearby that sends no scan record is passed over and the watch is still listed. */
    @Test
    fun anAdvertiserWithoutAScanRecordDoesNotStopTheSearch() {
        bluetoothAndLocationOn()
        // The model is stored before the screen opens, the same way scanAndTap does it.
        flagPrefs.edit().putString("flag", "thinfit").commit()
        val search = open(SearchBluetooth::class.java)
        val adapter = BluetoothAdapter.getDefaultAdapter()
        val watch = adapter.getRemoteDevice("AA:BB:CC:DD:EE:00")
        shadowOf(watch).setName("Watch thinfit")
        // These are the same record bytes scanAndTap advertises.
        val record = ScanRecord::class.java.getMethod("parseFromBytes", ByteArray::class.java)
            .invoke(null, byteArrayOf(2, 1, 6, 3, 3, 0xA0.toByte(), 0xFB.toByte())) as ScanRecord
        shadowOf(adapter.bluetoothLeScanner).scanCallbacks.forEach {
            // The unknown device at :09 comes first with a null scan record; if handling it threw,
            // the watch reported after it would never be listed.
            it.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, ScanResult(adapter.getRemoteDevice("AA:BB:CC:DD:EE:09"), null, -70, 0L))
            it.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, ScanResult(watch, record, -50, 0L))
        }
        shadowOf(Looper.getMainLooper()).idle()
        // One row only: the device without a record adds nothing to the list.
        assertEquals(1, search.findViewById<RecyclerView>(R.id.devicesRecycler).apply { layOut() }.adapter!!.itemCount)
    }

    /** The search's "not found" dialog (wearfit's scan fails, the others' ends empty): it sends the user back to the model choice with nothing stored. */
    @Test
    fun watchNotFoundSendsBackToTheModelChoice() {
        bluetoothAndLocationOn()
        for (model in listOf("wearfit", "thinfit", "16001M")) {
            flagPrefs.edit().putString("flag", model).commit()
            val search = open(SearchBluetooth::class.java)
            // wearfit's search ends through onScanFailed; for the other two models the clock is
            // moved 10 seconds so that their scan runs out with nothing found.
            if (model == "wearfit") shadowOf(BluetoothAdapter.getDefaultAdapter().bluetoothLeScanner).scanCallbacks.forEach { it.onScanFailed(ScanCallback.SCAN_FAILED_INTERNAL_ERROR) }
            else ShadowLooper.idleMainLooper(10_000, TimeUnit.MILLISECONDS)
            val notFound = ShadowDialog.getLatestDialog()
            assertTrue(model, notFound.isShowing)
            assertEquals(model, app.getString(R.string.device_not_found), notFound.findViewById<TextView>(R.id.dialog_title).text.toString())
            notFound.findViewById<View>(R.id.sync_not_connect).performClick()
            // Going back removes the stored model, so the model choice starts over.
            assertNull(flagPrefs.getString("flag", null))
            assertEquals(SelectActivity::class.java.name, search.opened())
        }
    }

    /** The search's "try again" after a lost link connects the same watch and keeps its name. */
    @Test
    fun tryAgainAfterALostLinkKeepsTheWatchsName() {
        bluetoothAndLocationOn()
        scanAndTap("16001M", "AA:BB:CC:DD:EE:02")
        watchAnswers("16001M", "AA:BB:CC:DD:EE:02")
        // The link is ended through the app's BLE client for that address, which brings up the
        // search's dialog.
        MondaineApplication.getBleClient(app).getBleDevice("AA:BB:CC:DD:EE:02").disconnect()
        shadowOf(Looper.getMainLooper()).idle()
        // Here the dialog's sync_not_connect button retries the link; in
        // watchNotFoundSendsBackToTheModelChoice the same id leads back to the model choice.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.sync_not_connect).performClick()
        // The retry opens a new GATT link, so the watch must answer again; watchAnswers picks the
        // newest link.
        watchAnswers("16001M", "AA:BB:CC:DD:EE:02")
        assertEquals("Watch 16001M", flagPrefs.getString("name", null))
    }

    /**
     * Unlike bluetoothAndLocationOn, this enables no location provider and binds no service, since
     * the tests of the enable step use neither.
     */
    private fun bluetoothOffWithPermissionsGranted() {
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        grant(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false)
    }

    private fun bluetoothAndLocationOn() {
        grant(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        // The GPS provider is switched on for the search screen's location check.
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // The wearfit driver talks through its bound BluetoothLeService.
        val leService = Robolectric.buildService(BluetoothLeService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, BluetoothLeService::class.java), leService.onBind(null))
    }

    /** Opens the search for [model] with Bluetooth and location on, lets the watch advertise, and taps its row. */
    private fun scanAndTap(model: String, mac: String): Pair<SearchBluetooth, View> {
        val adapter = BluetoothAdapter.getDefaultAdapter()
        flagPrefs.edit().putString("flag", model).commit()
        val search = open(SearchBluetooth::class.java)
        val watch = adapter.getRemoteDevice(mac)
        // The name set here is what the row shows and what later lands in "shared_flag" under
        // "name".
        shadowOf(watch).setName("Watch $model")
        // The advertisement: flags, and the 16-bit service 0xFBA0 that the thinfit scanner filters on.
        val record = ScanRecord::class.java.getMethod("parseFromBytes", ByteArray::class.java)
            .invoke(null, byteArrayOf(2, 1, 6, 3, 3, 0xA0.toByte(), 0xFB.toByte())) as ScanRecord
        // Every registered scan callback receives the result, so whichever callback the search
        // registered sees it.
        shadowOf(adapter.bluetoothLeScanner).scanCallbacks.forEach {
            it.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, ScanResult(watch, record, -50, 0L))
        }
        shadowOf(Looper.getMainLooper()).idle()

        val list = search.findViewById<RecyclerView>(R.id.devicesRecycler).apply { layOut() }
        // Exactly one row is expected: the advertised watch.
        assertEquals(model, 1, list.adapter!!.itemCount)
        // The holder at position 0 exists only because layOut ran on the list.
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Watch $model", row.findViewById<TextView>(R.id.device_name).text.toString())
        // The click starts the connection; the caller then makes the watch answer.
        row.performClick()
        return search to row
    }

    /**
     * Both are read on each access, so user reflects the latest write and is null until a screen
     * creates a UserModel.
     */
    private val realm get() = Realm.getRealmInstance()
    private val user get() = realm.where(UserModel::class.java).findFirst()

    /** Sign-up, first half: connected watch, goals (step goal and sleep hours), then the weight "##.#". */
    @Test
    fun goalsAndWeightAreStoredOnTheWayToTheSports() {
        flagPrefs.edit().putString("flag", "16001M").commit()
        val connected = open(DeviceConnected::class.java)
        connected.tap(R.id.begin_btn)
        // The begin tap stores the next stage before it moves on to the goals.
        assertEquals("defineGoals", stage)
        assertEquals(DefineGoals::class.java.name, connected.opened())

        val goals = open(DefineGoals::class.java)
        goals.tap(R.id.define_btn)
        assertEquals(StepsSleep::class.java.name, goals.opened())
        // The flag extra is the string "null" here, not a null value.
        val stepsSleep = open(StepsSleep::class.java, "null")
        stepsSleep.findViewById<EditText>(R.id.steps_edittext).setText("8000")
        // Index 8 is picked without animation, and layOut gives the spinner its views; the stored
        // result is "8h" and 480, which is 8 × 60 minutes.
        stepsSleep.findViewById<Spinner>(R.id.hours_spinner).apply { setSelection(8, false); layOut() }
        stepsSleep.tap(R.id.next_orange_btn)
        // Steps are kept as a string, while sleep is kept both as a label and as a number of
        // minutes.
        assertEquals(listOf("8000", "8h", 480), user!!.let { listOf(it.steps, it.sleepTime, it.sleepTimeNumber) })
        assertEquals("defineWeight", stage)
        assertEquals(DefineWeight::class.java.name, stepsSleep.opened())

        val defineWeight = open(DefineWeight::class.java, "null")
        defineWeight.tap(R.id.insert_weight_btn)
        // The insert button first shows a confirmation dialog; its positive button leads on to the
        // weight entry.
        confirmDialog()
        assertEquals(WeightActivity::class.java.name, defineWeight.opened())
        val weight = open(WeightActivity::class.java)
        // Typing "725" through the "##.#" mask gives "72.5", which is stored as the float 72.5f.
        weight.findViewById<EditText>(R.id.weight_edittext).setText("725")
        weight.tap(R.id.next_orange_btn)
        assertEquals(72.5f, realm.where(WeightModel::class.java).findFirst()!!.value)
        assertEquals(ChooseActivity::class.java.name, weight.opened())
    }

    /** Sign-up, second half: favourite sport, cropped photo, and the end of sign-up. */
    @Test
    fun sportPhotoAndFinishLeadIntoTheApp() {
        flagPrefs.edit().putString("flag", "thinfit").commit()
        val choose = open(ChooseActivity::class.java)
        // Idling lets the work the screen posted during setup run before the sports list is laid
        // out.
        shadowOf(Looper.getMainLooper()).idle()
        val sports = choose.findViewById<RecyclerView>(R.id.activitiesRecycler).apply { layOut() }
        // Position 0 is the first of the sports newUser seeded.
        sports.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(1, realm.where(ActivitiesModel::class.java).equalTo("isSelected", true).findAll().size)
        choose.tap(R.id.next_orange_btn)
        assertEquals("profilePicture", stage)
        assertEquals(ProfilePicture::class.java.name, choose.opened())

        // Both permissions are granted up front, so choosing from the gallery triggers no
        // permission request.
        grant(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA)
        val photo = open(ProfilePicture::class.java)
        photo.tap(R.id.open_gallery)
        confirmDialog()
        val chooser = shadowOf(photo).nextStartedActivityForResult
        // A real 40x30 PNG in the cache directory gives the cropper an image it can decode behind
        // a file URI.
        val picked = File(app.cacheDir, "picked.png").apply {
            outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        shadowOf(photo).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        val crop = shadowOf(photo).nextStartedActivityForResult
        // CropImageActivity really runs from the crop intent, and its own result code and data are
        // handed back to the photo screen.
        val cropper = Robolectric.buildActivity(CropImageActivity::class.java, crop.intent).setup().get()
        shadowOf(photo).receiveResult(crop.intent, shadowOf(cropper).resultCode, shadowOf(cropper).resultIntent)
        assertNotNull(user!!.profilePicture)
        assertEquals("signUpComplete", stage)
        assertEquals(SignUpComplete::class.java.name, photo.opened())

        val complete = open(SignUpComplete::class.java)
        complete.tap(R.id.next_orange_btn)
        assertTrue(flagPrefs.getBoolean("isSignedUp", false))
        // Finishing sign-up sets isSignedUp but leaves the user's isSignIn false.
        assertEquals(false, user!!.isSignIn)
        assertEquals("continue", stage)
        assertEquals(MainActivity::class.java.name, complete.opened())
    }

    /** A sport tapped by mistake is unchosen by tapping it again. */
    @Test
    fun aSportTappedAgainIsUnchosen() {
        val choose = open(ChooseActivity::class.java)
        shadowOf(Looper.getMainLooper()).idle()
        val sports = choose.findViewById<RecyclerView>(R.id.activitiesRecycler).apply { layOut() }
        // The list is laid out again after each click, so the row read next is the freshly bound
        // one.
        repeat(2) { sports.findViewHolderForAdapterPosition(0)!!.itemView.performClick(); sports.layOut() }
        assertEquals(0, realm.where(ActivitiesModel::class.java).equalTo("isSelected", true).findAll().size)
        assertEquals(View.GONE, sports.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.checked).visibility)
    }

    /** A later start with a paired watch and a finished sign-up goes straight to the app. */
    @Test
    fun laterStartOfASignedUpUserOpensTheApp() {
        // A stored watch address and the isSignedUp mark are the only state this start is given.
        flagPrefs.edit().putString("macAddress", "AA:BB:CC:DD:EE:01").putBoolean("isSignedUp", true).commit()
        val splash = Robolectric.buildActivity(Splash::class.java).setup().get()
        // Moving the clock 600 ms lets the splash's delayed hand-off run.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        assertEquals(MainActivity::class.java.name, splash.opened())
    }

    /** The watch accepts the link: its GATT services appear and it reports "connected" (the 16001M SDK links by itself). */
    private fun watchAnswers(model: String, mac: String) {
        // The first 1.5 s lets the driver open its GATT link, so bluetoothGatts holds a link to
        // answer on.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS)
        // For 16001M, service stays null and only the two waits run.
        val service = when (model) {
            "thinfit" -> BluetoothGattService(UUID.fromString("C2E6FBA0-E966-1000-8000-BEF9C223DF6A"), 0).apply {
                for (id in listOf("C2E6FBA1", "C2E6FBA2", "C2E6FBA3")) addCharacteristic(
                    BluetoothGattCharacteristic(UUID.fromString("$id-E966-1000-8000-BEF9C223DF6A"), 0x18, 0x11).apply {
                        addDescriptor(BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"), 0x11))
                    })
            }
            "wearfit" -> BluetoothGattService(BluetoothLeService.SERVICE_UUID, 0).apply {
                addCharacteristic(BluetoothGattCharacteristic(BluetoothLeService.NOTIFY_UUID, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0).apply {
                    addDescriptor(BluetoothGattDescriptor(BluetoothLeService.CLIENT_CONFIG_UUID, 0))
                })
                addCharacteristic(BluetoothGattCharacteristic(BluetoothLeService.WRITE_UUID, BluetoothGattCharacteristic.PROPERTY_WRITE, 0))
            }
            else -> null
        }
        if (service != null) {
            // last() takes the newest link on that device, which matters once a retry has opened a
            // second one.
            val gatt = shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac)).bluetoothGatts.last()
            // The shadow only accepts enabling notification on characteristics that were allowed
            // first, so this is done before the service is offered.
            service.characteristics.forEach { shadowOf(gatt).allowCharacteristicNotification(it) }
            // The service is added before the connection is reported, so a discovery started on
            // connect finds it.
            shadowOf(gatt).addDiscoverableService(service)
            shadowOf(gatt).notifyConnection(mac)
        }
        // The further 3 s lets discovery, notification setup and the storing of the address and
        // name finish.
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS)
    }
}
