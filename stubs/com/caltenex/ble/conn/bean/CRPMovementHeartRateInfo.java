/* Stand-in for the watch SDK com.caltenex.ble (not served): see CRPBleClient. */
package com.caltenex.ble.conn.bean;

/**
 * One exercise session recorded on the watch: start (ms since the epoch), sport type, steps,
 * distance in metres, calories and the time spent moving in seconds.
 */
public class CRPMovementHeartRateInfo {
    private final long startTime;
    private final int type;
    private final int steps;
    private final int distance;
    private final int calories;
    private final int validTime;

    public CRPMovementHeartRateInfo(long startTime, int type, int steps, int distance, int calories,
                                    int validTime) {
        this.startTime = startTime;
        this.type = type;
        this.steps = steps;
        this.distance = distance;
        this.calories = calories;
        this.validTime = validTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getType() {
        return type;
    }

    public int getSteps() {
        return steps;
    }

    public int getDistance() {
        return distance;
    }

    public int getCalories() {
        return calories;
    }

    public int getValidTime() {
        return validTime;
    }
}
