package com.android.mltcode.blecorelib.utils;

/**
 * Bit helpers for frame headers.
 */
public class Strings {

    /**
     * The 8 bits of b, least significant first: result[i] = (b >> i) & 1.
     */
    public static byte[] byteToBits(byte b) {
        byte[] bits = new byte[8];
        for (int i = 0; i < 8; i++) {
            bits[i] = (byte) ((b >> i) & 1);
        }
        return bits;
    }
}
