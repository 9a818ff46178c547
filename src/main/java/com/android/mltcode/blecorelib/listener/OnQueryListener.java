/*
 * Callback for device lookups: the matching DeviceBean list on success, or an ErrorCode with a
 * message.
 */
package com.android.mltcode.blecorelib.listener;

import com.android.mltcode.blecorelib.bean.DeviceBean;
import com.android.mltcode.blecorelib.mode.ErrorCode;

import java.util.List;

public interface OnQueryListener {

    void onSuccess(List<DeviceBean> beanList);

    void onError(ErrorCode mode, String msg);
}
