package com.br.galrorex.mondaine.data.model

/**
 * OpenWeatherMap cloudiness in percent.
 */
data class Clouds(
    val all: Int
)
