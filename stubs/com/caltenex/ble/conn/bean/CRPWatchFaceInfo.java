/* Stand-in for the watch SDK com.caltenex.ble (not served): see CRPBleClient. */
package com.caltenex.ble.conn.bean;

import java.util.List;

/** One page of the watch-face store. */
public class CRPWatchFaceInfo {
    private final List<WatchFaceBean> list;

    public CRPWatchFaceInfo(List<WatchFaceBean> list) {
        this.list = list;
    }

    public List<WatchFaceBean> getList() {
        return list;
    }

    /** A face in the store: its id, the URL of its preview image and the URL of its file. */
    public static class WatchFaceBean {
        private final int id;
        private final String preview;
        private final String file;

        public WatchFaceBean(int id, String preview, String file) {
            this.id = id;
            this.preview = preview;
            this.file = file;
        }

        public int getId() {
            return id;
        }

        public String getPreview() {
            return preview;
        }

        public String getFile() {
            return file;
        }
    }
}
