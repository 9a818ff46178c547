/*
 * Carries the outcome of a bind: a result mode, the device's soft version string and its project
 * id, all printed by toString for logging.
 */
package com.android.mltcode.blecorelib.bean;

import com.android.mltcode.blecorelib.mode.ResultMode;

public class BindResult {

    public ResultMode result;
    public String softVersion;
    public int projectId;

    @Override
    public String toString() {
        return "BindResult{" +
                "result=" + result +
                ", softVersion='" + softVersion + '\'' +
                ", projectId=" + projectId +
                '}';
    }
}
