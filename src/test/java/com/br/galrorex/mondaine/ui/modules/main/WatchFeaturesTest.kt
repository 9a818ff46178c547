/*
 * Exercises the watch features reached from the Configuration tab: alarms, the physiological
 * cycle, water and sedentary reminders, and watch faces. Every test signs up a 16001M watch, opens
 * a settings row, drives the screen it starts, then reads what reached the watch back through the
 * BleConnectHelper connection, polling with Launch.await because many of the writes and replies
 * arrive asynchronously. Time fields are filled through the TimePickerDialog that pickTime opens,
 * and RecyclerView rows are read through rows, which lays the list out first. The watch-face tests
 * serve dial files from a local HttpServer, and they start FileDownloader's in-process service by
 * hand, since Robolectric creates no started service by itself.
 */
package com.br.galrorex.mondaine.ui.modules.main

import android.app.Activity
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.DatePicker
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.br.galrorex.mondaine.R
import com.br.galrorex.mondaine.data.database.RealmDatabaseImp
import com.br.galrorex.mondaine.data.repository.BleConnectHelper
import com.br.galrorex.mondaine.utils.SPUtils
import com.br.galrorex.mondaine.ui.modules.main.Launch.await
import com.br.galrorex.mondaine.ui.modules.main.Launch.click
import com.br.galrorex.mondaine.ui.modules.main.Launch.follow
import com.br.galrorex.mondaine.ui.modules.main.Launch.idle
import com.br.galrorex.mondaine.ui.modules.main.Launch.signedUp
import com.br.galrorex.mondaine.ui.modules.main.Launch.tab
import com.caltenex.ble.conn.bean.CRPAlarmClockInfo
import com.caltenex.ble.conn.bean.CRPPhysiologcalPeriodInfo
import android.os.Environment
import com.liulishuo.filedownloader.services.FileDownloadService
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.io.File
import androidx.navigation.findNavController
import com.caltenex.ble.conn.bean.CRPWatchFaceInfo
import com.br.galrorex.mondaine.ui.modules.main.configurations.change_display.ChangeDisplay

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [BandGatt::class])
class WatchFeaturesTest {
    private val watch get() = BleConnectHelper.getInstance().bleConnection

    /**
     * Fails early if the row is hidden for this model, so a missing row is reported as such rather
     * than as a failed click.
     */
    private fun open(row: Int, mac: String): Activity {
        val main = signedUp("16001M", mac)
        tab(main, R.id.action_settings)
        assertEquals(View.VISIBLE, main.findViewById<View>(row).visibility)
        click(main, row)
        return follow(main)
    }

    /**
     * The click opens the picker; the time is set and confirmed, and the final idle lets the field
     * update before the caller reads it.
     */
    private fun pickTime(field: View, hour: Int, minute: Int) {
        field.performClick(); idle()
        (ShadowDialog.getLatestDialog() as TimePickerDialog).apply { updateTime(hour, minute); getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
        idle()
    }

    /** The dial store's server, answering every file with [face]. */
    private fun dialServer(face: ByteArray) = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // Every path gets the same bytes with status 200, so any file name the store offers
        // downloads the same content.
        createContext("/") { it.sendResponseHeaders(200, face.size.toLong()); it.responseBody.use { body -> body.write(face) } }
        // Port 0 lets the system choose a free port; callers read it back from
        // server.address.port.
        start()
    }

    /** The watch supports dials and its store offers three, fewer than the screen's four previews; [file] gives dial n's address. */
    private fun threeDials(file: (Int) -> String) = watch.apply {
        // A firmware version is set together with listOf(1) as the supported watch faces, so the
        // app treats the watch as one that takes dials.
        setFirmwareVersion("MOY-1.0"); setSupportWatchFaces(listOf(1))
        setWatchFaceStore((1..3).map { CRPWatchFaceInfo.WatchFaceBean(it, "file:///face$it.png", file(it)) })
    }

    /** FileDownloader (filedownloader.properties: process.non-separate) starts its service in the app's process; the system creates it. */
    private fun startDownloadService() {
        // Looks up the start request for FileDownloader's main-process service among the services
        // the app has started.
        val started = { shadowOf(Launch.app).allStartedServices.find { it.component!!.className == FileDownloadService.SharedMainProcessService::class.java.name } }
        await { started() != null }
        // The service is created from the app's own start intent and given one start command,
        // which is what lets the queued download run.
        Robolectric.buildService(FileDownloadService.SharedMainProcessService::class.java, started()).create().startCommand(0, 1)
    }

    private fun rows(list: RecyclerView): List<View> {
        // Robolectric does no layout by itself, so the list is measured and laid out at 1000 by
        // 3000; only children created by that layout are returned.
        list.measure(0, 0); list.layout(0, 0, 1000, 3000)
        return (0 until list.childCount).map(list::getChildAt)
    }

    @Test
    fun alarmIsAddedOnTheWatchAndListedByName() {
        val alarms = open(R.id.alarms_button, "C0:16:00:00:03:01")
        click(alarms, R.id.iv_add_sign)
        alarms.findViewById<EditText>(R.id.name_field).setText("Acordar")
        val hour = alarms.findViewById<EditText>(R.id.hour_field)
        // Focusing the hour field, rather than clicking it, is what opens the time picker on the
        // alarm screen.
        hour.requestFocus(); idle()
        (ShadowDialog.getLatestDialog() as TimePickerDialog).apply { updateTime(7, 30); getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
        idle()
        alarms.findViewById<SwitchCompat>(R.id.switch_show_week_days).isChecked = true; idle()
        val days = alarms.findViewById<RecyclerView>(R.id.rv_days_of_the_week)
        // "Every day" ticked, then unticked: no repeat.
        repeat(2) { rows(days)[7].findViewById<View>(R.id.infosLayout).performClick(); idle() }
        assertEquals(View.GONE, rows(days)[7].findViewById<View>(R.id.tick).visibility)
        click(alarms, R.id.button_save)
        var onWatch: List<CRPAlarmClockInfo>? = null
        // The watch answers queries through a callback, so the query is repeated with the looper
        // drained until the alarm appears.
        await { watch.queryAllAlarmClock { onWatch = it }; idle(); onWatch!!.isNotEmpty() }
        // Only enabled alarms are compared; the new one must be at 7:30 with repeat mode 0, since
        // no day was left ticked.
        assertEquals(listOf(Triple(7, 30, 0)), onWatch!!.filter { it.isEnable }.map { Triple(it.hour, it.minute, it.repeatMode) })
        await { rows(alarms.findViewById(R.id.rc_my_alarms)).isNotEmpty() }
        val listed = rows(alarms.findViewById(R.id.rc_my_alarms)).single()
        assertEquals("Acordar", listed.findViewById<TextView>(R.id.label_alarm).text.toString())
        assertEquals("07:30", listed.findViewById<TextView>(R.id.alarm_hour).text.toString())

        // Switched off, the row greys its hour; an alarm the watch holds for Sunday and Monday lists both.
        listed.findViewById<View>(R.id.activate_switch).performClick()
        val grey = ContextCompat.getColor(alarms, R.color.light_gray)
        // The color change is awaited because the switch writes to the watch before the list
        // redraws.
        await { rows(alarms.findViewById(R.id.rc_my_alarms)).single().findViewById<TextView>(R.id.alarm_hour).currentTextColor == grey }
        assertEquals(grey, rows(alarms.findViewById(R.id.rc_my_alarms)).single().findViewById<TextView>(R.id.alarm_hour).currentTextColor)
        // A second alarm is placed directly on the watch with repeat mode 3, which the list must
        // show as Sunday and Monday.
        watch.sendAlarmClock(CRPAlarmClockInfo().apply { id = 2; this.hour = 6; repeatMode = 3 })
        // Coming back to the screen is what makes it read the watch's alarms again and show the
        // new one.
        Launch.returnTo(alarms)
        await { rows(alarms.findViewById(R.id.rc_my_alarms)).size == 2 }
        assertEquals("Dom, Seg", rows(alarms.findViewById(R.id.rc_my_alarms))[1].findViewById<TextView>(R.id.repetition_frequency).text.toString())
        // Opened to edit and given a new time only, that alarm keeps its days.
        rows(alarms.findViewById(R.id.rc_my_alarms))[1].findViewById<View>(R.id.containter_content).performClick(); idle()
        alarms.findViewById<EditText>(R.id.hour_field).requestFocus(); idle()
        (ShadowDialog.getLatestDialog() as TimePickerDialog).apply { updateTime(6, 45); getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
        click(alarms, R.id.button_save)
        // Waits until alarm 2 on the watch has the new minute, then requires that its repeat mode
        // is still 3.
        await { watch.queryAllAlarmClock { onWatch = it }; idle(); onWatch!!.single { it.id == 2 }.minute == 45 }
        assertEquals(3, onWatch!!.single { it.id == 2 }.repeatMode)
    }

    @Test
    fun physiologicalCycleIsEditedAndItsRemindersSentToTheWatch() {
        val cycle = open(R.id.physiological_cycle_button, "C0:16:00:00:03:02")
        // A cycle the watch already holds is shown, and switching on keeps it.
        watch.sendPhysiologcalPeriod(CRPPhysiologcalPeriodInfo().apply { startDate = SimpleDateFormat("dd/MM/yyyy").parse("01/02/2024"); menstrualPeriod = 5; physiologcalPeriod = 28 })
        click(cycle, R.id.switch_activate_physiological)
        await { cycle.findViewById<TextView>(R.id.date_text).text.isNotEmpty() }
        assertEquals("01/02/2024", cycle.findViewById<TextView>(R.id.date_text).text.toString())
        var held: CRPPhysiologcalPeriodInfo? = null
        // Once the switch has been stored as on, the watch is asked again to confirm it still
        // holds 01/02/2024, 5 and 28.
        await { SPUtils.getBoolean(cycle, "is_physiological_turned_on") }
        watch.queryPhysiologcalPeriod { held = it }; idle()
        assertEquals(listOf("01/02/2024", "5", "28"), listOf(SimpleDateFormat("dd/MM/yyyy").format(held!!.startDate), "${held!!.menstrualPeriod}", "${held!!.physiologcalPeriod}"))
        click(cycle, R.id.iv_edit_sign)
        click(cycle, R.id.menstrual_last_day_field)
        val dialog = ShadowDialog.getLatestDialog()
        // DatePicker months count from zero, so month 2 is March, and 5 March 2024 must appear as
        // 05/03/2024.
        dialog.findViewById<DatePicker>(R.id.dataPicker).updateDate(2024, 2, 5)
        dialog.findViewById<View>(R.id.button_save).performClick(); idle()
        cycle.findViewById<EditText>(R.id.menstrual_field).setText("6")
        cycle.findViewById<EditText>(R.id.days_field).setText("30")
        click(cycle, R.id.save_cycle_info_button)
        await { cycle.findViewById<TextView>(R.id.date_text)?.text?.toString() == "05/03/2024" }
        assertEquals("05/03/2024", cycle.findViewById<TextView>(R.id.date_text).text.toString())

        click(cycle, R.id.arrow_foward_image_view)
        pickTime(cycle.findViewById(R.id.alarm_time), 9, 15)
        rows(cycle.findViewById(R.id.physio_alarms_recycler))[0].findViewById<View>(R.id.switch_activate).performClick()
        var sent: CRPPhysiologcalPeriodInfo? = null
        // The reminder is switched on from the first row of the reminder list; the test polls
        // until the watch reports it.
        await { watch.queryPhysiologcalPeriod { sent = it }; idle(); sent?.isMenstrualReminder == true }
        sent!!.apply {
            // The date, menstrual length, cycle length and reminder time must all reach the watch
            // together, so setting the reminder must not drop the cycle that was just saved.
            assertEquals(listOf("05/03/2024", "6", "30", "9:15"), listOf(SimpleDateFormat("dd/MM/yyyy").format(startDate), "$menstrualPeriod", "$physiologcalPeriod", "$reminderHour:$reminderMinute"))
        }

        // Saving the cycle again keeps the reminder.
        cycle.onBackPressed(); idle()
        click(cycle, R.id.iv_edit_sign)
        cycle.findViewById<EditText>(R.id.menstrual_field).setText("5")
        click(cycle, R.id.save_cycle_info_button)
        await { watch.queryPhysiologcalPeriod { sent = it }; idle(); sent?.menstrualPeriod == 5 }
        // The saved reminder must still be on at 9:15 after the cycle is sent again.
        assertEquals(listOf(true, 9, 15), listOf(sent!!.isMenstrualReminder, sent!!.reminderHour, sent!!.reminderMinute))
    }

    @Test
    fun cyclePeriodTooLargeForANumberShowsTheError() {
        val cycle = open(R.id.physiological_cycle_button, "C0:16:00:00:03:06")
        click(cycle, R.id.iv_edit_sign)
        click(cycle, R.id.menstrual_last_day_field)
        // The date dialog is confirmed with its starting date, so only the number fields are under
        // test.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.button_save).performClick(); idle()
        // 99999999999 is larger than Int's maximum of 2147483647, so parsing it as an Int fails,
        // and the screen must show error_text instead of crashing.
        cycle.findViewById<EditText>(R.id.menstrual_field).setText("99999999999")
        cycle.findViewById<EditText>(R.id.days_field).setText("28")
        click(cycle, R.id.save_cycle_info_button)
        assertEquals(View.VISIBLE, cycle.findViewById<View>(R.id.error_text).visibility)
    }

    @Test
    fun waterReminderIsSavedOnTheWatch() {
        val water = open(R.id.water_remmember_button, "C0:16:00:00:03:03")
        click(water, R.id.switch_activate_water_remembering)
        pickTime(water.findViewById(R.id.initial_hour), 8, 0)
        pickTime(water.findViewById(R.id.final_hour), 20, 0)
        // Two clicks on the interval arrow move from the default interval to the one that saves as
        // 180 minutes.
        click(water, R.id.arrow_to_change_interval); click(water, R.id.arrow_to_change_interval)
        click(water, R.id.button_save)
        // Waits for both the watch's copy and the toast, since the confirmation only appears after
        // the write.
        await { watch.drinkWater != null && ShadowToast.getTextOfLatestToast() != null }
        // The expected values agree with each other: 8:00 to 20:00 is 720 minutes, and 720 / 180 =
        // 4.
        watch.drinkWater.apply { assertEquals(listOf(true, 8, 0, 180, 4), listOf(isEnable, startHour, startMinute, period, count)) }
        assertEquals(water.getString(R.string.remeber_saved), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun waterReminderOpensWithTheStoredIntervalAndTimes() {
        val main = signedUp("16001M", "C0:16:00:00:03:07")
        // The stored water settings are replaced with the last stored record as the target before
        // the screen opens, so the screen must take its values from storage.
        RealmDatabaseImp().apply { updateWaterData(true, 8, 30, 20, 0, 5, getLastWaterData()!!) }
        tab(main, R.id.action_settings)
        click(main, R.id.water_remmember_button)
        val water = follow(main)
        click(water, R.id.arrow_to_change_interval)
        // One click on the arrow from the stored interval must show "6 Hrs", so the screen starts
        // from the stored interval rather than the default.
        assertEquals("6 Hrs", water.findViewById<TextView>(R.id.tv_hour_interval).text.toString())
        water.findViewById<View>(R.id.initial_hour).performClick(); idle()
        // The start picker must open at the stored 8:30.
        shadowOf(ShadowDialog.getLatestDialog() as TimePickerDialog).apply { assertEquals(8 to 30, hourOfDay to minute) }
    }

    @Test
    fun sedentaryReminderIsSavedOnTheWatch() {
        val main = signedUp("16001M", "C0:16:00:00:03:04")
        tab(main, R.id.action_settings)
        click(main, R.id.sedentary_remember_button)
        var sit = follow(main)
        click(sit, R.id.switch_activate_sedentary_remembering)
        // The start is never picked: it goes out as the 00:00 shown.
        pickTime(sit.findViewById(R.id.final_hour), 18, 45)
        // Turning on the lunch switch must send a do-not-disturb window to the watch, checked
        // below as 12 to 14.
        click(sit, R.id.swicth_lunch_activation)
        click(sit, R.id.button_save)
        await { watch.doNotDisturb != null && ShadowToast.getTextOfLatestToast() != null }
        assertTrue(watch.isSedentaryReminder)
        // The values are compared as Ints because the watch object may hold them in a different
        // numeric type; 60 is the period expected when none is picked.
        watch.sedentaryPeriod.apply { assertEquals(listOf(0, 0, 18, 45, 60), listOf(startHour, startMinute, endHour, endMinute, period).map { it.toInt() }) }
        watch.doNotDisturb.apply { assertEquals(listOf(12, 14), listOf(startHour, endHour)) }
        assertEquals(sit.getString(R.string.remeber_saved), ShadowToast.getTextOfLatestToast())

        // Opened again, the end picker starts at the saved time; switched off, the watch is told so.
        sit.finish(); click(main, R.id.sedentary_remember_button); sit = follow(main)
        sit.findViewById<View>(R.id.final_hour).performClick(); idle()
        shadowOf(ShadowDialog.getLatestDialog() as TimePickerDialog).apply { assertEquals(18 to 45, hourOfDay to minute) }
        click(sit, R.id.switch_activate_sedentary_remembering)
        click(sit, R.id.button_save)
        await { !watch.isSedentaryReminder }
        assertFalse(watch.isSedentaryReminder)
    }

    @Test
    fun watchFacesArePreviewedChosenDownloadedSentAndACustomOneSent() {
        val main = signedUp("16001M", "C0:16:00:00:03:05")
        // 4096 bytes of a known pattern, so the saved file can be compared byte for byte.
        val face = ByteArray(4096) { it.toByte() }
        val server = dialServer(face)
        threeDials { "http://127.0.0.1:${server.address.port}/face$it.bin" }
        tab(main, R.id.action_settings)
        click(main, R.id.change_display)
        val display = follow(main)
        // The dial list arrives from the watch asynchronously, and the previews cannot be chosen
        // before it does.
        await { (display as ChangeDisplay).listDial != null }
        click(display, R.id.imgDialTwo)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.change_display).performClick(); idle()
        assertEquals(2, (display as ChangeDisplay).dial!!.id)
        // Confirming a dial must select dial 2 and move the nested navigation to the download
        // page.
        assertEquals(R.id.download_dials, display.findNavController(R.id.dials_layout).currentDestination!!.id)
        // The download's messages reach the screen at intervals, so time moves on.
        startDownloadService()
        // Each pass advances the looper by 50 ms so the download's progress messages keep moving
        // until the watch takes dial 2.
        await { idle(50); watch.watchFaceId == 2 }
        server.stop(0)
        assertEquals(2, watch.watchFaceId)
        // The file is named after the last segment of its address and must hold exactly the served
        // bytes.
        assertArrayEquals(face, File(Launch.app.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "face2.bin").readBytes())
        assertEquals(View.VISIBLE, display.findViewById<View>(R.id.download_complete).visibility)
        click(display, R.id.next_btn)
        assertEquals(R.id.my_dials, display.findNavController(R.id.dials_layout).currentDestination!!.id)

        click(display, R.id.edit)
        click(display, R.id.see_more_btn)
        // see_more_btn in edit mode sends a custom background; the screen must show
        // download_complete once the watch holds it.
        await { watch.background != null }
        assertEquals(View.VISIBLE, display.findViewById<View>(R.id.download_complete).visibility)
        // Back before the watch answers: the answer finds the screen gone, and the app goes on.
        click(display, R.id.next_btn)
        click(display, R.id.edit)
        display.findViewById<View>(R.id.see_more_btn).performClick()
        display.findViewById<View>(R.id.imageview_back).performClick()
        // The pending fragment transactions are run at once, so the back navigation happens before
        // the watch's answer is delivered by idle.
        display.supportFragmentManager.findFragmentById(R.id.dials_layout)!!.childFragmentManager.executePendingTransactions()
        idle()
        // The answer must arrive to a screen that has gone back to my_dials and leave it there
        // without crashing.
        assertEquals(R.id.my_dials, display.findNavController(R.id.dials_layout).currentDestination!!.id)
    }

    @Test
    fun dialListThatArrivesWhileEditingIsAskedForAgainOnReturn() {
        val main = signedUp("16001M", "C0:16:00:00:03:06")
        threeDials { "file:///face$it.bin" }
        tab(main, R.id.action_settings)
        click(main, R.id.change_display)
        // The user taps edit before the watch has answered.
        val display = Robolectric.buildActivity(ChangeDisplay::class.java, shadowOf(main).nextStartedActivity).create().start().postCreate(null).resume().get()
        click(display, R.id.edit)
        assertEquals(R.id.edit_dials, display.findNavController(R.id.dials_layout).currentDestination!!.id)
        click(display, R.id.imageview_back)
        await { display.listDial != null }
        // On returning from edit the list must be asked for again and hold the three dials the
        // store offers, in order.
        assertEquals(listOf(1, 2, 3), display.listDial!!.map { it.id })
    }

    @Test
    fun dialChosenInMoreDialsReachesTheWatchAfterTheUserGoesBack() {
        val main = signedUp("16001M", "C0:16:00:00:03:07")
        val face = ByteArray(4096) { it.toByte() }
        val server = dialServer(face)
        threeDials { "http://127.0.0.1:${server.address.port}/face$it.bin" }
        tab(main, R.id.action_settings)
        click(main, R.id.change_display)
        val display = follow(main) as ChangeDisplay
        await { display.listDial != null }
        click(display, R.id.see_more_btn)
        // Row 2 of the more-dials grid is dial 3; confirming it starts its download.
        rows(display.findViewById(R.id.dialsRecycler))[2].findViewById<View>(R.id.imgDial).performClick(); idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.change_display).performClick(); idle()
        // Back to the grid while the dial still downloads.
        click(display, R.id.imageview_back)
        // Back from the download returns to more_dials, and the download must go on after leaving
        // its page.
        assertEquals(R.id.more_dials, display.findNavController(R.id.dials_layout).currentDestination!!.id)
        startDownloadService()
        // The download service starts only after the user has gone back, and the chosen dial must
        // still reach the watch.
        await { idle(50); watch.watchFaceId == 3 }
        server.stop(0)
        assertEquals(3, watch.watchFaceId)
    }
}
