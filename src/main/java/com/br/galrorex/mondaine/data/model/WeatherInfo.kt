/*
 * Mutable weather type and temperature holder.
 */
package com.br.galrorex.mondaine.data.model

class WeatherInfo {

    var weatherType: String? = null
    var temperature: Int? = 0

    /**
     * Null fields appear as the text null.
     */
    override fun toString(): String {
        return "{0x" + weatherType + "," + temperature + "}"
    }

}
