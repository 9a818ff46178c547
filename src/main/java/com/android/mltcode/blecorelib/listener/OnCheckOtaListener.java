/*
 * Receives the result of a firmware check (state, force flag, version, release text, size) or an
 * error code with a message.
 */
package com.android.mltcode.blecorelib.listener;

import com.android.mltcode.blecorelib.mode.ErrorCode;
import com.android.mltcode.blecorelib.mode.OtaState;

/**
 * Outcome of a firmware version check.
 */
public interface OnCheckOtaListener {

    void onResult(OtaState state, int forceUpdate, String version, String title, String content, long packSize);

    void onError(ErrorCode code, String msg);
}
