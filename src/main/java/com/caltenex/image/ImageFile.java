package com.caltenex.image;

import com.caltenex.dfu.DfuException;

import java.io.IOException;

/**
 * 待发送的固件镜像
 */
public interface ImageFile {
    /**
     * Reads the header; later calls do nothing.
     */
    void prepare() throws DfuException;

    byte[] getHeader();

    /**
     * Reads up to length image bytes following the header into buffer; returns the count read, 0
     * once the image is used up.
     */
    int readBytes(byte[] buffer, int length) throws IOException;

    /**
     * Image bytes after the header.
     */
    int getRemainingLength();
}
