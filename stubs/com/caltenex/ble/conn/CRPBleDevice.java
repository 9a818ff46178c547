/* Stand-in for the watch SDK com.caltenex.ble (not served): see CRPBleClient. */
package com.caltenex.ble.conn;

/** A watch by its address. The link comes up as soon as connect() is called. */
public class CRPBleDevice {
    private final String macAddress;
    private final CRPBleConnection connection = new CRPBleConnection();

    public CRPBleDevice(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public CRPBleConnection connect() {
        connection.changeState(CRPBleConnection.STATE_CONNECTED);
        return connection;
    }

    public void disconnect() {
        connection.changeState(CRPBleConnection.STATE_DISCONNECTED);
    }

    public boolean isConnected() {
        return connection.getState() == CRPBleConnection.STATE_CONNECTED;
    }
}
