package com.android.mltcode.blecorelib.mode;

/**
 * Result codes the watch reports (bind result, command acknowledgement) and that acknowledgements echo; indexed by the device byte.
 */
public enum ResultMode {
    SUCCESS, FAILURE, WAIT
}
