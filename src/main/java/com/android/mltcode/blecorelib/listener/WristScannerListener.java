/*
 * Scan callbacks: each reported device, failures as text, and the scanner switching between
 * scanning and completion.
 */
package com.android.mltcode.blecorelib.listener;

import com.android.mltcode.blecorelib.scanner.ExtendedBluetoothDevice;

/**
 * Scan results and scanner state.
 */
public interface WristScannerListener {

    enum ScannerStatus {
        SCANNING,
        SCANS_COMPLETION
    }

    void onScanFailure(String errorCode);

    void onScanSuccess(ExtendedBluetoothDevice device);

    void onScannerStatus(ScannerStatus status);
}
