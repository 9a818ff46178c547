package com.android.mltcode.blecorelib.decode;

/**
 * Takes the bytes of one notification.
 */
public interface Decoder {

    void receiveData(int length, byte[] data);
}
