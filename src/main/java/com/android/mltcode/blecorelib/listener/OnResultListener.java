/*
 * Callback for operations with no result data: success, or an ErrorCode with a message.
 */
package com.android.mltcode.blecorelib.listener;

import com.android.mltcode.blecorelib.mode.ErrorCode;

public interface OnResultListener {

    void onSuccess();

    void onError(ErrorCode mode, String msg);
}
