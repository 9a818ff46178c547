package com.caltenex.usb;

import android.content.Context;
import android.os.SystemClock;

import com.caltenex.dfu.DfuException;
import com.caltenex.dfu.DfuHelper;
import com.caltenex.exception.OtaException;
import com.caltenex.image.BaseBinInputStream;
import com.caltenex.image.ImageFile;
import com.caltenex.image.SourceInfo;
import com.caltenex.listener.OtaListener;
import com.caltenex.log.Logger;
import com.caltenex.ota.ImageParser;
import com.caltenex.ota.Notification2;
import com.caltenex.ota.OtaConfig;
import com.caltenex.progress.DfuProgress;
import com.caltenex.progress.ProgressListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * USB 升级任务基类：端口、命令、应答、镜像和进度。Subclasses run the upgrade steps in run().
 */
public abstract class BaseDfuHandler extends Thread {
    /**
     * Result of a connect, command or read while the USB port is not connected.
     */
    public static final int ERROR_NOT_CONNECTED = 0x0106;
    public static final int CONNECT_TIMEOUT_MS = 10000;
    /**
     * Header bytes sent ahead of each image, as counted by the progress.
     */
    public static final int HEADER_SIZE = 12;

    public String TAG = getClass().getSimpleName();
    public Context context;
    public OtaConfig config;
    public OtaListener listener;
    public ProgressListener progressListener;
    public UsbPortManager portManager;
    public UsbTransport transport;
    public UsbDeviceInfo deviceInfo = new UsbDeviceInfo();
    public DfuProgress progress = new DfuProgress();

    public String remoteAddress;
    public String pendingAddress;
    public volatile int errorCode;
    public int otaWorkMode;
    public int processState;
    public int maxPacketSize = 512;
    /**
     * Last connection state notified: 514 connected, 1280 connect failed or lost.
     */
    public int lastOpcode;
    public boolean environmentReady;
    public boolean isFullMode;
    public volatile boolean aborted;
    public volatile boolean otaFinished;
    public boolean uploadComplete;
    public volatile boolean readCallbackReceived;
    public boolean initialized;
    public int bytesSent;
    public int imageUpdateOffset;
    public ImageFile imageFile;
    public List<ImageFile> imageFiles;
    public Notification2 notification;
    public final Object otaFinishLock = new Object();
    public final Object readLock = new Object();
    public volatile byte[] readResponse;

    /**
     * A reply to START_DFU (opcode 3) ends the wait for the device to finish; every other reply
     * answers the pending read.
     */
    public UsbCallback usbCallback = new UsbCallback() {
        @Override
        public void onStateChanged(int state) {
            if (state == UsbPort.STATE_NONE) {
                notifyConnectionState(1280);
                synchronized (readLock) {
                    readLock.notifyAll();
                }
            }
        }

        @Override
        public void onDataReceived(byte[] buffer) {
            OtaResponse response = OtaResponse.parse(buffer);
            if (response != null && response.opcode == 3) {
                synchronized (otaFinishLock) {
                    otaFinished = response.status == 0;
                    if (!otaFinished) {
                        errorCode = response.status;
                    }
                    otaFinishLock.notifyAll();
                }
            } else {
                synchronized (readLock) {
                    readResponse = buffer;
                    readCallbackReceived = true;
                    readLock.notifyAll();
                }
            }
        }
    };

    public BaseDfuHandler(Context context, OtaConfig config, OtaListener listener) {
        this.context = context;
        this.config = config;
        this.listener = listener;
        this.portManager = UsbPortManager.getInstance(context);
        this.transport = new UsbTransport(portManager);
        this.pendingAddress = config.deviceName;
        this.otaWorkMode = config.workMode;
    }

    public void initialize() {
        portManager.setCallback(usbCallback);
    }

    /**
     * Initializes on first use; 4097 when no image file is configured, else 0.
     */
    public int checkInitialization() {
        if (!initialized) {
            initialize();
        }
        return config.filePath == null ? 4097 : 0;
    }

    /**
     * Stops the task: the loop ends at its next check and blocked waits return now.
     */
    public void release() {
        aborted = true;
        synchronized (readLock) {
            readLock.notifyAll();
        }
        synchronized (otaFinishLock) {
            otaFinishLock.notifyAll();
        }
    }

    public boolean isActive() {
        return !aborted;
    }

    public OtaConfig getConfig() {
        return config;
    }

    public UsbTransport getTransport() {
        return transport;
    }

    public UsbDeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public DfuProgress getProgress() {
        return progress;
    }

    public boolean isPortConnected() {
        UsbPort port = portManager.port;
        return port != null && port.getState() == UsbPort.STATE_CONNECTED;
    }

    /**
     * Opens the USB port and waits until it is connected; 0 on success.
     */
    public int connect(String address) {
        portManager.setCallback(usbCallback);
        portManager.open(address, config.readAddress, config.writeAddress);
        long end = SystemClock.elapsedRealtime() + CONNECT_TIMEOUT_MS;
        while (isActive() && SystemClock.elapsedRealtime() < end) {
            if (isPortConnected()) return 0;
            UsbPort port = portManager.port;
            if (port == null || port.getState() == UsbPort.STATE_NONE) break;
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                break;
            }
        }
        return ERROR_NOT_CONNECTED;
    }

    public void disconnect() {
        portManager.close();
    }

    /**
     * Sends an opcode as a control request; throws when the port is not connected.
     */
    public boolean sendCommand(int opcode, byte[] data) throws DfuException {
        if (!isPortConnected()) {
            errorCode = ERROR_NOT_CONNECTED;
            throw new DfuException("usb not connected", errorCode);
        }
        return getTransport().sendRequest(opcode, data);
    }

    /**
     * Sends length bytes of buffer on the bulk endpoint; with retry a failed write is tried once
     * more.
     */
    public boolean writePacket(byte[] buffer, int length, boolean retry) {
        boolean result = portManager.writeLimited(buffer, length);
        if (!result && retry) {
            result = portManager.writeLimited(buffer, length);
        }
        return result;
    }

    public void notifyConnectionState(int state) {
        Logger.info(TAG, String.format(Locale.US, "connection state: %d", state));
        lastOpcode = state;
    }

    public void notifyProcessState(int state) {
        Logger.info(TAG, DfuHelper.processStateToString(state));
        processState = state;
        if (listener != null) {
            listener.onProcessStateChanged(state);
        }
    }

    public void sendEvent(int event, boolean notifyListener) {
        Logger.info(TAG, String.format(Locale.US, "event: 0x%04X", event));
        if (notifyListener && listener != null) {
            listener.onEvent(event);
        }
    }

    /**
     * Keeps the error for the waits that report it and moves to the error state 525.
     */
    public void recordError(int error) {
        errorCode = error;
        notifyProcessState(525);
    }

    /**
     * A missing image or an unreadable file fails the same way on every retry.
     */
    public boolean isFatalError(int error) {
        return error == 4097 || error == 257;
    }

    /**
     * (Re)opens the images of the configured file and selects the current one; imageFile stays
     * null when the file yields no image.
     */
    public void loadImageFiles() throws DfuException {
        closeImages();
        imageFile = null;
        imageFiles = null;
        List<BaseBinInputStream> images;
        try {
            images = ImageParser.getImages(new SourceInfo(config.filePath, config.mode, notification));
        } catch (OtaException e) {
            Logger.error(e.toString());
            return;
        }
        if (images == null || images.isEmpty()) return;
        imageFiles = new ArrayList<ImageFile>(images);
        for (ImageFile file : imageFiles) {
            file.prepare();
        }
        deviceInfo.icType = images.get(0).icType & 0xFF;
        selectImage(Math.min(progress.imageIndex, imageFiles.size() - 1));
    }

    public void selectImage(int index) {
        imageFile = imageFiles.get(index);
        progress.startImage(index, imageFiles.size(), HEADER_SIZE + imageFile.getRemainingLength());
    }

    /**
     * Moves on to the next image once the current one has been sent; on a retry the current image
     * stays.
     */
    public void reloadEnvironment() {
        if (imageFiles != null && progress.isImageSent() && !progress.isAllImagesSent()) {
            selectImage(progress.imageIndex + 1);
        }
    }

    /**
     * Skips offset image bytes, so sending goes on from there.
     */
    public void moveToOffset(int offset, boolean notifyProgress) throws DfuException {
        if (imageFile == null) {
            throw new DfuException("no image file", 4097);
        }
        byte[] scratch = new byte[1024];
        int skip = offset;
        try {
            while (skip > 0) {
                int n = imageFile.readBytes(scratch, Math.min(skip, scratch.length));
                if (n <= 0) break;
                skip -= n;
            }
        } catch (IOException e) {
            throw new DfuException("Error while reading file", 257);
        }
        progress.setOffset(offset);
        if (notifyProgress) {
            updateProgress();
        }
    }

    public void updateProgress() {
        if (progress.isImageSent()) {
            uploadComplete = true;
        }
        if (listener != null) {
            listener.onProgressChanged(progress.getPercent());
        }
    }

    public void closeStream(InputStream in) {
        if (in == null) return;
        try {
            in.close();
        } catch (IOException e) {
            Logger.error(e.toString());
        }
    }

    public void closeImages() {
        if (imageFiles == null) return;
        for (ImageFile file : imageFiles) {
            closeStream((InputStream) file);
        }
    }

    /**
     * Drops the images so the next pass prepares the environment again.
     */
    public void cleanUp() {
        closeImages();
        imageFiles = null;
        imageFile = null;
        environmentReady = false;
    }
}
