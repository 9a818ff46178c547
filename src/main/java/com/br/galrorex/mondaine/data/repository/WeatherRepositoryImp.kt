/*
 * Fetches weather over HTTP and stores the five-day forecast through RealmDatabase. Both fetches
 * share request, which builds the URL and reads the body on a new thread. The forecast body is
 * parsed by Gson and WeatherMapper; the current-weather body is copied into a WeatherDailyRealm
 * stamped with the caller's date. getInstance shares one repository built over a new
 * RealmDatabaseImp.
 */
package com.br.galrorex.mondaine.data.repository

import android.util.Log
import com.br.galrorex.mondaine.BuildConfig
import com.br.galrorex.mondaine.data.database.RealmDatabase
import com.br.galrorex.mondaine.data.database.RealmDatabaseImp
import com.br.galrorex.mondaine.data.mapper.WeatherMapper
import com.br.galrorex.mondaine.data.model.WeatherDailyRealm
import com.br.galrorex.mondaine.data.model.WeatherFiveDays
import com.br.galrorex.mondaine.data.model.WeatherFiveDaysRealm
import com.br.galrorex.mondaine.data.model.WeatherResult
import com.google.gson.Gson
import java.net.HttpURLConnection
import java.net.URL
import kotlin.concurrent.thread

/**
 * Requests run on their own thread and call back there; a failed request is logged and its
 * callback is not called. The system property "weather.api" replaces BuildConfig.WEATHER_API as
 * the base URL (e.g. a server on this machine for tests and runs).
 */
class WeatherRepositoryImp(
    private val realmDatabase: RealmDatabase,
) : WeatherRepository {

    companion object {
        private const val TAG = "WeatherRepository"

        /**
         * Volatile, so a thread that skips the lock still sees a fully built instance; the second
         * null check inside synchronized stops two racing callers from each making one.
         */
        @Volatile
        private var INSTANCE: WeatherRepository? = null

        fun getInstance(): WeatherRepository =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: WeatherRepositoryImp(RealmDatabaseImp()).also { INSTANCE = it }
            }
    }

    override fun fetchWeatherApi(lat: Float, lon: Float, callback: (WeatherFiveDaysRealm) -> Unit) {
        request("forecast", lat, lon) { body ->
            callback(WeatherMapper().map(Gson().fromJson(body, WeatherFiveDays::class.java)))
        }
    }

    override fun fetchCurrentWeatherApi(lat: Float, lon: Float, currentDate: String, callback: (WeatherDailyRealm) -> Unit) {
        request("weather", lat, lon) { body ->
            val result = Gson().fromJson(body, WeatherResult::class.java)
            callback(WeatherDailyRealm().apply {
                date = currentDate
                // A response without a first weather entry or the main temperatures throws here;
                // request's catch logs it, and the callback never runs.
                weatherId = result.weather!![0].id
                maxTemperature = result.main!!.temp_max!!.toDouble()
                minTemperature = result.main!!.temp_min!!.toDouble()
            })
        }
    }

    override fun fetchWeatherRealm(onFound: (WeatherFiveDaysRealm) -> Unit, onMissing: () -> Unit) {
        // onFound returns Unit, never null, so onMissing runs only when getWeather returns null.
        realmDatabase.getWeather()?.let(onFound) ?: onMissing()
    }

    override fun saveWeatherRealm(weather: WeatherFiveDaysRealm) = realmDatabase.saveWeather(weather)

    private fun request(path: String, lat: Float, lon: Float, onBody: (String) -> Unit) {
        val baseUrl = System.getProperty("weather.api") ?: BuildConfig.WEATHER_API
        thread(name = TAG) {
            try {
                // The base must end in '/' because path is appended directly: base B/, path
                // forecast, lat 1.5, lon -2.0 gives B/forecast?lat=1.5&lon=-2.0&appid= followed by
                // the app id.
                val connection = URL("$baseUrl$path?lat=$lat&lon=$lon&appid=${BuildConfig.WEATHER_APP_ID}")
                    .openConnection() as HttpURLConnection
                try {
                    if (connection.responseCode == HttpURLConnection.HTTP_OK) {
                        onBody(connection.inputStream.bufferedReader().use { it.readText() })
                    } else {
                        Log.e(TAG, "$path: HTTP ${connection.responseCode}")
                    }
                } finally {
                    connection.disconnect()
                }
            } catch (e: Exception) {
                // Catches connect and read failures, and also anything thrown by the parsing and
                // callback code in onBody.
                Log.e(TAG, "$path failed", e)
            }
        }
    }
}
