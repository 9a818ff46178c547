package com.android.mltcode.blecorelib.listener;

import com.android.mltcode.blecorelib.mode.ErrorCode;

/**
 * Progress of one download or transfer, in percent.
 */
public interface OnProgerssListener {

    void start();

    void onProgress(float progress);

    void finish();

    void fail(ErrorCode code, String msg);

    void cancel();
}
