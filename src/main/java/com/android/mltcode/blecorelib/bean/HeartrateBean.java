package com.android.mltcode.blecorelib.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The heart rate records of one day, in the order the watch sent them.
 */
public class HeartrateBean {
    private final List<Heartrate> heartrateList = new ArrayList<>();

    public void addHeartrate(Heartrate heartrate) {
        heartrateList.add(heartrate);
    }

    /**
     * The latest value, i.e. that of the last record; 0 when the day has none.
     */
    public int getHeartrate() {
        return heartrateList.isEmpty() ? 0 : heartrateList.get(heartrateList.size() - 1).getHeartrate();
    }
}
