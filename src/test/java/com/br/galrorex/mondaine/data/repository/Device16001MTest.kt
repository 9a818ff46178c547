/*
 * Drives Device16001M over a CRPBleConnection fed with test data, joined the way the app joins
 * them. Before each test it clears Realm, enables the Bluetooth adapter, connects under a fresh
 * address and takes the shared connection from BleConnectHelper, and after each test it
 * disconnects. Movement sessions fetched with getSports must land in RealmDatabaseImp as
 * activities keyed by their start time in seconds. The alarm tests save, edit and delete through
 * the driver's callbacks and read back the watch's slots, idling the main looper where results are
 * posted.
 */
package com.br.galrorex.mondaine.data.repository

import android.bluetooth.BluetoothAdapter
import android.os.Looper
import com.br.galrorex.mondaine.data.database.RealmDatabaseImp
import com.br.galrorex.mondaine.data.model.AlarmModel
import com.br.galrorex.mondaine.data.model.CurrentData
import com.br.galrorex.mondaine.data.model.Realm
import com.br.galrorex.mondaine.ui.modules.main.profile.OnDataReceived
import com.caltenex.ble.conn.CRPBleConnection
import com.caltenex.ble.conn.bean.CRPMovementHeartRateInfo
import com.caltenex.ble.conn.bean.CRPWatchFaceInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

/** The 16001M driver against the watch stand-in, joined as the app joins them. */
@RunWith(RobolectricTestRunner::class)
class Device16001MTest {
    private val app = RuntimeEnvironment.getApplication()
    private val db = RealmDatabaseImp()
    private val device = Device16001M()
    /**
     * Collects each non-null CurrentData the driver reports.
     */
    private val received = mutableListOf<CurrentData>()
    private lateinit var watch: CRPBleConnection

    /**
     * Only onDataReceived does anything; the other hooks are empty.
     */
    private val listener = object : OnDataReceived {
        override fun onDataReceived(data: CurrentData?) { data?.let { received.add(it) } }
        override fun onDialReceived(list: List<CRPWatchFaceInfo.WatchFaceBean>?) {}
        override fun onConnectSuccess() {}
        override fun onServiceDisconnected() {}
        override fun onIsConnecting() {}
        override fun onDialProgress(progress: Int) {}
        override fun onUpdateReceived() {}
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Before
    fun connect() {
        Realm.getRealmInstance().executeTransaction { it.deleteAll() }
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        device.setOnDataReceived(listener)
        // The counter rises with every test, so each test connects to a different address.
        device.connect("C0:16:00:1M:00:0${++watches}")
        idle()
        // Read only after idling, once connecting has set up the helper's connection.
        watch = BleConnectHelper.getInstance().bleConnection
    }

    @After
    fun disconnect() {
        device.disconnect()
        idle()
    }

    @Test
    fun movementSessionsBecomeActivities() {
        val start = Calendar.getInstance().apply { clear(); set(2024, Calendar.JANUARY, 15, 20, 30) }
        // The session start in whole seconds, which is the id the stored activity is found under.
        val key = (start.timeInMillis / 1000).toInt()
        // Arguments as the assertions read them: start, movement type, steps, distance in metres,
        // kcal and seconds.
        watch.addMovement(CRPMovementHeartRateInfo(start.timeInMillis, 1, 3000, 2500, 150, 3725))
        // Two rides of 0 steps and a walk of 0 kcal are each a session of their own.
        watch.addMovement(CRPMovementHeartRateInfo(start.timeInMillis + 60_000, 2, 0, 300, 20, 300))
        watch.addMovement(CRPMovementHeartRateInfo(start.timeInMillis + 120_000, 2, 0, 500, 20, 300))
        watch.addMovement(CRPMovementHeartRateInfo(start.timeInMillis + 180_000, 0, 400, 300, 0, 300))
        // A phone whose AM/PM markers differ from pt-BR's reads the evening start all the same.
        val locale = java.util.Locale.getDefault()
        java.util.Locale.setDefault(java.util.Locale.CHINA)
        // getSports runs twice to show sessions are not stored again, and the locale is restored
        // in finally even if a call throws.
        try { device.getSports(app); device.getSports(app); idle() } finally { java.util.Locale.setDefault(locale) }
        val sport = db.getSportById(key)!!.single()
        assertEquals(listOf(2024, 1, 15, 20, 30), listOf(sport.year, sport.month, sport.day, sport.hour, sport.min))
        // 3725 s is 1 h, 2 min and 5 s.
        assertEquals(listOf(1, 2, 5), listOf(sport.sportsHour, sport.sportsMin, sport.sportsSec))
        // Movement type 1 is stored as sport type 16.
        assertEquals(listOf(16, 3000, 150), listOf(sport.type, sport.steps, sport.calories))
        // Each later session, 60 s apart, has its own id with exactly one row.
        assertEquals(listOf(1, 1, 1), (1..3).map { db.getSportById(key + 60 * it)!!.size })
        // The pace shown later divides the duration by the distance, which the watch gives in metres.
        assertEquals(2.5, device.toActivityModel(CRPMovementHeartRateInfo(0, 1, 1, 2500, 1, 1)).distance, 1e-9)
    }

    /**
     * Copies the list out of the callback after idling, and the !! fails the test if the callback
     * never ran.
     */
    private fun alarms(driver: Device16001M = device): List<AlarmModel> {
        var list: List<AlarmModel>? = null
        driver.getAllAlarms(app) { list = ArrayList(it) }
        idle()
        return list!!
    }

    /**
     * There is no idle here, so saved is true only if saveAlarm calls back before it returns.
     */
    private fun save(alarm: AlarmModel, isNew: Boolean, driver: Device16001M = device): Boolean {
        var saved = false
        driver.saveAlarm(app, alarm, isNew) { ok, _ -> saved = ok }
        return saved
    }

    @Test
    fun alarmsAreSavedEditedAndDeletedInTheThreeSlots() {
        assertTrue(alarms().isEmpty())
        // Position -1 marks a new alarm, and the driver gives it the lowest free slot.
        assertTrue(save(AlarmModel("Acordar", -1, 7, 30, 0, true), true))
        assertTrue(save(AlarmModel("Remédio", -1, 21, 0, 127, true), true))
        assertEquals(listOf("Acordar" to 0, "Remédio" to 1), alarms().map { it.name to it.position })

        // An edit made first after the app starts again is reported as saved too.
        val restarted = Device16001M()
        // The edit comes from a fresh driver, based on the list that driver has just read.
        assertTrue(save(alarms(restarted)[0].copy(hour = 8), false, restarted))
        assertEquals(listOf(8, 21), alarms().map { it.hour })

        var deleted = false
        device.deleteAlarm(app, 0) { ok, _ -> deleted = ok }
        assertTrue(deleted)
        // Deleting slot 0 leaves the other alarm at position 1 instead of shifting it down.
        assertEquals(listOf(1), alarms().map { it.position })

        assertTrue(save(AlarmModel("Treino", -1, 6, 0, 0, true), true))
        assertTrue(save(AlarmModel("Almoço", -1, 12, 0, 0, true), true))
        // The freed slot 0 is filled before slot 2.
        assertEquals(listOf("Treino" to 0, "Remédio" to 1, "Almoço" to 2), alarms().map { it.name to it.position })
        // All three slots are taken, so a new alarm is refused.
        assertFalse(save(AlarmModel("Demais", -1, 13, 0, 0, true), true))

        // An edit replaces its own cached entry (id 1 of [1, 2]), so the full watch still refuses a fourth.
        device.deleteAlarm(app, 0) { _, _ -> }
        assertTrue(save(AlarmModel("Remédio", 1, 22, 0, 127, true), false))
        device.deleteAlarm(app, 1) { _, _ -> }
        // With slots 0 and 1 freed, two new alarms fit, and a third is refused because slot 2
        // still holds Almoço.
        assertTrue(save(AlarmModel("Um", -1, 5, 0, 0, true), true) && save(AlarmModel("Dois", -1, 5, 0, 0, true), true))
        assertFalse(save(AlarmModel("Três", -1, 5, 0, 0, true), true))
    }

    @Test
    fun anAlarmAtMidnightSwitchedOffKeepsItsSlot() {
        // Switched off at 00:30 with repeat value 0, it is still stored as an alarm and keeps slot
        // 0.
        assertTrue(save(AlarmModel("Madrugada", -1, 0, 30, 0, false), true))
        assertEquals(listOf("Madrugada"), alarms().map { it.name })
        assertTrue(save(AlarmModel("Outro", -1, 7, 0, 0, true), true))
        assertEquals(listOf("Madrugada" to 0, "Outro" to 1), alarms().map { it.name to it.position })
    }

    companion object {
        /**
         * Kept on the companion, so the count keeps growing across the new test instance JUnit
         * creates for each test.
         */
        private var watches = 0
    }
}
