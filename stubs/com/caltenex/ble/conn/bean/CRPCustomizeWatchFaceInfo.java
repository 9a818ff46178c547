/* Stand-in for the watch SDK com.caltenex.ble (not served): see CRPBleClient. */
package com.caltenex.ble.conn.bean;

import java.io.File;

/** A watch-face file to install on the watch under the given face id. */
public class CRPCustomizeWatchFaceInfo {
    private final int id;
    private final File file;

    public CRPCustomizeWatchFaceInfo(int id, File file) {
        this.id = id;
        this.file = file;
    }

    public int getId() {
        return id;
    }

    public File getFile() {
        return file;
    }
}
