/*
 * Temperature values Gson maps from the JSON keys temp, temp_min and temp_max; each stays null
 * when absent.
 */
package com.br.galrorex.mondaine.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MainWeather {
    @SerializedName("temp")
    @Expose
    var temp: Float? = null

    @SerializedName("temp_min")
    @Expose
    var temp_min: Float? = null

    @SerializedName("temp_max")
    @Expose
    var temp_max: Float? = null

}
