package com.android.mltcode.blecorelib.manager;

import com.android.mltcode.blecorelib.mode.CallbackMode;

/**
 * One decoded result from the watch: what it is and its data.
 */
public class Callback<T> {
    public final CallbackMode mode;
    public final T data;

    public Callback(CallbackMode mode, T data) {
        this.mode = mode;
        this.data = data;
    }

    @Override
    public String toString() {
        return "Callback{mode=" + mode + ", data=" + data + '}';
    }
}
