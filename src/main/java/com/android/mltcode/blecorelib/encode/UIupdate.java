package com.android.mltcode.blecorelib.encode;

import android.os.Handler;
import android.os.Looper;

import com.android.mltcode.blecorelib.listener.OnProgerssListener;
import com.android.mltcode.blecorelib.manager.BleDevice;
import com.android.mltcode.blecorelib.manager.DataManager;
import com.android.mltcode.blecorelib.mode.ErrorCode;

/**
 * Sends a firmware/UI file to the watch over the command characteristic.
 * start announces the file (command 0xC1: u32 length, u16 CRC-16, little-endian); the watch
 * accepts with its package size and the index to resume from (0xC1), asks for each next package
 * (0xC3) and reports the end (0xC5), which BandD3Parser passes on here. Package i goes out as
 * command 0xC2 with payload u32 i + the file bytes [i*size, (i+1)*size), in 20-byte writes. Every
 * step waits at most TIMEOUT_MS for the watch.
 */
public class UIupdate {
    private static final UIupdate instance = new UIupdate();
    private static final long TIMEOUT_MS = 10000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private BleDevice device;
    private byte[] file;
    private OnProgerssListener listener;
    private int packageSize;
    private int index;
    private boolean running;
    private boolean stopped;
    private final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            OnProgerssListener l = listener;
            cancel();
            release();
            if (l != null) {
                l.fail(ErrorCode.TIME_OUT, "ota update timeout");
            }
        }
    };

    public static UIupdate getInstance() {
        return instance;
    }

    public UIupdate create(BleDevice device, byte[] file) {
        reset();
        this.device = device;
        this.file = file;
        return this;
    }

    public void setProgressListener(OnProgerssListener listener) {
        this.listener = listener;
    }

    public void setListener(OnProgerssListener listener) {
        this.listener = listener;
    }

    public OnProgerssListener getProgressListener() {
        return listener;
    }

    public OnProgerssListener getCallback() {
        return listener;
    }

    public void start() {
        running = true;
        stopped = false;
        if (listener != null) {
            listener.start();
        }
        int crc = new OtaPacketParser().crc16(java.util.Arrays.copyOf(file, file.length + 2));
        byte[] announce = {(byte) file.length, (byte) (file.length >> 8), (byte) (file.length >> 16),
                (byte) (file.length >> 24), (byte) crc, (byte) (crc >> 8)};
        device.sendUIBytes(DataManager.getTestCommandBytes((byte) 0xC1, announce));
        armTimeout();
    }

    public void setPackageSize(int packageSize) {
        this.packageSize = packageSize;
    }

    /**
     * Stores the index of the next package and returns the share of the file sent, in percent.
     */
    public float updateIndex(int index) {
        this.index = index;
        if (file == null || file.length == 0) {
            return 0;
        }
        return Math.min(100f, (float) index * packageSize * 100f / file.length);
    }

    public void sendNextPackage() {
        if (device == null || file == null || packageSize <= 0) {
            return;
        }
        int from = index * packageSize;
        if (from < file.length) {
            int to = Math.min(file.length, from + packageSize);
            byte[] payload = new byte[4 + to - from];
            payload[0] = (byte) index;
            payload[1] = (byte) (index >> 8);
            payload[2] = (byte) (index >> 16);
            payload[3] = (byte) (index >> 24);
            System.arraycopy(file, from, payload, 4, to - from);
            for (byte[] packet : DataManager.getWriteListBytes((byte) 0xC2, payload)) {
                device.sendUIBytes(packet);
            }
        }
        armTimeout();
    }

    private void armTimeout() {
        handler.removeCallbacks(timeoutTask);
        handler.postDelayed(timeoutTask, TIMEOUT_MS);
    }

    public void cancelTimeout() {
        handler.removeCallbacks(timeoutTask);
    }

    /**
     * Stops sending; the listener is kept so the caller can report why.
     */
    public void cancel() {
        cancelTimeout();
        running = false;
        stopped = true;
    }

    public void stop() {
        cancel();
    }

    /**
     * Stops sending and, when release is true, also drops the file and the listener.
     */
    public void abort(boolean release) {
        cancel();
        if (release) {
            release();
        }
    }

    public void release() {
        listener = null;
        file = null;
        device = null;
    }

    public void reset() {
        cancel();
        release();
        stopped = false;
        index = 0;
        packageSize = 0;
    }

    public boolean isRunning() {
        return running;
    }

    public boolean isIdle() {
        return !running;
    }

    public boolean isStopped() {
        return stopped;
    }
}
