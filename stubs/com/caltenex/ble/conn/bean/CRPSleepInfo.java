/* Stand-in for the watch SDK com.caltenex.ble (not served): see CRPBleClient. */
package com.caltenex.ble.conn.bean;

import java.util.ArrayList;
import java.util.List;

/** A night's sleep as periods of one kind each; the totals in minutes are summed from them. */
public class CRPSleepInfo {
    public static final int SOBER = 0;
    public static final int LIGHT = 1;
    public static final int RESTFUL = 2;

    private final List<DetailBean> details = new ArrayList<>();
    private final int[] minutes = new int[3];

    public CRPSleepInfo(List<DetailBean> details) {
        for (DetailBean each : details) {
            this.details.add(each);
            minutes[each.getType()] += each.getMinutes();
        }
    }

    public List<DetailBean> getDetails() {
        return details;
    }

    public int getSoberTime() {
        return minutes[SOBER];
    }

    public int getLightTime() {
        return minutes[LIGHT];
    }

    public int getRestfulTime() {
        return minutes[RESTFUL];
    }

    public int getTotalTime() {
        return minutes[SOBER] + minutes[LIGHT] + minutes[RESTFUL];
    }

    /** One period of the night: its kind (SOBER, LIGHT or RESTFUL) and length in minutes. */
    public static class DetailBean {
        private final int type;
        private final int minutes;

        public DetailBean(int type, int minutes) {
            this.type = type;
            this.minutes = minutes;
        }

        public int getType() {
            return type;
        }

        public int getMinutes() {
            return minutes;
        }
    }
}
