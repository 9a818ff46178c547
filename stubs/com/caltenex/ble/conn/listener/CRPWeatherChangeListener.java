/* Stand-in for the watch SDK com.caltenex.ble (not served): see CRPBleClient. */
package com.caltenex.ble.conn.listener;

/** Told when the wearer asks for fresh weather or changes the temperature unit on the watch. */
public interface CRPWeatherChangeListener {
    void onUpdateWeather();

    void onTempUnitChange(int unit);
}
