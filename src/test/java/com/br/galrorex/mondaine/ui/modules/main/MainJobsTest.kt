/*
 * Runs end-to-end scenarios on MainActivity, each of which begins with Launch.signedUp for a watch
 * model and address. Most tests then feed data in one of three ways: through the helper's
 * bleConnection for the 16001M, as frames sent from the band's side of a thinfit or wearfit GATT
 * link, or as rows written straight to Realm. The BandGatt shadow records every frame the app
 * writes and acknowledges it on the main thread, so tests can read the command bytes back. Screens
 * the app starts are built with Launch.follow, and assertions read the texts, chart entries and
 * Realm rows the app produced.
 */
package com.br.galrorex.mondaine.ui.modules.main

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.content.Intent
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.location.LocationManager
import android.provider.Settings
import android.net.Uri
import android.service.notification.StatusBarNotification
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.app.NotificationCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.br.galrorex.mondaine.R
import com.br.galrorex.mondaine.data.model.ActivityModel
import com.br.galrorex.mondaine.data.model.Realm
import com.br.galrorex.mondaine.data.model.UserModel
import com.br.galrorex.mondaine.data.model.WeightModel
import com.br.galrorex.mondaine.data.repository.BleConnectHelper
import com.br.galrorex.mondaine.service.InterceptCallService
import com.br.galrorex.mondaine.service.NotificationService
import android.telephony.TelephonyManager
import com.br.galrorex.mondaine.ui.modules.main.Launch.app
import com.br.galrorex.mondaine.ui.modules.main.Launch.click
import com.br.galrorex.mondaine.ui.modules.main.Launch.follow
import com.br.galrorex.mondaine.ui.modules.main.Launch.idle
import com.br.galrorex.mondaine.ui.modules.main.Launch.pull
import com.br.galrorex.mondaine.ui.modules.main.Launch.signedUp
import com.br.galrorex.mondaine.ui.modules.main.Launch.tab
import com.br.galrorex.mondaine.ui.modules.user_info.UserInfoActivity
import com.caltenex.ble.conn.bean.CRPMovementHeartRateInfo
import com.caltenex.ble.conn.bean.CRPSleepInfo
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import android.content.Context
import java.util.Calendar
import java.util.UUID
import com.android.mltcode.blecorelib.encode.BandD3Pack
import com.br.galrorex.mondaine.ui.modules.main.Launch.await
import com.br.galrorex.mondaine.ui.modules.main.Launch.thinGatt
import com.br.galrorex.mondaine.ui.modules.main.Launch.wearGatt
import org.robolectric.annotation.Config
import com.br.galrorex.mondaine.application.MondaineApplication
import org.robolectric.shadows.ShadowDialog
import com.br.galrorex.mondaine.data.database.RealmDatabaseImp
import com.br.galrorex.mondaine.data.model.CurrentData
import com.github.mikephil.charting.charts.BarChart
import org.joda.time.DateTime

/**
 * BandGatt replaces every BluetoothGatt in these tests, so the app's writes are recorded and
 * acknowledged; Launch.Gatt.commands and written read that record.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [BandGatt::class])
class MainJobsTest {
    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    /**
     * Lays the list out in a 1000×3000 box so RecyclerView creates its visible rows. For each row
     * it walks the views level by level, with generateSequence stopping at a level that has no
     * children. It returns the first row that holds a TextView whose text matches exactly; first
     * throws if no row matches, which fails the test.
     */
    private fun row(list: RecyclerView, text: String): View {
        list.measure(0, 0); list.layout(0, 0, 1000, 3000)
        return (0 until list.childCount).map { list.getChildAt(it) }.first { v ->
            generateSequence(listOf(v)) { vs -> vs.flatMap { (it as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) } ?: emptyList() }.ifEmpty { null } }
                .flatten().any { it is TextView && it.text.toString() == text }
        }
    }

    @Test
    fun dashboardShowsTheWatchsDayAndItsHistory() {
        val main = signedUp("16001M", "C0:16:00:00:01:01")
        // The same date last year stays out of today's figures.
        Realm.getRealmInstance().executeTransaction { it.createObject(CurrentData::class.java).apply { day = DateTime.now().dayOfYear; year = DateTime.now().year - 1; heartRate = 100 } }
        // 240 + 150 + 30 = 420 sleep minutes is the "7 h 0 m" expected on the sleep tile, and 3100
        // shows as distance 3.10.
        BleConnectHelper.getInstance().bleConnection.apply { setSteps(4200, 3100, 180); measureHeartRate(72)
            addSleepPeriod(CRPSleepInfo.LIGHT, 240); addSleepPeriod(CRPSleepInfo.RESTFUL, 150); addSleepPeriod(CRPSleepInfo.SOBER, 30) }
        // pull starts the refresh and waits 5.1 s, past the app's 1 to 5 s delay, so the sync has
        // run before the checks.
        pull(main)
        // Deep sleep is the restful time alone, not the awake time too.
        assertEquals(150, RealmDatabaseImp().getCurrentDataAccordingDay()!!.deepSleep)
        // The average stays at 72 BPM because last year's row with 100 is left out of today's
        // figures.
        assertEquals(listOf("72", "72 BPM"), listOf(text(main, R.id.hearthRate_measure), text(main, R.id.average_hearthRate)))
        assertEquals("4200 passos", text(main, R.id.steps_quantity))
        assertEquals("180", text(main, R.id.caloriesMeasure))

        // Each tile opens UserInfoActivity, whose measure field repeats the dashboard figure.
        val shown = mapOf(R.id.steps_profile to "4200", R.id.distance_data to "3.10", R.id.sleep_data to "7 h 0 m", R.id.calories_data to "180.0", R.id.heartRate_data to "72")
        for ((tile, value) in shown) {
            click(main, tile)
            val info = follow(main) as UserInfoActivity
            val tabs = info.findViewById<TabLayout>(R.id.tabLayout)
            assertEquals(value, text(info, R.id.measure))
            // Every tab is selected from last to first, idling after each, so every period's view
            // is built at least once.
            for (i in tabs.tabCount - 1 downTo 0) { tabs.getTabAt(i)!!.select(); idle() }
            info.finish()
        }
    }

    @Test
    fun dashboardShowsTheThinfitAndWearfitDays() {
        val thin = signedUp("thinfit", "C2:E6:00:00:01:08")
        val c = Calendar.getInstance()
        // thinGatt first idles 1.5 s for the app's connect, then adds the three-characteristic
        // UART service and reports the connection.
        val band = thinGatt("C2:E6:00:00:01:08")
        // The sync asked at connect, before the services were found, leaves the queue to the pull's.
        pull(thin)
        // commands reads byte 3 of each thinfit frame the app wrote; the pull must have written
        // one with command byte 0x29.
        assertTrue(0x29 in band.commands)
        // A 0x22 frame dated today, built with the band's own encoder; the dashboard must show it
        // as 1000 steps.
        val day = BandD3Pack().encodeCommand(0x22.toByte(), byteArrayOf((c.get(Calendar.YEAR) - 2000).toByte(),
            (c.get(Calendar.MONTH) + 1).toByte(), c.get(Calendar.DAY_OF_MONTH).toByte(), 1, 0x3C, 0, 0, 10, 0, 0xE8.toByte(), 3, 0, 0, 0x20, 3, 0, 0, 0xC4.toByte(), 9, 0, 0), false)
        band.send(day)
        // The frame is handled off the main thread, so await idles the looper until the text
        // changes or 3 s pass; the next line fails if it never changed.
        await { text(thin, R.id.steps_quantity) == "1000 passos" }
        assertEquals("1000 passos", text(thin, R.id.steps_quantity))
        // Data the band sends after a tab switch must not reach the dashboard's destroyed view.
        tab(thin, R.id.action_settings); band.send(day)

        // Without keepData the second signedUp deletes all Realm data and drops the previous watch
        // objects, then starts a fresh Splash for a wearfit band on the BluetoothLeService path.
        val wear = signedUp("wearfit", "00:11:22:33:01:08")
        val wearBand = wearGatt("00:11:22:33:01:08")
        // A wearfit frame sent before the pull; once the pull has run, the dashboard must show
        // 5000 steps and 300.0 kcal.
        val frame = intArrayOf(0xAB, 0, 15, 0xFF, 0x51, 0x08, 0, 0x13, 0x88, 0, 1, 0x2C, 2, 15, 1, 30, 3).let { f -> ByteArray(f.size) { f[it].toByte() } }
        wearBand.send(frame)
        pull(wear)
        assertEquals(listOf("5000 passos", "300.0 kcal"), listOf(text(wear, R.id.steps_quantity), text(wear, R.id.average_calories)))
        tab(wear, R.id.action_settings); wearBand.send(frame)
    }

    @Test
    fun theThinfitLinkAcknowledgesAnEmptyBloodPressureDayAndDropsOnAFailedWrite() {
        signedUp("thinfit", "C2:E6:00:00:01:12")
        val band = thinGatt("C2:E6:00:00:01:12")
        // A day with no records that asks for an answer: the last frame out answers (0xFF) command 0x25.
        band.send(BandD3Pack().encodeCommand(0x25, byteArrayOf(26, 12, 17, 0), true))
        // written(i) gives frame i as unsigned ints, so 0xFF compares as 255 rather than -1; the
        // index commands.size - 1 picks the last frame written.
        assertEquals(listOf(0xFF, 0x25), band.written(band.commands.size - 1).let { listOf(it[3], it[6]) })
        // A write the stack reports as failed, its characteristic holding no value: the link is let go.
        shadowOf(band.gatt).gattCallback.onCharacteristicWrite(band.gatt, BluetoothGattCharacteristic(UUID.randomUUID(), 0x08, 0x10), BluetoothGatt.GATT_FAILURE)
        // The link is down after the failed write; BandGatt's disconnect guard stops the library's
        // second disconnect from recursing.
        assertFalse(shadowOf(band.gatt).isConnected)
    }

    @Test
    fun leavingTheDashboardWhileAPullWaitsToSync() {
        val main = signedUp("16001M", "C0:16:00:00:01:11")
        // Starts a refresh the way pull does but without pull's 5.1 s wait, so the tab changes
        // while the delayed sync is still pending.
        val swipe = main.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).apply { isRefreshing = true }
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // The sync waits 1 to 5 s; the user moves to another tab before it starts.
        tab(main, R.id.action_settings); idle(5100)
        // The steps are set only after the abandoned sync's window, so 4200 can come only from the
        // second pull.
        BleConnectHelper.getInstance().bleConnection.setSteps(4200, 3100, 180)
        tab(main, R.id.action_home); pull(main)
        // The dashboard rebuilt on the return home still updates from the second pull.
        assertEquals("4200 passos", text(main, R.id.steps_quantity))
    }

    @Test
    fun dashboardShowsTheDaysLatestSport() {
        val main = signedUp("thinfit", "C2:E6:00:00:01:0A")
        assertEquals(listOf("0", "0 kcal"), listOf(text(main, R.id.caloriesMeasure), text(main, R.id.calories_activities)))
        val now = DateTime.now()
        // Stores a sport for today at the given hour, each with 6000 steps and 250 calories, so
        // only type and hour tell them apart.
        fun sport(type: Int, hour: Int) = RealmDatabaseImp().createActivity(ActivityModel().apply {
            this.type = type; year = now.year; month = now.monthOfYear; day = now.dayOfMonth; this.hour = hour; steps = 6000; calories = 250 })
        // returnTo pauses, stops, restarts and resumes main, so the dashboard reloads today's
        // sport.
        sport(0x11, 10); Launch.returnTo(main)
        assertEquals(listOf("Ciclismo", View.GONE), listOf(text(main, R.id.activityType), main.findViewById<View>(R.id.distance).visibility))
        // Of hours 10, 12 and 9, the session at 12 is the latest, so it replaces the cycling; the
        // 9 o'clock one does not win even though it is stored last.
        sport(0x10, 12); sport(0x12, 9); Launch.returnTo(main)
        assertEquals(listOf("Corrida", View.VISIBLE), listOf(text(main, R.id.activityType), main.findViewById<View>(R.id.distance).visibility))
    }

    @Test
    fun historyComparesEachPeriodWithTheOneBefore() {
        val main = signedUp("16001M", "C0:16:00:00:01:10")
        // Joda's dayOfWeek runs from Monday = 1 to Sunday = 7, so % 7 gives 0 on Sunday, and
        // subtracting it lands on this week's Sunday.
        val sunday = DateTime.now().minusDays(DateTime.now().dayOfWeek % 7)
        // Each list destructures into offset, steps, tenths of a km and bpm. Offsets 0 and 1 fall
        // in this week, -4 in the week before, and -10 in the week before that.
        for ((daysFromSunday, steps, km, bpm) in listOf(listOf(0, 6310, 42, 70), listOf(1, 8000, 56, 80), listOf(-4, 2000, 10, 52), listOf(-10, 1000, 5, 0)))
            Realm.getRealmInstance().executeTransaction { it.createObject(CurrentData::class.java).apply {
                day = sunday.plusDays(daysFromSunday).dayOfYear; year = sunday.plusDays(daysFromSunday).year; stepCount = steps; distance2 = km / 10f; heartRate = bpm } }
        // Opens the tile's info screen and selects its tab 1, the week view.
        fun week(tile: Int) = follow(main.also { click(it, tile) }).also { it.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select(); idle() }
        val steps = week(R.id.steps_profile)
        assertEquals(listOf(6310f, 8000f), steps.findViewById<BarChart>(R.id.chart).data.dataSets[0].entries.take(2).map { it.y })
        // This week's 6310 + 8000 = 14310 steps against last week's 2000 is (14310 - 2000) / 2000
        // = 615.5%, shown as + 615%.
        assertEquals("+ 615%", text(steps, R.id.measure4))
        // The left arrow moves back one week, where 2000 steps against 1000 the week before give +
        // 100%.
        idle(1000); click(steps, R.id.report_arrow_left)
        assertEquals(listOf("2000 Passos", "+ 100%"), listOf(text(steps, R.id.measure1), text(steps, R.id.measure4)))
        // 4.2 + 5.6 = 9.8 km for this week's two rows.
        assertEquals("9.80km", text(week(R.id.distance_data), R.id.measure1))
        val heart = week(R.id.heartRate_data)
        // Heart rates of 70 and 80 give a minimum of 70 and an average of 75.
        assertEquals(listOf("70 BPM", "75 BPM"), listOf(text(heart, R.id.bpm_min), text(heart, R.id.bpm_average)))
    }

    @Test
    fun dayHistoryShowsEachHoursSteps() {
        val main = signedUp("16001M", "C0:16:00:00:01:12")
        val now = DateTime.now()
        // Two rows for today that hold the day's step count so far, at 08:00 and 10:00.
        for ((at, steps) in listOf(8 to 1000, 10 to 3000))
            Realm.getRealmInstance().executeTransaction { it.createObject(CurrentData::class.java).apply { day = now.dayOfYear; year = now.year; hour = at; stepCount = steps } }
        // Opened a second time, the hours are counted from the day's start again.
        click(main, R.id.steps_profile); follow(main).finish()
        click(main, R.id.steps_profile)
        val bars = follow(main).findViewById<BarChart>(R.id.chart).data.dataSets[0].entries
        // Bar 10 holds 3000 - 1000 = 2000, the steps since the row before, and bar 8 keeps its
        // 1000.
        assertEquals(listOf(1000f, 2000f), listOf(bars[8].y, bars[10].y))
    }

    @Test
    fun pastDaysSentByTheBandLandOnTheirOwnDays() {
        signedUp("wearfit", "00:11:22:33:01:11")
        val yesterday = DateTime.now().minusDays(1)
        // A wearfit frame dated yesterday, which must store a heart rate of 61 on yesterday's day.
        wearGatt("00:11:22:33:01:11").send(intArrayOf(0xAB, 0, 10, 0xFF, 0x51, 0x11, yesterday.year - 2000, yesterday.monthOfYear, yesterday.dayOfMonth, 8, 30, 61)
            .let { f -> ByteArray(f.size) { f[it].toByte() } })
        // keepData = true keeps yesterday's wearfit row through the second sign-up, which would
        // otherwise delete all Realm data.
        signedUp("thinfit", "C2:E6:00:00:01:11", keepData = true)
        val d = DateTime.now().minusDays(2)
        // The same thinfit day frame as in the dashboard test, dated two days back.
        thinGatt("C2:E6:00:00:01:11").send(BandD3Pack().encodeCommand(0x22.toByte(), byteArrayOf((d.year - 2000).toByte(), d.monthOfYear.toByte(), d.dayOfMonth.toByte(),
            1, 0x3C, 0, 0, 10, 0, 0xE8.toByte(), 3, 0, 0, 0x20, 3, 0, 0, 0xC4.toByte(), 9, 0, 0), false))
        // A stepCount of 0 for today shows that neither frame was filed under today.
        val db = RealmDatabaseImp()
        // 2500 cal from the band are 3 kcal, rounded.
        assertEquals(listOf(61, 1000, 3, 0), listOf(db.getMaxFieldPerDate(yesterday.dayOfYear, "heartRate"), db.getMaxFieldPerDate(d.dayOfYear, "stepCount"),
            db.getMaxFieldPerDate(d.dayOfYear, "calories"), db.getMaxFieldPerDate(DateTime.now().dayOfYear, "stepCount")))
    }

    @Test
    fun weightIsAddedFromItsHistory() {
        val main = signedUp("thinfit", "C2:E6:00:00:01:02")
        click(main, R.id.weightHistory)
        val info = follow(main)
        click(info, R.id.plus)
        val insert = follow(info)
        // The field holds 725, and the stored weight must be 72.5.
        insert.findViewById<EditText>(R.id.weight_edittext).setText("725")
        click(insert, R.id.next_orange_btn)
        assertTrue(insert.isFinishing)
        assertEquals(72.5f, Realm.getRealmInstance().where(WeightModel::class.java).findAll().last()!!.value, 0f)
        click(main, R.id.weightHistory)
        val week = follow(main).findViewById<BarChart>(R.id.chart).data.dataSets[0].entries
        // The week chart starts on Sunday, so dayOfWeek % 7 (Sunday 0, Monday 1, up to Saturday 6)
        // indexes today's bar.
        assertEquals(72.5f, week[DateTime.now().dayOfWeek % 7].y, 0f)
    }

    @Test
    fun goalsAreEditedAndTheStepGoalReachesTheWatch() {
        val main = signedUp("16001M", "C0:16:00:00:01:03")
        tab(main, R.id.action_settings)
        click(main, R.id.goals_button)
        val goals = follow(main)
        click(goals, R.id.steps_button)
        val steps = follow(goals)
        steps.findViewById<EditText>(R.id.steps_edittext).setText("9000")
        click(steps, R.id.next_orange_btn)
        // Saving the step goal must reach the connection at once, with goalSteps at 9000.
        assertEquals(9000, BleConnectHelper.getInstance().bleConnection.goalSteps)
        click(goals, R.id.sleep_button)
        val sleep = follow(goals)
        idle(100)
        // Position 8 of the hours spinner must be saved as 8h, which is 8 × 60 = 480 minutes.
        sleep.findViewById<Spinner>(R.id.hours_spinner).setSelection(8, false); idle()
        click(sleep, R.id.next_orange_btn)
        val user = Realm.getRealmInstance().where(UserModel::class.java).findFirst()!!
        assertEquals(listOf("9000", "8h", "480"), listOf(user.steps, user.sleepTime, user.sleepTimeNumber.toString()))
    }

    @Test
    fun sportsSessionsAreListedByWeekAndShownOneByOne() {
        val main = signedUp("16001M", "C0:16:00:00:01:04")
        // A run of 1 h 15 min (7500 steps, 6.0 km) from 23:05 on this week's Sunday.
        val sunday = Calendar.getInstance().apply { firstDayOfWeek = Calendar.SUNDAY; set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY); set(Calendar.HOUR_OF_DAY, 23); set(Calendar.MINUTE, 5) }
        BleConnectHelper.getInstance().bleConnection.addMovement(CRPMovementHeartRateInfo(sunday.timeInMillis, 1, 7500, 6000, 150, 4500))
        tab(main, R.id.action_activities)
        // Adds running to the user's sports from the add screen, then closes that screen.
        click(main, R.id.next_orange_btn)
        val add = follow(main)
        row(add.findViewById(R.id.activitiesRecycler), "Corrida").findViewById<View>(R.id.itemText).performClick(); idle()
        add.finish()
        // Switching away and back rebuilds the activities tab, so the added sport is listed.
        tab(main, R.id.action_home); tab(main, R.id.action_activities)
        row(main.findViewById(R.id.activitiesRecycler), "Corrida").findViewById<View>(R.id.item_cell_click).performClick(); idle()
        val sport = follow(main)
        val sessions = sport.findViewById<RecyclerView>(R.id.activityRecycler)
        // The session is found by its 150 kcal and must be dated at 23:05.
        row(sessions, "150 kcal").apply { assertTrue(findViewById<TextView>(R.id.date_text).text.endsWith(" 23:05")) }.performClick(); idle()
        val info = follow(sport)
        // 6.0 km in 75 min is 12.5 min per km, shown as 12'5, and 23:05 plus 1 h 15 min ends at
        // 0h20m.
        assertEquals(listOf("1 h 15 min", "12'5 min/km", "0h20m"), listOf(text(info, R.id.duration), text(info, R.id.rhythm), text(info, R.id.end_text)))
    }

    @Test
    fun everySessionOfASyncIsStoredUnderItsOwnStart() {
        signedUp("thinfit", "C2:E6:00:00:01:10")
        // Two runs of 3900 s, from 2026-12-07 07:30 and 2026-12-09 18:05.
        val run = { d: Int, h: Int, m: Int -> byteArrayOf(d.toByte(), 0, 1, 26, 12, d.toByte(), h.toByte(), m.toByte(), 0, 0, 0, 0x3C, 0x0F, 150.toByte(), 130.toByte(), 0x10, 0x27,
            0x88.toByte(), 0x13, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0xA0.toByte(), 0x0F, 0, 0) }
        // One frame carries both runs, and the app must store them as two sessions.
        thinGatt("C2:E6:00:00:01:10").send(BandD3Pack().encodeCommand(0x2E, byteArrayOf(2, 0) + run(7, 7, 30) + run(9, 18, 5), false))
        val stored = { Realm.getRealmInstance().where(ActivityModel::class.java).findAll() }
        // The frame is stored off the main thread, so await polls for up to 3 s until both rows
        // exist.
        await { stored().size == 2 }
        // 3900 s is 1 h 5 min, hence sportsHour 1 and sportsMin 5 on each row.
        assertEquals(listOf(listOf(7, 7, 30, 1, 5), listOf(9, 18, 5, 1, 5)), stored().map { listOf(it.day, it.hour, it.min, it.sportsHour, it.sportsMin) })
        // Distinct ids show that the second run was not stored over the first.
        assertEquals(2, stored().map { it.id }.distinct().size)

        // Wearfit: two sessions whose steps × hour are equal, the first sent again.
        signedUp("wearfit", "00:11:22:33:01:10")
        // That signedUp deleted all Realm data, so stored() now returns only wearfit sessions.
        val wear = wearGatt("00:11:22:33:01:10")
        // Three frames that differ only in their minute, 30, 45 and 30; the repeated 30 must be
        // dropped.
        for (min in listOf(30, 45, 30)) wear.send(intArrayOf(0xAB, 0, 17, 0xFF, 0x29, 4, 26, 12, 9, 7, min, 0, 20, 0, 0x01, 0x2C, 0, 95, 120).let { f -> ByteArray(f.size) { f[it].toByte() } })
        assertEquals(listOf(30, 45), stored().map { it.min })
    }

    /** Only installed apps get a row; a notification with no title goes out as its text; a call rings the watch chosen after start. */
    @Test
    fun notificationsSwitchedOnReachTheWatch() {
        // Only WhatsApp is installed, so its row shows while the WhatsApp Business row stays
        // hidden.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.whatsapp" })
        // Created before signedUp; the ringing call must still reach the watch chosen by that
        // launch.
        val calls = InterceptCallService()
        val main = signedUp("16001M", "C0:16:00:00:01:05")
        tab(main, R.id.action_notification)
        assertEquals(View.GONE, main.findViewById<View>(R.id.whatsappBusinessLayout).visibility)
        main.findViewById<SwitchCompat>(R.id.whatsappSwitch).apply { assertEquals(View.VISIBLE, (parent as View).visibility) }.performClick()
        main.findViewById<SwitchCompat>(R.id.callSwitch).performClick()
        // Posts go straight to a NotificationService built here.
        val service = Robolectric.buildService(NotificationService::class.java).create().get()
        // With a title the message is title:text, and with a null title it is the text alone.
        for (title in listOf("Joao", null)) {
            val n = NotificationCompat.Builder(app, "c").setContentTitle(title).setContentText("Olá").build()
            service.onNotificationPosted(StatusBarNotification("com.whatsapp", "com.whatsapp", 1, null, 0, 0, 0, n, android.os.Process.myUserHandle(), 0))
        }
        calls.onReceive(app, Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING))
        idle()
        // Olá reaches the watch as Ola, without its accent.
        assertEquals(listOf("Joao:Ola", "Ola", "Chamada recebida"), BleConnectHelper.getInstance().bleConnection.messages.map { it.message })
    }

    @Test
    fun profilePictureIsPickedCroppedAndShown() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
        val main = signedUp("wearfit", "00:11:22:33:01:06")
        click(main, R.id.ic_more)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.bottomSheet_profile).performClick(); idle()
        // The image picker was started for a result; answering it with a file URI for a 40×30 PNG
        // leads main to start the crop screen.
        val chooser = shadowOf(main).nextStartedActivityForResult
        val photo = File(app.cacheDir, "photo.png").apply { outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) } }
        shadowOf(main).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        val cropIntent = shadowOf(main).nextStartedActivityForResult.intent
        // The crop activity is only created, and its result is passed back to main by hand.
        val crop = Robolectric.buildActivity(Class.forName(cropIntent.component!!.className).asSubclass(Activity::class.java), cropIntent).create().get()
        shadowOf(main).receiveResult(cropIntent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
        idle()
        assertNotNull(Realm.getRealmInstance().where(UserModel::class.java).findFirst()!!.profilePicture)
    }

    @Test
    fun lostWatchIsReconnectedFromTheDialog() {
        val main = signedUp("16001M", "C0:16:00:00:01:07")
        // The library's device object for the watch; disconnecting it plays out a lost link.
        val watch = MondaineApplication.getBleClient(app).getBleDevice("C0:16:00:00:01:07")
        watch.disconnect(); idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing && !watch.isConnected)
        // The dialog's sync button reconnects the watch and closes the dialog.
        dialog.findViewById<View>(R.id.sync).performClick(); idle()
        assertTrue(watch.isConnected && !dialog.isShowing)
    }

    @Test
    fun lostWatchIsReconnectedByItself() {
        signedUp("16001M", "C0:16:00:00:01:13")
        val watch = MondaineApplication.getBleClient(app).getBleDevice("C0:16:00:00:01:13")
        watch.disconnect(); idle()
        val dialog = ShadowDialog.getLatestDialog()
        // Sleeps 3 s, then polls up to 3 s more for the app's own reconnect.
        Thread.sleep(3000); await { watch.isConnected }
        assertTrue(watch.isConnected && !dialog.isShowing)
    }

    @Test
    fun locationSettingsOpenOnceUntilLocationIsSeenOn() {
        val main = signedUp("16001M", "C0:16:00:00:01:0A")
        val location = shadowOf(app.getSystemService(LocationManager::class.java))
        fun locationOn(on: Boolean) = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER).forEach { location.setProviderEnabled(it, on) }
        // Drains main's queue of started activities and counts the location-settings intents, so
        // each call sees only starts since the previous call.
        val opened = { generateSequence { shadowOf(main).nextStartedActivity }.count { it.action == Settings.ACTION_LOCATION_SOURCE_SETTINGS } }
        // Clears the starts queued during launch.
        opened()
        locationOn(false)
        // Three returns with location off open settings only once.
        Launch.returnTo(main); Launch.returnTo(main); Launch.returnTo(main)
        assertEquals(1, opened())
        // Once location has been seen on, turning it off again opens settings one more time.
        locationOn(true); Launch.returnTo(main)
        locationOn(false); Launch.returnTo(main)
        assertEquals(1, opened())
    }

    @Test
    fun theFifthLaunchAsksForAReviewOnce() {
        // The counter starts at 3; each launch must add one until it reaches 5, and then it stays
        // there.
        app.getSharedPreferences("review", Context.MODE_PRIVATE).edit().putInt("isReviewed", 3).commit()
        val launches = (1..3).map { signedUp("thinfit", "C2:E6:00:00:01:09"); app.getSharedPreferences("review", Context.MODE_PRIVATE).getInt("isReviewed", 0) }
        assertEquals(listOf(4, 5, 5), launches)
    }
}
