/*
 * Carries an integer code beside the message; toString appends it in hex, so code 257 ends in "
 * (errorCode=0x0101)".
 */
package com.caltenex.dfu;

import java.util.Locale;

/**
 * 升级失败，带错误码
 */
public class DfuException extends Exception {
    public int errorCode;

    public DfuException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        return super.toString() + String.format(Locale.US, " (errorCode=0x%04X)", errorCode);
    }
}
