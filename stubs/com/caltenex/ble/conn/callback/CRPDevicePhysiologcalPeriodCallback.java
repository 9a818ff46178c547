/* Stand-in for the watch SDK com.caltenex.ble (not served): see CRPBleClient. */
package com.caltenex.ble.conn.callback;

import com.caltenex.ble.conn.bean.CRPPhysiologcalPeriodInfo;

/** Answers a period query; the info is null while the watch holds none. */
public interface CRPDevicePhysiologcalPeriodCallback {
    void onPhysiologcalPeriod(CRPPhysiologcalPeriodInfo info);
}
