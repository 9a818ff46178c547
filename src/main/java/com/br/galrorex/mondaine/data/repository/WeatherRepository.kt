package com.br.galrorex.mondaine.data.repository

import com.br.galrorex.mondaine.data.model.WeatherDailyRealm
import com.br.galrorex.mondaine.data.model.WeatherFiveDaysRealm

/**
 * The weather forecast: fetched from OpenWeatherMap (temperatures in Kelvin) and cached in Realm.
 */
interface WeatherRepository {
    fun fetchWeatherApi(lat: Float, lon: Float, callback: (WeatherFiveDaysRealm) -> Unit)
    fun fetchCurrentWeatherApi(lat: Float, lon: Float, currentDate: String, callback: (WeatherDailyRealm) -> Unit)
    /**
     * onFound gets the stored forecast; onMissing runs when none is stored.
     */
    fun fetchWeatherRealm(onFound: (WeatherFiveDaysRealm) -> Unit, onMissing: () -> Unit)
    fun saveWeatherRealm(weather: WeatherFiveDaysRealm)
}
