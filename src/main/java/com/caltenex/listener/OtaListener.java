/*
 * BaseDfuHandler calls these for process state, percent progress, events and errors; each one does
 * nothing unless overridden.
 */
package com.caltenex.listener;

/**
 * 升级过程回调，按需覆盖
 */
public abstract class OtaListener {
    public void onProcessStateChanged(int state) {

    }

    public void onProgressChanged(int percent) {

    }

    public void onEvent(int event) {

    }

    public void onError(int errorCode) {

    }
}
