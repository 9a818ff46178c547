package com.android.mltcode.blecorelib.mode;

/**
 * Clock faces; bit i of command 0x0D switches face i.
 */
public enum TimeStyleMode {
    STYLE1, STYLE2, STYLE3, STYLE4, STYLE5, STYLE6, STYLE7
}
