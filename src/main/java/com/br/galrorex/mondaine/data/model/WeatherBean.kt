/*
 * Immutable weather for one date, with maximum and minimum temperature and weatherId.
 */
package com.br.galrorex.mondaine.data.model

data class WeatherBean(
        val date: String,
        val maxTemperature: Double,
        val minTemperature: Double,
        val weatherId: Int
)
