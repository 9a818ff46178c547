package com.android.mltcode.blecorelib.decode;

/**
 * Receives each complete frame a decoder assembles.
 */
public interface OnDecoder {

    void decodeCmd(CmdBean cmd);
}
