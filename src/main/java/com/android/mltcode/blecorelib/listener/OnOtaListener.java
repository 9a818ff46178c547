package com.android.mltcode.blecorelib.listener;

import com.android.mltcode.blecorelib.mode.ErrorCode;
import com.android.mltcode.blecorelib.mode.OtaType;
import com.android.mltcode.blecorelib.mode.ResultMode;

/**
 * Progress of the two firmware update stages (download, then sending to the watch).
 */
public interface OnOtaListener {

    void start(OtaType type);

    void onProgress(OtaType type, float progress);

    void finish(OtaType type);

    void fail(OtaType type, ErrorCode code, String msg);

    void cancelDownload(OtaType type, ResultMode result);
}
