package com.br.galrorex.mondaine.utils

/**
 * The hour of day (0-23) in the device's time zone, as a property (WeatherMapper).
 */
val currentHour: Int
    get() = getCurrentHour()
