/* Stand-in for the watch SDK com.caltenex.ble (not served): see CRPBleClient. */
package com.caltenex.ble.conn.bean;

/** One stored heart-rate measurement; the app reads none of its members. */
public class CRPHistoryHeartRateInfo {
}
