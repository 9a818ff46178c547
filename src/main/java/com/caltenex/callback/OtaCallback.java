/*
 * Declares two hooks, initialize and release, with no arguments or results.
 */
package com.caltenex.callback;

/**
 * 升级任务的生命周期
 */
public interface OtaCallback {
    void initialize();

    void release();
}
