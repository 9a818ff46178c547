/*
 * Names the upgrade method options: NONE, DFU or BIN.
 */
package com.android.mltcode.blecorelib.mode;

public enum UpgradePlatform {
    NONE,
    DFU,
    BIN
}
