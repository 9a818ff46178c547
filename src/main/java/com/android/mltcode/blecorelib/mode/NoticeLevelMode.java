package com.android.mltcode.blecorelib.mode;

/**
 * Vibration level; its ordinal is sent by DataManager.getVibratLevelBytes. No caller names a level.
 */
public enum NoticeLevelMode {
    
}
