package com.android.mltcode.blecorelib.bean;

import com.android.mltcode.blecorelib.mode.MessageMode;
import com.android.mltcode.blecorelib.mode.SwithMode;

/**
 * Whether notifications of one message type are pushed to the watch.
 */
public class MsgSwith {
    private SwithMode mode;
    private MessageMode type;

    public SwithMode getMode() { return mode; }
    public void setMode(SwithMode mode) { this.mode = mode; }
    public MessageMode getType() { return type; }
    public void setType(MessageMode type) { this.type = type; }
}
