package com.br.galrorex.mondaine.data.model

/**
 * The city of an OpenWeatherMap forecast.
 */
data class City(
    val name: String
)
