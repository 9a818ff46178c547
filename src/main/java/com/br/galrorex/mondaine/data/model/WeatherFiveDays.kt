/*
 * Immutable container pairing a city with its list of forecast entries.
 */
package com.br.galrorex.mondaine.data.model

data class WeatherFiveDays(
    val city: City,
    val cnt: Int,
    val cod: String,
    val list: List<WeatherDaily>,
    val message: Int
)
