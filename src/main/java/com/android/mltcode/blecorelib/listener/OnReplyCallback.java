package com.android.mltcode.blecorelib.listener;

import com.android.mltcode.blecorelib.cmd.Command;
import com.android.mltcode.blecorelib.imp.CmdHandler;

/**
 * Result of one queued GATT command. A write succeeds with the written bytes, a read or a
 * notification with the characteristic. timeout returns true to send the command again.
 */
public interface OnReplyCallback {

    void success(CmdHandler handler, Command command, Object rsp);

    boolean timeout(CmdHandler handler, Command command);

    void error(CmdHandler handler, Command command, String errorMsg);
}
