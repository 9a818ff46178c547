/*
 * Small helpers for images, the current date and hour, weather temperature averages, date-string
 * shape checks and Kelvin conversion.
 */
@file:JvmName("ExtensionsKt")

package com.br.galrorex.mondaine.utils

import android.content.Context
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.br.galrorex.mondaine.data.model.WeatherDailyRealm
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

fun ImageView.setDrawable(resId: Int, context: Context) {
    this.setImageDrawable(
        ContextCompat.getDrawable(
            context, resId
        )
    )
}

fun Any.getCurrentDate(): String {
    // Formats today as four-digit year, month, day in the default locale; the receiver is unused.
    val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    return dateFormat.format(Date())
}

fun getCurrentHour(): Int {
    return Calendar.getInstance(TimeZone.getDefault()).get(Calendar.HOUR_OF_DAY)
}

fun List<WeatherDailyRealm>.calculateWeatherMaxTemperatureAverage(): Double {
    val currentTemperature = this.fold(0.0) { acc, weather -> acc + weather.maxTemperature }
    // Sum divided by size: maxima 300 and 310 give 305.0; an empty list gives 0.0 / 0, which is
    // NaN.
    return currentTemperature / this.size
}

fun List<WeatherDailyRealm>.calculateWeatherMinTemperatureAverage(): Double {
    val currentTemperature = this.fold(0.0) { acc, weather -> acc + weather.minTemperature }
    return currentTemperature / this.size
}

fun String.validateIfItIsAValidDate(): Boolean {

    // Requires the whole string to be two digits, slash, two digits, slash, four digits.
    val expression = "^\\d{2}/\\d{2}/\\d{4}$"

    return Regex(expression).matches(this)
}

fun Double.convertFromKelvinToCelsius() = this - 273.15
