/*
 * Reports initialisation as either success or failure with a message.
 */
package com.android.mltcode.blecorelib.listener;

/**
 * Outcome of BluetoothWristManager.initialize.
 */
public interface InitializeListener {

    void onInitializeSuccess();

    void onInitializeFailure(String errorMsg);
}
