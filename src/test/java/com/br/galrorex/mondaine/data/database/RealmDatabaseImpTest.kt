/*
 * Checks RealmDatabaseImp against a Realm store emptied before every test. It covers current step
 * data updated in place, heart-rate extremes, battery, seeded sports, sessions read back through
 * ActivitiesViewModel, the water reminder and the cached weather. Day arguments are days of the
 * year taken from today's date.
 */
package com.br.galrorex.mondaine.data.database

import com.br.galrorex.mondaine.data.model.ActivityModel
import com.br.galrorex.mondaine.data.model.Realm
import com.br.galrorex.mondaine.data.model.WeatherFiveDaysRealm
import com.br.galrorex.mondaine.data.repository.ActivitiesRepository
import com.br.galrorex.mondaine.viewmodels.ActivitiesViewModel
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RealmDatabaseImpTest {

    private val db = RealmDatabaseImp()
    private val today = DateTime.now().dayOfYear

    @Before
    fun emptyStore() {
        // Each test starts from an empty store, which is what makes counts such as a size of 1
        // hold.
        Realm.getRealmInstance().executeTransaction { it.deleteAll() }
    }

    @Test
    fun stepsOfTheCurrentHourAreUpdatedInPlace() {
        db.addCurrentData(stepCount = 100, calories = 5, distance = 0.1f) {}
        val last = db.getLastCurrentData()!!
        assertTrue(db.checkCurrentDataDateIsTheSameAsToday(last))

        // Updating through the row just read changes that row instead of adding another, so one
        // row remains, with 250 steps and distance 0.2.
        db.updateCurrentData(250, 12, 0.2f, last) {}

        assertEquals(1, db.getCurrentData().size)
        assertEquals(250, db.getMaxFieldPerDate(today, "stepCount"))
        assertEquals(0.2f, db.getMaxDistancePerDate(today), 0f)
        // A day with no rows gives 0, not null.
        assertEquals(0, db.getMaxFieldPerDate(today - 1, "stepCount"))
        // Changing only the year inside a transaction makes the same day of year count as a
        // different day.
        Realm.getRealmInstance().executeTransaction { last.year-- }
        assertFalse(db.checkCurrentDataDateIsTheSameAsToday(last))
    }

    @Test
    fun heartRateMinimumSkipsEmptyReadings() {
        // A reading of 0 is stored but skipped by the minimum, which comes out as 70, not 0.
        db.addCurrentData(heartRate = 0) {}
        db.addCurrentData(heartRate = 90) {}
        db.addCurrentData(heartRate = 70) {}

        assertEquals(70, db.getMinHeartRate())
        assertEquals(70, db.getMinDayHeartRate(today))
        assertEquals(90, db.getMaxHeartRateBetweenDates(today - 3, today))
        // The per-day maximum gives null for a day with no readings, unlike the step query.
        assertNull(db.getMaxHeartRateDay(today - 1))
    }

    @Test
    fun batteryIsAddedOnceThenUpdated() {
        db.updateBattery(10)
        // An update before any add changes nothing, because there is no battery row yet.
        assertNull(db.getLastBatteryData())

        db.addBattery(40)
        db.updateBattery(80)

        assertEquals(80, db.getBattery()!!.battery)
    }

    @Test
    fun sportsAreSeededOnceAndSessionsFoundByTypeAndDay() {
        ActivitiesRepository.instance.initActivities()
        // Seeding twice still leaves six sports, so the second call adds nothing.
        ActivitiesRepository.instance.initActivities()
        assertEquals(6, db.getActivitiesList(false)!!.size)
        assertTrue(db.getActivitiesList(true)!!.isEmpty())

        db.createActivity(ActivityModel().apply { type = 3; steps = 1000; id = 7; year = 2025; month = 12; day = 30 })
        db.createActivity(ActivityModel().apply { type = 3; steps = 1500; id = 6; year = 2026; month = 1; day = 2 })
        db.createActivity(ActivityModel().apply { type = 4; steps = 2000; id = 8; year = 2026; month = 12; day = 16 })

        // Each session is filed under its own date, and the week across New Year finds both.
        val week = ActivitiesViewModel().apply { fetchActivity(3, 362, 3) }
        // The fetched list is read only after the main looper has run.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(1000, 1500), week.activityList.value!!.map { it.steps })
        // The 2000-step session is stored with a distance of 1.6.
        assertEquals(1.6, db.getActivityInfo(8)!!.distance, 1e-9)
        // An unknown id gives an empty list, not null.
        assertTrue(db.getSportById(9)!!.isEmpty())
    }

    @Test
    fun waterReminderIsCreatedThenUpdated() {
        // Even on an empty store a water row comes back, so the update has one to change.
        val water = db.getLastWaterData()!!
        db.updateWaterData(true, 8, 0, 20, 30, 2, water)

        val stored = db.getLastWaterData()!!
        assertTrue(stored.rememberingEnabled)
        assertEquals(2, stored.timeInterval)
        assertEquals(20, stored.finalHour)
    }

    @Test
    fun savingWeatherReplacesTheCachedForecast() {
        db.saveWeather(WeatherFiveDaysRealm().apply { city = "Recife" })
        db.saveWeather(WeatherFiveDaysRealm().apply { city = "Natal" })

        // The second save replaces the first, so the latest city is returned and only one forecast
        // row is left.
        assertEquals("Natal", db.getWeather()!!.city)
        Realm.getRealmInstance().executeTransaction {
            assertEquals(1, it.where(WeatherFiveDaysRealm::class.java).findAll().size)
        }
    }
}
