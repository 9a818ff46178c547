/*
 * Turns a WeatherFiveDays forecast into a WeatherFiveDaysRealm object for local storage. It stamps
 * the object with the device's current date and hour and the city name. Each forecast entry then
 * becomes one WeatherDailyRealm holding its date, weather id and min/max temperatures.
 */
package com.br.galrorex.mondaine.data.mapper

import com.br.galrorex.mondaine.data.model.Main
import com.br.galrorex.mondaine.data.model.WeatherDaily
import com.br.galrorex.mondaine.data.model.WeatherDailyRealm
import com.br.galrorex.mondaine.data.model.WeatherFiveDays
import com.br.galrorex.mondaine.data.model.WeatherFiveDaysRealm

import io.realm.RealmList

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class WeatherMapper : Mapper<WeatherFiveDays, WeatherFiveDaysRealm> {

    override fun map(from: WeatherFiveDays): WeatherFiveDaysRealm {

        val weatherRealm = WeatherFiveDaysRealm()
        // Dates use the yyyy-MM-dd pattern in the device's default locale and time zone.
        val cDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        weatherRealm.apply {
            currentDate = cDate
            // qualified so the top-level property is used instead of the receiver's own field
            currentHour = com.br.galrorex.mondaine.utils.currentHour
        }
        weatherRealm.city = from.city.name
        val daily = RealmList<WeatherDailyRealm>()
        // Entries are not grouped by day, so several entries with the same date each become a
        // separate WeatherDailyRealm.
        for (f in from.list) {
            val maxTemp = f.main.temp_max
            val minTemp = f.main.temp_min
            // Only the first weather condition is kept, and an empty weather list throws
            // IndexOutOfBoundsException.
            val weatherId = f.weather[0].id
            // dt is treated as seconds, so 1000L converts it to milliseconds; for example,
            // 1600000000 becomes 1600000000000.
            val date = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(f.dt * 1000L))
            val w = WeatherDailyRealm().apply {
                this.date = date
                this.weatherId = weatherId
                minTemperature = minTemp
                maxTemperature = maxTemp
            }

            daily.add(w)

        }
        weatherRealm.list = daily

        return weatherRealm
    }
}
