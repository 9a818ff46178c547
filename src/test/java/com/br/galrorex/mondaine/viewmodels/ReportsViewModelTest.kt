/*
 * Drives ReportsViewModel against a Realm store that is emptied before each test, and checks the
 * reports, dashboard values and weather it builds from stored records. Tests write through Realm
 * or RealmDatabaseImp, call the view model, then drain the main looper with idle() so values
 * posted to LiveData are set before they are read. The weather test serves replies from a local
 * HTTP server, reached through the weather.api system property, which it restores afterwards.
 */
package com.br.galrorex.mondaine.viewmodels

import android.os.Looper
import com.br.galrorex.mondaine.application.MondaineApplication
import com.br.galrorex.mondaine.data.database.RealmDatabaseImp
import com.br.galrorex.mondaine.data.model.ActivityModel
import com.br.galrorex.mondaine.data.model.CurrentData
import com.br.galrorex.mondaine.data.model.IntervalDates
import com.br.galrorex.mondaine.data.model.Realm
import com.br.galrorex.mondaine.data.model.WeatherFiveDaysRealm
import com.br.galrorex.mondaine.data.model.WeightModel
import com.br.galrorex.mondaine.data.repository.InjectorWeather
import com.br.galrorex.mondaine.utils.getCurrentHour
import com.sun.net.httpserver.HttpServer
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress
import java.text.SimpleDateFormat
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class ReportsViewModelTest {

    private lateinit var viewModel: ReportsViewModel
    private val db = RealmDatabaseImp()
    /**
     * Day of the year from the system clock, so a weight stored under it counts as today's.
     */
    private val today = DateTime.now().dayOfYear

    @Before
    fun setUp() {
        // Each test starts from an empty store, so no earlier records leak into its sums or lists.
        Realm.getRealmInstance().executeTransaction { it.deleteAll() }
        viewModel = InjectorWeather.provideWeatherVMFactory().create(ReportsViewModel::class.java)
        viewModel.init()
    }

    private fun addWeight(day: Int, value: Float) = Realm.getRealmInstance().executeTransaction {
        it.createObject(WeightModel::class.java).apply { this.day = day; this.value = value; dateFormated = "d$day" }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun weightReportListsTheWeightsBetweenTheDates() {
        addWeight(10, 71f)
        addWeight(12, 72.5f)
        addWeight(20, 73f)

        // Day 20 lies outside 10 to 16, so only the first two weights are listed, each labelled by
        // its dateFormated and shown as the float's text plus " Kg".
        viewModel.fetchWeightReport("week", 10, 16)

        assertEquals(listOf("d10" to "71.0 Kg", "d12" to "72.5 Kg"), viewModel.items.map { it.time to it.value })
    }

    @Test
    fun dashboardGetsLastWeightSportAndBattery() {
        addWeight(today, 70f)
        db.createActivity(ActivityModel().apply { type = 2; steps = 500; id = 1 })
        db.addBattery(55)

        viewModel.fetchWeightData()
        viewModel.fetchActivity()
        viewModel.fetchBattery()
        idle()

        assertEquals(70f, viewModel.weightData.value!!.last().value, 0f)
        assertEquals(2, viewModel.activity.value!!.type)
        assertEquals(55, viewModel.batteryData.value!!.battery)
    }

    @Test
    fun periodsKeepTheirOwnDaysAcrossNewYearAndAreComparedWithThePeriodBefore() {
        for ((day, steps) in listOf(358 to 1000, 363 to 1111, 2 to 2222, 51 to 3000, 64 to 6000))
            Realm.getRealmInstance().executeTransaction { it.createObject(CurrentData::class.java).apply { this.day = day; stepCount = steps } }
        viewModel.currentVisualizationType = "weekly"
        viewModel.intervalDates.value = IntervalDates().apply { startDate = DateTime(2025, 12, 28, 0, 0); endDate = DateTime(2026, 1, 3, 0, 0) }
        // 28 December 2025 is day 362 and 3 January 2026 is day 3, so the week holds days 363 and
        // 2: 1111 + 2222 = 3333. The week before holds day 358 with 1000, and (3333 - 1000) / 1000
        // gives + 233%.
        assertEquals(listOf("3333", "+ 233%"), listOf(viewModel.getMainData("steps", 362, 3).toString(), viewModel.getPercentByType("steps", 362, 3)))

        viewModel.currentVisualizationType = "monthly"
        viewModel.intervalDates.value = IntervalDates().apply { startDate = DateTime(2026, 3, 1, 0, 0); endDate = DateTime(2026, 3, 31, 0, 0) }
        // March 2026 is days 60 to 90 and holds 6000 steps on day 64. February holds 3000 on day
        // 51, so the rise is + 100%.
        assertEquals("+ 100%", viewModel.getPercentByType("steps", 60, 90))
        viewModel.calculateCurrentDates()
        viewModel.backDate()
        viewModel.advanceDate()
        val month = viewModel.intervalDates.value!!
        assertEquals(listOf(DateTime.now().monthOfYear, 1, DateTime.now().dayOfMonth().maximumValue),
            listOf(month.startDate!!.monthOfYear, month.startDate!!.dayOfMonth, month.endDate!!.dayOfMonth))
    }

    @Test
    fun weatherOfThisHourComesFromTheCacheElseFromTheApiWithTodayFirst() {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // Epoch seconds one day ahead, so the forecast entry is not today's and must follow the
        // current weather in the list.
        val tomorrow = System.currentTimeMillis() / 1000 + 86400
        val bodies = mapOf(
            "/forecast" to """{"city":{"name":"Recife"},"list":[{"dt":$tomorrow,"main":{"temp_max":303.15,"temp_min":298.15},"weather":[{"id":800}]}]}""",
            "/weather" to """{"main":{"temp":300.0,"temp_min":297.0,"temp_max":302.0},"weather":[{"id":500}]}"""
        )
        server.createContext("/") { exchange ->
            val body = bodies.getValue(exchange.requestURI.path).toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        // setProperty returns the earlier value, which the finally block puts back, or clears when
        // there was none.
        val runWide = System.setProperty("weather.api", "http://127.0.0.1:${server.address.port}/")
        try {
            db.saveWeather(WeatherFiveDaysRealm().apply { city = "Cache"; currentHour = getCurrentHour() })
            viewModel.getWeather(MondaineApplication.appContext)
            idle()
            assertEquals("Cache", viewModel.weatherResult.value!!.city)

            val cached = viewModel.weatherResult.value
            // A managed Realm object changes only inside a transaction. An hour of -1 differs from
            // the current hour, so the cache stops answering.
            Realm.getRealmInstance().executeTransaction { cached!!.currentHour = -1 }
            viewModel.getWeather(MondaineApplication.appContext)
            val deadline = System.currentTimeMillis() + 10000
            // Sleeps and idles until the LiveData holds a different object than the cached one,
            // giving up after ten seconds.
            while (viewModel.weatherResult.value === cached && System.currentTimeMillis() < deadline) {
                Thread.sleep(50)
                idle()
            }

            val weather = viewModel.weatherResult.value!!
            assertEquals("Recife", weather.city)
            assertEquals(SimpleDateFormat("yyyy-MM-dd").format(Date()), weather.list[0].date)
            // Today's current weather (500) comes first, then tomorrow's forecast (800).
            assertEquals(listOf(500, 800), weather.list.map { it.weatherId })
            assertEquals(302.0, weather.list[0].maxTemperature, 1e-3)
            assertEquals("Recife", db.getWeather()!!.city)
        } finally {
            runWide?.let { System.setProperty("weather.api", it) } ?: System.clearProperty("weather.api")
            server.stop(0)
        }
    }
}
