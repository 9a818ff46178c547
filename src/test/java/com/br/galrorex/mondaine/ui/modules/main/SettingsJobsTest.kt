/*
 * Exercises the Configuration tab of MainActivity under Robolectric for three watch models,
 * 16001M, thinfit and wearfit, checking what each settings row sends to the watch, which screen it
 * opens and what it erases. A test signs a model up on a MAC address with Launch.signedUp, opens
 * the settings tab with Launch.tab, then clicks rows and follows the activity each click starts.
 * Results for 16001M are read back from the connection held by the BleConnectHelper singleton.
 * Results for thinfit and wearfit come from the band objects returned by thinGatt and wearGatt,
 * which record what was written to them and can push frames back to the app.
 */
package com.br.galrorex.mondaine.ui.modules.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.net.Uri
import android.os.Vibrator
import android.provider.MediaStore
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.android.mltcode.blecorelib.encode.BandD3Pack
import com.android.mltcode.blecorelib.manager.DataManager
import com.android.mltcode.blecorelib.mode.ResetMode
import com.br.galrorex.mondaine.R
import com.br.galrorex.mondaine.application.MondaineApplication
import com.br.galrorex.mondaine.data.model.ActivitiesModel
import com.br.galrorex.mondaine.data.model.Realm
import com.br.galrorex.mondaine.data.model.UserModel
import com.br.galrorex.mondaine.data.model.WeatherDailyRealm
import com.br.galrorex.mondaine.data.model.WeatherFiveDaysRealm
import com.br.galrorex.mondaine.data.database.RealmDatabaseImp
import com.br.galrorex.mondaine.data.repository.BleConnectHelper
import com.br.galrorex.mondaine.ui.modules.home.HomeActivity
import com.br.galrorex.mondaine.ui.modules.main.configurations.CameraActivity
import com.br.galrorex.mondaine.ui.modules.main.Launch.app
import com.br.galrorex.mondaine.ui.modules.main.Launch.click
import com.br.galrorex.mondaine.ui.modules.main.Launch.follow
import com.br.galrorex.mondaine.ui.modules.main.Launch.idle
import com.br.galrorex.mondaine.ui.modules.main.Launch.signedUp
import com.br.galrorex.mondaine.ui.modules.main.Launch.tab
import com.br.galrorex.mondaine.ui.modules.main.Launch.thinGatt
import com.br.galrorex.mondaine.ui.modules.main.Launch.wearGatt
import com.br.galrorex.mondaine.ui.modules.select.SelectActivity
import com.br.galrorex.mondaine.utils.getCurrentDate
import com.br.galrorex.mondaine.utils.getCurrentHour
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [BandGatt::class])
class SettingsJobsTest {
    /**
     * A getter rather than a stored property, so each use reads the helper's connection at that
     * moment instead of one captured when the test class was built.
     */
    private val watch get() = BleConnectHelper.getInstance().bleConnection

    /**
     * Signs the model up and switches to the settings tab in one step; the returned MainActivity
     * is the one the rows are clicked on.
     */
    private fun settings(model: String, mac: String): MainActivity = signedUp(model, mac).also { tab(it, R.id.action_settings) }

    /**
     * Opens the row's screen, confirms it with next_orange_btn and requires that screen to finish,
     * so the command has been issued before the caller inspects the watch.
     */
    private fun option(main: MainActivity, row: Int): Activity {
        click(main, row)
        return follow(main).also { click(it, R.id.next_orange_btn); assertTrue(it.isFinishing) }
    }

    @Test
    fun findWatchMakesEachModelSignal() {
        // 16001M is checked through the shared connection: after finding the watch, stopRinging
        // must report that it was ringing.
        val m16 = settings("16001M", "C0:16:00:00:02:01")
        option(m16, R.id.find_smartwatch)
        assertTrue(watch.stopRinging())

        val thin = signedUp("thinfit", "C2:E6:00:00:02:01")
        val band = thinGatt("C2:E6:00:00:02:01")
        tab(thin, R.id.action_settings)
        option(thin, R.id.find_smartwatch)
        // The expected bytes are built by the vendor library's own DataManager, so the app must
        // write exactly what DataManager produces for this request, and only that, as the last
        // write.
        assertTrue(DataManager.getFindDeviceBytes(true).contentEquals(band.written))
        option(thin, R.id.restore_watch)
        assertTrue(DataManager.getResetFactoryBytes(ResetMode.FACTORY, true).contentEquals(band.written))

        val wear = signedUp("wearfit", "00:11:22:33:02:01")
        val wband = wearGatt("00:11:22:33:02:01")
        tab(wear, R.id.action_settings)
        option(wear, R.id.find_smartwatch)
        // For wearfit only the command byte of the latest write is compared, not the whole frame.
        assertEquals(0x71, wband.commands.last())
        option(wear, R.id.restore_watch)
        assertEquals(0x87, wband.commands.last())
    }

    @Test
    fun syncTimeSetsTheWatchClockAndSaysSo() {
        val main = settings("16001M", "C0:16:00:00:02:02")
        click(main, R.id.sync_time)
        // The watch clock must have been set within the last five seconds of wall time, so it was
        // set by this click and not earlier during sign-up.
        assertTrue(System.currentTimeMillis() - watch.clockSetAt < 5000)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    /** The battery the watch sends while the Configuration tab is open shows at once. */
    @Test
    fun batteryLevelIsShownForEachModel() {
        val m16 = signedUp("16001M", "C0:16:00:00:02:03")
        // On 16001M the level is set before the tab opens, so the tab must read it on opening
        // rather than wait for a push.
        watch.setBatteryLevel(64)
        tab(m16, R.id.action_settings)
        assertEquals("64%", m16.findViewById<TextView>(R.id.batteryLevel).text.toString())

        val wear = signedUp("wearfit", "00:11:22:33:02:03")
        val wband = wearGatt("00:11:22:33:02:03")
        tab(wear, R.id.action_settings)
        // A raw wearfit frame pushed after the tab is open; the screen must show its value as 77%
        // without any further action.
        wband.send(byteArrayOf(0xAB.toByte(), 0, 5, 0xFF.toByte(), 0x91.toByte(), 0, 0, 77))
        assertEquals("77%", wear.findViewById<TextView>(R.id.batteryLevel).text.toString())

        val thin = signedUp("thinfit", "C2:E6:00:00:02:03")
        val band = thinGatt("C2:E6:00:00:02:03")
        tab(thin, R.id.action_settings)
        // The thinfit push is encoded with the library's BandD3Pack, so the app's decoder has to
        // accept that packing and show 58%.
        band.send(BandD3Pack().encodeCommand(0x27.toByte(), byteArrayOf(0, 58), false))
        assertEquals("58%", thin.findViewById<TextView>(R.id.batteryLevel).text.toString())
    }

    @Test
    fun changeWatchUnpairsAndGoesToTheModelChoice() {
        val main = settings("16001M", "C0:16:00:00:02:04")
        click(main, R.id.device_button)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.change).performClick(); idle()
        // nextStartedActivity takes the intent off Robolectric's queue of started activities, so
        // this reads the first activity started since the last such read.
        assertEquals(SelectActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        assertFalse(BleConnectHelper.getInstance().isConnected)
        // Unpairing must also remove the stored macAddress, or the next launch would reconnect to
        // the old watch.
        assertNull(app.getSharedPreferences("shared_flag", Context.MODE_PRIVATE).getString("macAddress", null))
    }

    @Test
    fun changeWatchRightAfterTheLinkDroppedLeavesTheOldWatchOff() {
        val main = settings("16001M", "C0:16:00:00:02:11")
        val old = MondaineApplication.getBleClient(app).getBleDevice("C0:16:00:00:02:11")
        // The link drops first and the main looper is drained, so the change below runs on a
        // device that is already disconnected.
        old.disconnect(); idle()
        click(main, R.id.device_button)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.change).performClick(); idle()
        // Thread.sleep gives background threads 3.5 s of real time; idle then runs whatever they
        // posted to the main looper, so a late reconnect attempt would be caught by the assertion.
        Thread.sleep(3500); idle()
        assertFalse(old.isConnected)
    }

    @Test
    fun clearAllDataWipesAndStartsOver() {
        val main = settings("thinfit", "C2:E6:00:00:02:05")
        click(main, R.id.clean_data)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick(); idle()
        assertEquals(HomeActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        // After the wipe no UserModel is left, yet exactly six ActivitiesModel rows must remain,
        // and the shared_flag preferences must be empty.
        assertNull(Realm.getRealmInstance().where(UserModel::class.java).findFirst())
        assertEquals(6, Realm.getRealmInstance().where(ActivitiesModel::class.java).findAll().size)
        assertTrue(app.getSharedPreferences("shared_flag", Context.MODE_PRIVATE).all.isEmpty())
    }

    @Test
    fun helpRowsOpenTheirPages() {
        val main = settings("16001M", "C0:16:00:00:02:06")
        // Each click starts one VIEW intent; reading nextStartedActivity inside the loop takes it
        // off the queue, so every row's address is collected separately and in row order.
        val pages = listOf(R.id.user_terms, R.id.faq, R.id.talk_with_us, R.id.app_tutorial, R.id.how_to_charge, R.id.app_functions).map {
            click(main, it)
            shadowOf(main).nextStartedActivity.let { i -> assertEquals(Intent.ACTION_VIEW, i.action); i.dataString }
        }
        // Index 3 is app_tutorial in the list above, whose address must match exactly.
        assertEquals("https://www.youtube.com/watch?v=pB2m6Za6roA", pages[3])
        // Six rows giving six distinct addresses means no two rows open the same page.
        assertEquals(6, pages.toSet().size)
    }

    @Test
    fun cameraRemoteShutterOpensTheCamera() {
        val main = settings("16001M", "C0:16:00:00:02:07")
        click(main, R.id.take_picture)
        val camera = follow(main)
        // A shutter press from the watch must make the camera screen itself start the
        // image-capture intent for a result.
        watch.pressShutter(); idle()
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(camera).nextStartedActivityForResult.intent.action)
    }

    @Test
    fun cameraPhotoIsCroppedAfterTheScreenIsRecreatedWhileTheCameraIsOpen() {
        val main = settings("16001M", "C0:16:00:00:02:11")
        click(main, R.id.take_picture)
        // The camera screen is built by hand from the intent MainActivity started, so the test
        // owns its controller and can recreate it below.
        val screen = Robolectric.buildActivity(CameraActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        click(screen.get(), R.id.next_orange_btn)
        val capture = shadowOf(screen.get()).nextStartedActivityForResult
        // The phone is turned while the camera app is open.
        screen.recreate()
        // The result is delivered to the recreated instance; its crop request must carry the very
        // Uri the first instance passed as EXTRA_OUTPUT, so that Uri has to survive recreation.
        shadowOf(screen.get()).callOnActivityResult(capture.requestCode, Activity.RESULT_OK, null)
        val crop = shadowOf(screen.get()).nextStartedActivityForResult.intent
        assertEquals(capture.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT), crop.getParcelableExtra<Uri>("CROP_IMAGE_EXTRA_SOURCE"))
    }

    @Test
    fun findPhoneFromTheWatchVibratesThePhone() {
        signedUp("wearfit", "00:11:22:33:02:08")
        // A raw wearfit frame asking the phone to be found; the phone must be vibrating with no
        // further step.
        wearGatt("00:11:22:33:02:08").send(byteArrayOf(0xAB.toByte(), 0, 3, 0xFF.toByte(), 0x7D, 0x80.toByte()))
        val vibrator = app.getSystemService(Vibrator::class.java)
        assertTrue(shadowOf(vibrator).isVibrating)
        // After 3.1 s of looper time the vibration must have stopped, so it is time-limited.
        idle(3100)
        assertFalse(shadowOf(vibrator).isVibrating)
        signedUp("thinfit", "C2:E6:00:00:02:08")
        // The same request from thinfit, encoded with BandD3Pack, must also start the vibrator.
        thinGatt("C2:E6:00:00:02:08").send(BandD3Pack().encodeCommand(0x80.toByte(), byteArrayOf(1), false))
        assertTrue(shadowOf(vibrator).isVibrating)
    }

    @Test
    fun watchMediaButtonsControlThePhonesPlayer() {
        signedUp("16001M", "C0:16:00:00:02:09")
        watch.pressPhoneOperation(2); idle()
        val keys = shadowOf(app.getSystemService(AudioManager::class.java)).dispatchedMediaKeyEvents
        // One press from the watch must produce exactly two dispatched media-key events, both
        // KEYCODE_MEDIA_NEXT.
        assertEquals(listOf(KeyEvent.KEYCODE_MEDIA_NEXT, KeyEvent.KEYCODE_MEDIA_NEXT), keys.map { it.keyCode })
    }

    @Test
    fun weatherOfTheHourReachesTheWatch() {
        // Weather is saved before sign-up, and keepData = true below leaves it in place, so the
        // app must send what it finds stored when it connects.
        RealmDatabaseImp().saveWeather(WeatherFiveDaysRealm().apply {
            city = "Recife"; currentHour = getCurrentHour()
            // The one day is dated today and the hour is the current hour, so this is the record
            // chosen as today's weather.
            list.add(WeatherDailyRealm().apply { date = getCurrentDate(); maxTemperature = 303.85; minTemperature = 297.15; weatherId = 800 })
        })
        signedUp("16001M", "C0:16:00:00:02:10", keepData = true)
        // With a maximum of 303.85 stored, 16001M must receive Recife with a temperature of 31.
        assertEquals("Recife" to 31, watch.todayWeather.city to watch.todayWeather.temp)

        val wear = signedUp("wearfit", "00:11:22:33:02:10", keepData = true)
        val band = wearGatt("00:11:22:33:02:10")
        Launch.pull(wear)
        // band.written(index) gives the frame of the first 0x7A command; bytes 4 to 7 must hold
        // that command value followed by 1, 1 and 27.
        assertEquals(listOf(0x7A, 1, 1, 27), band.written(band.commands.indexOf(0x7A)).subList(4, 8))
    }
}
