/* Stand-in for the watch SDK com.caltenex.ble (not served): see CRPBleClient. */
package com.caltenex.ble.conn.type;

/** Kind of a stored dynamic heart-rate series; the app names no constant. */
public enum CRPHistoryDynamicRateType {
}
