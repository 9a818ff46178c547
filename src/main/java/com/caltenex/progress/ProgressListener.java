/*
 * BaseDfuHandler keeps one in progressListener; neither hook carries any data.
 */
package com.caltenex.progress;

/**
 * 每个数据包发送前后回调
 */
public interface ProgressListener {
    void onPacketStart();

    void onPacketSent();
}
