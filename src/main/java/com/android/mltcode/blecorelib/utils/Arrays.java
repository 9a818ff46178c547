package com.android.mltcode.blecorelib.utils;

/**
 * Byte array helpers for logging.
 */
public class Arrays {

    /**
     * Upper-case hex pairs joined by sep, e.g. {0x0A, 0xFF} with "," gives "0A,FF".
     */
    public static String bytesToHexString(byte[] bytes, String sep) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            if (i > 0) sb.append(sep);
            sb.append(String.format("%02X", bytes[i] & 0xff));
        }
        return sb.toString();
    }
}
