/* Stand-in for the watch SDK com.caltenex.ble (not served): see CRPBleClient. */
package com.caltenex.ble.conn.bean;

import java.util.List;

/** The forecast for the coming days, one bean per day. */
public class CRPFutureWeatherInfo {
    public List<FutureBean> future;

    public static class FutureBean {
        public int weatherId;
        public int lowTemperature;
        public int highTemperature;
    }
}
