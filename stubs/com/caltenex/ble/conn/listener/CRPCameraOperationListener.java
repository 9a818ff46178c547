/* Stand-in for the watch SDK com.caltenex.ble (not served): see CRPBleClient. */
package com.caltenex.ble.conn.listener;

/** Told when the wearer presses the shutter while the watch shows the camera view. */
public interface CRPCameraOperationListener {
    void onTakePhoto();
}
