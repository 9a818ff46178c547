package com.caltenex.util;

/**
 * 十六进制字符串转换
 */
public class HexUtil {
    /**
     * Bytes as one run of upper-case hex digits, e.g. "0A1B".
     */
    public static String bytesToHex(byte[] bytes) {
        return toHex(bytes, "");
    }

    /**
     * Bytes as space-separated upper-case pairs, e.g. "0A 1B"; null (a request with no data) gives
     * an empty string.
     */
    public static String toHexString(byte[] bytes) {
        return toHex(bytes, " ");
    }

    private static String toHex(byte[] bytes, String separator) {
        if (bytes == null) return "";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            if (i > 0) sb.append(separator);
            sb.append(String.format("%02X", bytes[i] & 0xFF));
        }
        return sb.toString();
    }
}
