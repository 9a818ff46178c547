package com.caltenex.progress;

import android.os.SystemClock;

import java.util.Locale;

/**
 * 升级进度。imageLength counts the 12 header bytes sent in the first packet plus the image bytes
 * after the header; bytesSent counts both the same way.
 */
public class DfuProgress {
    public int imageIndex;
    public int imageCount;
    public int imageLength;
    public int bytesSent;
    public int operationBytes;
    public int totalBytesSent;
    public long startTime;
    public long elapsed;

    /**
     * Starts counting image index of count, from its first byte.
     */
    public void startImage(int index, int count, int length) {
        imageIndex = index;
        imageCount = count;
        imageLength = length;
        bytesSent = 0;
        operationBytes = 0;
    }

    public int getBytesSent() {
        return bytesSent;
    }

    public void addBytesSent(int count) {
        bytesSent += count;
    }

    public void addOperationBytes(int count) {
        operationBytes += count;
    }

    /**
     * Position in the current image from which sending goes on.
     */
    public void setOffset(int offset) {
        bytesSent = offset;
    }

    public int getRemainingBytes() {
        return imageLength - bytesSent;
    }

    public boolean isImageSent() {
        return bytesSent >= imageLength;
    }

    /**
     * True once the last image of the pack has been sent.
     */
    public boolean isAllImagesSent() {
        return imageIndex >= imageCount - 1 && isImageSent();
    }

    public void setTotalBytesSent(int totalBytesSent) {
        this.totalBytesSent = totalBytesSent;
    }

    public void onUploadStart() {
        startTime = SystemClock.elapsedRealtime();
    }

    public void onUploadFinish() {
        elapsed = SystemClock.elapsedRealtime() - startTime;
    }

    public int getPercent() {
        return imageLength > 0 ? (int) (bytesSent * 100L / imageLength) : 0;
    }

    @Override
    public String toString() {
        return String.format(Locale.US, "image %d/%d: %d/%d bytes (%d%%), operation bytes=%d, total=%d, elapsed=%d ms",
                imageIndex + 1, imageCount, bytesSent, imageLength, getPercent(), operationBytes, totalBytesSent, elapsed);
    }
}
