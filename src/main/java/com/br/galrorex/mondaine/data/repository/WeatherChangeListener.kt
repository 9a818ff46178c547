/*
 * Only logs weather events from the watch: an update request, and a temperature unit change with
 * its raw integer value.
 */
package com.br.galrorex.mondaine.data.repository

import android.util.Log

import com.caltenex.ble.conn.listener.CRPWeatherChangeListener

class WeatherChangeListener: CRPWeatherChangeListener {
    override fun onUpdateWeather() {
        Log.d("onUpdateWeather", "atualizou")
    }

    override fun onTempUnitChange(p0: Int) {
        Log.d("onTempUnitChange", p0.toString())
    }

}
