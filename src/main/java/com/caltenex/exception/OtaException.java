/*
 * Wraps the IOException behind a failed image read; BaseParser.failed builds it.
 */
package com.caltenex.exception;

/**
 * 固件包解析失败
 */
public class OtaException extends Exception {
    public OtaException(String message, Throwable cause) {
        super(message, cause);
    }
}
