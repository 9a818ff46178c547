/*
 * On each store change, saves the watch face list on the device and then passes that saved list to
 * the device's onDialReceived listener. Errors are accepted and ignored.
 */
package com.br.galrorex.mondaine.data.repository

import com.br.galrorex.mondaine.ui.modules.main.profile.OnDataReceived
import com.caltenex.ble.conn.bean.CRPWatchFaceInfo
import com.caltenex.ble.conn.callback.CRPDeviceWatchFaceStoreCallback

class WatchFaceStoreCallback(val device: Device16001M): CRPDeviceWatchFaceStoreCallback {

    override fun onWatchFaceStoreChange(watchFaceInfo: CRPWatchFaceInfo) {
        device.watchFaceInfoList = watchFaceInfo.list
        device.onDataReceived?.onDialReceived(device.watchFaceInfoList)
    }

    override fun onError(msg: String) {

    }

}
