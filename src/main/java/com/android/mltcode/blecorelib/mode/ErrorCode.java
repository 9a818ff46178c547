/*
 * Enumerates failures of Bluetooth, network and firmware download or update steps. Each constant
 * carries a fixed English message that getMessage returns for display or logging.
 */
package com.android.mltcode.blecorelib.mode;

/**
 * Error reported to OTA, weather and query listeners, with a readable message.
 */
public enum ErrorCode {
    /**
     * NONE carries the message "unknown error", so it names an unidentified error, not the absence
     * of one.
     */
    NONE("unknown error"),
    BT_DISCONNECT("bluetooth disconnected"),
    FIREWARE_DIFFERENT_ERROR("firmware file does not match the device"),
    FIREWARE_DOWNLOAD_ERROR("firmware download failed"),
    FIREWARE_SEND_ERROR("sending the firmware failed"),
    FIREWARE_VERSION_ERROR("device firmware version unknown"),
    FIREWATE_DOWNLOADURL_ERROR("firmware download url missing"),
    NETWORK_UNAVAILABLE("network unavailable"),
    TIME_OUT("time out");

    private String message;

    ErrorCode(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
