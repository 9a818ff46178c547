/*
 * Keeps one shared BleManager per process, created lazily from the application context. Both
 * getInstance overloads fill the same volatile field, so the first call decides whether a listener
 * is attached. release clears the field so that the next call builds a new manager.
 */
package com.caltenex.device;

import android.content.Context;

/**
 * 蓝牙连接管理
 */

public class BleManager extends BaseManager {
    public static volatile BleManager instance;

    public BleManager(Context context) {
        this.context = context;
        init();
    }

    public BleManager(Context context, BleSession.Listener listener) {
        this.context = context;
        this.listener = listener;
        init();
    }

    /**
     * 获取BleManager实例
     */
    public static BleManager getInstance(Context context) {
        if (instance == null) {
            synchronized (BleManager.class) {
                // Checked again under the lock so two racing callers cannot both construct a
                // manager.
                if (instance == null) {
                    instance = new BleManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public static BleManager getInstance(Context context, BleSession.Listener listener) {
        if (instance == null) {
            synchronized (BleManager.class) {
                if (instance == null) {
                    instance = new BleManager(context.getApplicationContext(), listener);
                }
            }
        }
        return instance;
    }

    @Override
    public void release() {
        super.release();
        instance = null;
    }
}
