/* Stand-in for the watch SDK com.caltenex.ble (not served): see CRPBleClient. */
package com.caltenex.ble.conn.bean;

/** A series of heart-rate measurements; the app reads none of its members. */
public class CRPHeartRateInfo {
}
