/*
 * The two setters record which command the watch answered and its result; no getter reads them
 * back.
 */
package com.android.mltcode.blecorelib.bean;

import com.android.mltcode.blecorelib.mode.ResultMode;

/**
 * The watch's acknowledgement of one command.
 */
public class ResponseBean {
    private byte requestCmdId;
    private ResultMode result;

    public void setRequestCmdId(byte requestCmdId) { this.requestCmdId = requestCmdId; }
    public void setResult(ResultMode result) { this.result = result; }
}
