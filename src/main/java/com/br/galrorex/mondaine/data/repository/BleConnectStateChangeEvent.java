package com.br.galrorex.mondaine.data.repository;

/**
 * Posted on the EventBus for every link state the watch reports (0 disconnected, 2 connected).
 */
public class BleConnectStateChangeEvent {
    private final int state;

    public BleConnectStateChangeEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
