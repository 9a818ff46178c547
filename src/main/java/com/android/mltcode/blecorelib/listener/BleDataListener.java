package com.android.mltcode.blecorelib.listener;

import com.android.mltcode.blecorelib.manager.Callback;

/**
 * Receives every decoded frame from the watch.
 */
public interface BleDataListener {

    void onDataCallback(Callback callback);

    void onCallbackFailure(String failLog);
}
