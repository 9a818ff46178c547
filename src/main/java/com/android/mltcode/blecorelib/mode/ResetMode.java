package com.android.mltcode.blecorelib.mode;

/**
 * Kind of reset; the ordinal is the payload of command 0x09.
 */
public enum ResetMode {
    FACTORY
}
