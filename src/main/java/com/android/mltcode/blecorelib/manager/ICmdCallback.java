package com.android.mltcode.blecorelib.manager;

/**
 * Marker for the callbacks a service hands to its device control.
 */
public interface ICmdCallback {
}
