/*
 * Gson-mapped result holding the weather list and main block; each stays null when absent from
 * JSON.
 */
package com.br.galrorex.mondaine.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class WeatherResult {
    @Expose
    @SerializedName("weather")
    var weather: ArrayList<Weather>? = null

    @Expose
    @SerializedName("main")
    var main: MainWeather? = null
}
