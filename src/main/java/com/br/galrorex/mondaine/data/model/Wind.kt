/*
 * Immutable wind reading holding a direction value plus gust and speed.
 */
package com.br.galrorex.mondaine.data.model

data class Wind(
    val deg: Int,
    val gust: Double,
    val speed: Double
)
