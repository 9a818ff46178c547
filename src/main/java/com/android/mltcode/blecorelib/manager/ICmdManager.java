package com.android.mltcode.blecorelib.manager;

import com.android.mltcode.blecorelib.decode.Decoder;

/**
 * Sets up the command channel of a connected device.
 */
public interface ICmdManager {

    void initCommands();

    void setDecoder(Decoder decoder);

    void setDecoder2(Decoder decoder);

    void setSystemTime();
}
