/* Stand-in for the watch SDK com.caltenex.ble (not served): see CRPBleClient. */
package com.caltenex.ble.conn.bean;

/** A notification shown on the watch; type tells its source (0 call, 1 SMS, 4 WhatsApp, ...). */
public class CRPMessageInfo {
    public boolean isHs;
    public boolean isSmallScreen;
    public String message;
    public int type;
    public int versionCode;
}
