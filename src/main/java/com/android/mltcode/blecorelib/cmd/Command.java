package com.android.mltcode.blecorelib.cmd;

import com.android.mltcode.blecorelib.listener.OnReplyCallback;

import java.util.UUID;

/**
 * One GATT operation for the command queue. A null type is filled in as WRITE by BleDevice; delay
 * is the pause in ms before the next queued command runs.
 */
public class Command {

    public enum CommandType {
        WRITE,
        WRITE_NO_RESPONSE,
        ENABLE_NOTIFY
    }

    public UUID serviceUUID;
    public UUID characteristicUUID;
    public CommandType type;
    public byte[] data;
    public String tag = "";
    public int delay;
    /** The reply callback of a command that waits in the sync queue. */
    public OnReplyCallback callback;

    public static Command newInstance() {
        return new Command();
    }
}
