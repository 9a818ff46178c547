/*
 * Callback set for watch events: current data, the watch face list, connection state changes, dial
 * transfer progress and an update notice.
 */
package com.br.galrorex.mondaine.ui.modules.main.profile

import com.br.galrorex.mondaine.data.model.CurrentData
import com.caltenex.ble.conn.bean.CRPWatchFaceInfo

interface OnDataReceived {

    fun onDataReceived(data: CurrentData?)
    fun onDialReceived(listWatchFaceBean: List<CRPWatchFaceInfo.WatchFaceBean>?)
    fun onConnectSuccess()
    fun onServiceDisconnected()
    fun onIsConnecting()
    fun onDialProgress(progress: Int)
    fun onUpdateReceived()
}
