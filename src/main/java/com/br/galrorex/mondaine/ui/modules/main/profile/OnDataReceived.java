package com.br.galrorex.mondaine.ui.modules.main.profile;

import com.br.galrorex.mondaine.data.model.CurrentData;
import com.caltenex.ble.conn.bean.CRPWatchFaceInfo;

import java.util.List;

/**
 * Callbacks for watch data, watch-face lists, connection state changes, watch-face progress and
 * update notices.
 */
public interface OnDataReceived {

    void onDataReceived(CurrentData data);
    void onDialReceived(List<CRPWatchFaceInfo.WatchFaceBean> listWatchFaceBean);
    void onConnectSuccess();
    void onServiceDisconnected();
    void onIsConnecting();
    void onDialProgress(int progress);
    void onUpdateReceived();
}
