/* Stand-in for the watch SDK com.caltenex.ble (not served): see CRPBleClient. */
package com.caltenex.ble.conn.listener;

/** Told of the wearer's media buttons: 0 play/pause, 1 previous, 2 next. */
public interface CRPPhoneOperationListener {
    void onOperationChange(int operation);
}
