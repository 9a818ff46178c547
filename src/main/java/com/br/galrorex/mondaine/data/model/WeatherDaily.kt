/*
 * Immutable value for one forecast entry, grouping its timestamp with nested condition objects.
 */
package com.br.galrorex.mondaine.data.model

data class WeatherDaily(
    val clouds: Clouds,
    val dt: Int,
    val dt_txt: String,
    val main: Main,
    val pop: Double,
    val rain: Rain,
    val sys: Sys,
    val visibility: Int,
    val weather: List<WeatherId>,
    val wind: Wind
)
