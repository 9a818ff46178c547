package com.caltenex.image;

import com.caltenex.dfu.DfuException;

import java.io.IOException;
import java.io.InputStream;

/**
 * 固件镜像输入流：先读固件头，再按长度读镜像数据。Subclasses decode headerBytes in parseHeader().
 * Parsers set headerFormat and the presets before prepare() reads the header.
 */
public class BaseBinInputStream extends InputStream implements ImageFile {
    public InputStream in;
    public byte[] headerBytes;
    public int headerLength = 12;
    public int headerFormat;
    public byte icType;
    public byte otaFlag;
    public byte secureVersion;
    public int flashAddr;
    public int imageId;
    public int imageVersion;
    /**
     * Image bytes after the header, unless a subclass counts otherwise.
     */
    public int imageSize;
    public short crc16;
    /**
     * A size greater than 0 replaces the size stored in the header.
     */
    public long presetImageSize;
    /**
     * When true, imageId was set by the parser and the header's id is not used.
     */
    public boolean imageIdPreset;
    public int bytesRead;

    public BaseBinInputStream(InputStream in) throws IOException {
        this.in = in;
    }

    /**
     * Reads headerLength bytes into headerBytes and applies the preset size.
     */
    public void parseHeader() throws IOException {
        byte[] header = new byte[headerLength];
        if (fill(header, headerLength) < headerLength) {
            throw new IOException("image header shorter than " + headerLength + " bytes");
        }
        headerBytes = header;
        if (presetImageSize > 0) {
            imageSize = (int) presetImageSize;
        }
    }

    public int getRemainingLength() {
        return imageSize;
    }

    @Override
    public void prepare() throws DfuException {
        if (headerBytes != null) return;
        try {
            parseHeader();
        } catch (IOException e) {
            throw new DfuException("Error while reading image header: " + e.getMessage(), 257);
        }
    }

    @Override
    public byte[] getHeader() {
        return headerBytes;
    }

    @Override
    public int readBytes(byte[] buffer, int length) throws IOException {
        int n = fill(buffer, Math.min(length, getRemainingLength() - bytesRead));
        bytesRead += n;
        return n;
    }

    /**
     * Reads until length bytes are in buffer or the stream ends; returns the count read.
     */
    private int fill(byte[] buffer, int length) throws IOException {
        int count = 0;
        while (count < length) {
            int n = in.read(buffer, count, length - count);
            if (n < 0) break;
            count += n;
        }
        return count;
    }

    @Override
    public int read() throws IOException {
        return in.read();
    }

    @Override
    public void close() throws IOException {
        in.close();
    }
}
