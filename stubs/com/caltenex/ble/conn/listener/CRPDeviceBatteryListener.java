/* Stand-in for the watch SDK com.caltenex.ble (not served): see CRPBleClient. */
package com.caltenex.ble.conn.listener;

public interface CRPDeviceBatteryListener {
    void onSubscribe(boolean subscribe);

    void onDeviceBattery(int percent);
}
