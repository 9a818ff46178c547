package com.android.mltcode.blecorelib.mode;

/**
 * Sex of the wearer; the ordinal goes on the wire (0 male, 1 female).
 */
public enum SexMode {
    MALE, FEMALE
}
