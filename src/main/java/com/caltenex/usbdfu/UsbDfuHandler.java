/*
 * Runs a firmware upgrade over a USB transport on its own thread. run checks initialization, then
 * runUpgradeLoop connects, prepares the environment and uploads each image, and either activates
 * and resets the device or starts DFU and waits when another image is pending. Commands go out
 * through sendCommand with numeric opcodes, and readValue blocks on readLock until errorCode or
 * readCallbackReceived is set, which happens outside this class. Inherited fields such as aborted,
 * errorCode, otaFinished, maxPacketSize and imageFile carry state between these steps. Errors
 * travel as DfuException codes, which handleError passes to the listener before setting aborted.
 */
package com.caltenex.usbdfu;

import android.content.Context;

import com.caltenex.ota.Notification2;
import com.caltenex.ota.OtaConfig;
import com.caltenex.callback.OtaCallback;
import com.caltenex.log.Logger;
import com.caltenex.progress.ProgressListener;
import com.caltenex.util.HexUtil;
import com.caltenex.dfu.DfuException;
import com.caltenex.dfu.DfuHelper;
import com.caltenex.listener.OtaListener;
import com.caltenex.usb.BaseDfuHandler;
import com.caltenex.usb.OtaResponse;
import com.caltenex.image.ImageFile;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Locale;

public class UsbDfuHandler extends BaseDfuHandler implements OtaCallback {

    public UsbDfuHandler(Context context, OtaListener listener, OtaConfig config) {
        super(context, config, listener);
    }

    /**
     * Sends opcode 5 with no payload. A DfuException is logged and swallowed, and errorCode is
     * reset to 0 so the failure does not carry into later commands; false is returned in that
     * case.
     */
    public final boolean activateImageAndReset() {
        boolean sendActiveResult = false;
        try {
            Logger.debug(TAG, String.format("<< OPCODE_DFU_CMD_ACTIVE_IMAGE_AND_RESET(0x%04X)", 5));
            sendActiveResult = sendCommand(5, null);
            Logger.info(String.format("sendOver : %b", sendActiveResult));
        } catch (DfuException exe) {
            Logger.error(String.format("Send OPCODE_DFU_CMD_SEND_OVER failed, ignore it, errorcode= 0x%04X", exe.getErrorCode()));
            errorCode = 0;
        }

        return sendActiveResult;
    }

    /**
     * Connects (retrying as configured), then builds the environment on first use or reloads it
     * once environmentReady is set. When no image file is loaded it reports 4097 through
     * handleError and returns false, which stops the upgrade loop without an exception.
     */
    public final boolean prepareDownload() throws DfuException {
        connectRemoteDevice(remoteAddress);
        notifyConnectionState(514);
        if (!environmentReady) {
            prepareOtaEnvironment();
        } else {
            reloadEnvironment();
        }

        if (imageFile == null) {
            reportError(4097);
            return false;
        }
        return true;
    }

    /**
     * Repeats connect-and-upload attempts, one second apart, until getProgress reports all images
     * sent. In work mode 0 a non-fatal error is recorded and retried once; the second failure
     * (repeatError reaching 2) sends the exception command and stops. Any non-zero work mode stops
     * on the first such error. Returns whether all images were sent.
     */
    public final boolean runUpgradeLoop() {
        int repeatError = 0;
        boolean isUpgradeFinished = false;
        do {
            boolean isConnected = isActive();
            if (!isConnected) {
                handleError(4128, true);
                break;
            }
            try {
                if (!prepareDownload()) {
                    break;
                }
                boolean mImageUploaded = prepareImageUpload();
                if (!mImageUploaded) {
                    break;
                }

                // Accumulates across passes; it is reset to 0 when an image is still pending, so
                // the total stored on finishing counts only the bytes since the last reset.
                bytesSent += getProgress().getBytesSent();
                // check if has pendding image file
                isUpgradeFinished = getProgress().isAllImagesSent();
                if (isUpgradeFinished) {
                    // no pendding image file
                    Logger.info("no pendding image file to upload.");
                    getProgress().setTotalBytesSent(bytesSent);

                    activateImageAndReset();
                    notifyProcessState(258);
                } else {
                    Logger.info("has pendding image file to upload");
                    // The pending image is handled on the next pass against pendingAddress, after
                    // waitForOtaFinish has sent start-DFU and waited for completion.
                    remoteAddress = pendingAddress;
                    isFullMode = otaWorkMode != 0;
                    bytesSent = 0;
                    waitForOtaFinish();
                }
            } catch (DfuException e) {
                Logger.error(DfuHelper.processStateToString(processState) + ", " + e.toString());
                int error = e.getErrorCode();
                // user abort or image file null
                if (error == 4128) {
                    handleError(4128, true);
                    break;
                } else if (error == 4097) {
                    handleError(4097, false);
                    break;
                } else {
                    repeatError++;
                    if (otaWorkMode != 0
                            || repeatError >= 2
                            || isFatalError(error)) {
                        sendException();
                        // cleanUp runs only in work mode 0; other modes send the exception command
                        // and go straight to handleError.
                        if (otaWorkMode == 0) {
                            cleanUp();
                        }
                        handleError(error, false);
                        break;
                    } else {
                        // Recording without breaking lets the loop sleep and retry the whole
                        // connect-and-upload sequence.
                        recordError(error);
                    }
                }
            }
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } while (!isUpgradeFinished);
        return isUpgradeFinished;
    }

    /**
     * Clears environmentReady first, so a failure partway through leaves it false and the next
     * prepareDownload rebuilds rather than reloads. It must finish before uploading because it
     * sets maxPacketSize and loads the image files.
     */
    public final void prepareOtaEnvironment() throws DfuException {
        environmentReady = false;

        notifyProcessState(517);

        try {
            Thread.sleep(1500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        notification = new Notification2(2);

        // get bulk buffer size(max_packet_size) from ic
        readBulkBufferSize();

        //init image file
        loadImageFiles();
        // A null or empty list skips preparation, but environmentReady is still set.
        if (imageFiles != null && imageFiles.size() > 0) {
            for (ImageFile mImageFile : imageFiles) {
                mImageFile.prepare();
            }
        }

        environmentReady = true;
        Logger.info("Ota Environment prepared.");
    }

    /**
     * Reads opcode 1 through readValue; a null response throws 270. maxPacketSize comes from the
     * first four data bytes read little-endian, so 00 02 00 00 gives 512. If parsing yields null
     * or fewer than four bytes, the previous maxPacketSize stays and true is still returned.
     */
    public final boolean readBulkBufferSize() throws DfuException {
        if (aborted) {
            throw new DfuException("user aborted", 4128);
        }
        Logger.info(TAG, String.format(Locale.US, "<< OPCODE_DFU_CMD_GET_BULK_BUFFER_SIZE (0x%02X)", 1));
        byte[] response = readValue(1);
        if (response == null) {
            Logger.error("readBulkBufferSize failed");
            throw new DfuException("readBulkBufferSize failed", 270);
        }

        OtaResponse bulkBufferResponse = OtaResponse.parse(response);
        if (bulkBufferResponse != null) {
            ByteBuffer buffer = ByteBuffer.wrap(bulkBufferResponse.data);
            buffer.order(ByteOrder.LITTLE_ENDIAN);
            if (buffer.remaining() >= 4) {
                maxPacketSize = buffer.getInt(0);
                Logger.info("MAX_PACKET_SIZE=" + maxPacketSize);
            }
        }

        return true;
    }

    /**
     * Sends opcode 10. Like the stop and activate commands, a failure is logged and errorCode is
     * reset rather than thrown.
     */
    public final void sendException() {
        try {
            Logger.debug(TAG, String.format("<< OPCODE_DFU_CMD_EXCEPTION(0x%04X)", 10));
            boolean sendExceptionResult = sendCommand(10, null);
            Logger.info(String.format("reset system : %b", sendExceptionResult));
        } catch (DfuException exe) {
            Logger.error(String.format("Send OPCODE_DFU_CMD_EXCEPTION failed, ignore it, errorcode= 0x%04X", exe.getErrorCode()));
            errorCode = 0;
        }
    }

    /**
     * Unlike the stop and activate commands, a false result throws 279, so the upgrade loop can
     * count it as a retryable error.
     */
    public final void sendStartDfu() throws DfuException {
        Logger.info(TAG, String.format(Locale.US, "<< OPCODE_DFU_CMD_START_DFU(0x%04X)", 3));
        boolean startDfuResult = sendCommand(3, null);
        Logger.debug(String.format("start dfu : %b", startDfuResult));

        if (!startDfuResult) {
            throw new DfuException("start dfu failed", 279);
        }
    }

    /**
     * Checks the connection, sends start-download, resynchronizes the image if progress disagrees
     * with imageUpdateOffset, then uploads imageFile between onUploadStart and onUploadFinish. On
     * a lost connection it calls handleError itself and returns false, which the loop treats as a
     * stop.
     */
    public final boolean prepareImageUpload() throws DfuException {
        boolean isConnected = isActive();
        if (!isConnected) {
            handleError(4128, true);
            return false;
        }
        notifyProcessState(526);
        Logger.debug(TAG, String.format("mOtaWorkMode=%s, ICType=%s", DfuHelper.workModeToString(otaWorkMode),
                DfuHelper.icTypeToString(getDeviceInfo().icType)));
        Logger.debug(getProgress().toString());

        sendStartDownload();

        // For example, if progress shows 0 bytes sent but imageUpdateOffset is 4096, the files are
        // reloaded and moveToOffset is called with 4096 before uploading.
        if (getProgress().getBytesSent() != imageUpdateOffset) {
            Logger.warn("mBytesSent != mImageUpdateOffset, reload image bin file");
            loadImageFiles();
            moveToOffset(imageUpdateOffset, false);
        }
        getProgress().onUploadStart();

        // firmware image buffer
        uploadFirmwareImage(imageFile);
        getProgress().onUploadFinish();

        return true;
    }

    public final void sendStartDownload() throws DfuException {
        Logger.debug(TAG, String.format("<< OPCODE_DFU_CMD_START_DOWNLOAD(0x%04X)", 2));
        boolean startDownloadResult = sendCommand(2, null);
        Logger.info(String.format("start download : %b", startDownloadResult));

        if (!startDownloadResult) {
            throw new DfuException("start download failed", 279);
        }
    }

    /**
     * Sends opcode 4; a DfuException is logged and errorCode reset, returning false.
     */
    public final boolean sendStopDfu() {
        boolean stopDfuResult = false;
        try {
            Logger.debug(TAG, String.format("<< OPCODE_DFU_CMD_STOP_DFU(0x%04X)", 4));
            stopDfuResult = sendCommand(4, null);
            Logger.info(String.format("stop dfu : %b", stopDfuResult));
        } catch (DfuException exe) {
            Logger.error(String.format("Send OPCODE_DFU_CMD_STOP_DFU failed, ignore it, errorcode= 0x%04X", exe.getErrorCode()));
            errorCode = 0;
        }

        return stopDfuResult;
    }

    /**
     * Clears otaFinished before sending start-DFU so an earlier completion cannot count for this
     * one. The wait is skipped if the flag is already set when the lock is taken, which covers
     * completion arriving between sendStartDfu and the wait. If it is still unset after at most 15
     * minutes, the exception carries errorCode when one was recorded, otherwise 4128.
     */
    public final void waitForOtaFinish() throws DfuException {
        notifyProcessState(521);
        otaFinished = false;

        sendStartDfu();

        try {
            synchronized (otaFinishLock) {
                if (!otaFinished) {
                    // An interrupt is only logged and falls through to the same otaFinished check.
                    otaFinishLock.wait(15 * 60 * 1000L);//max wait for 15 minutes
                }
            }
        } catch (InterruptedException e1) {
            e1.printStackTrace();
        }

        if (otaFinished) {
            Logger.info("usb ota finished");
        } else {
            if (errorCode != 0) {
                throw new DfuException("start dfu failed", errorCode);
            } else {
                Logger.warn("wait usb ota timeout");
                throw new DfuException("start dfu failed", 4128);
            }
        }
    }

    /**
     * Returns 0 on the first successful connect. Otherwise each failure notifies 1280 and waits
     * 1.6 s, and after maxRetryCount failures the last connect code is returned. With
     * maxRetryCount 3, connect runs at most three times; a count of 0 or less still allows one
     * attempt because the check follows the failure. Returns 4128 once isActive turns false, which
     * callers treat as an abort.
     */
    public final int connectWithRetry(String address, int maxRetryCount) {
        int connectFailCount = 0;
        int resultCode;
        while (isActive()) {
            resultCode = connect(address);
            if (resultCode == 0) {
                return resultCode;
            } else if ((resultCode & ~0x800) != 133) {
                // 133 is GATT_ERROR, with or without the 0x800 flag
                disconnect();
            } else {
                Logger.warn(TAG, "connect fail with GATT_ERROR, do not need disconnect");
            }
            connectFailCount++;
            notifyConnectionState(1280);
            try {
                Thread.sleep(1600);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (connectFailCount >= maxRetryCount) {
                return resultCode;
            }
        }
        return 4128;
    }

    /**
     * The base release runs first, then stop-DFU is sent with any failure ignored.
     */
    @Override
    public void release() {
        super.release();
        sendStopDfu();
    }

    /**
     * Sends the image in packets of up to maxPacketSize while uploadComplete is false, checking
     * aborted before each packet, so an abort takes effect between packets. The first packet
     * carries the image's 12-byte header followed by image data; later packets are filled directly
     * by readBytes. The loop also ends by break when nothing is left to read and progress says the
     * image is sent.
     */
    public final void uploadFirmwareImage(ImageFile mImageFile) throws DfuException {
        Logger.info(String.format(Locale.US, "uploadFirmwareImage: %s",
                DfuHelper.workModeToString(otaWorkMode)));
        errorCode = 0;
        uploadComplete = false;

        byte[] buffer = new byte[maxPacketSize];
        int size;
        int readPos;

        boolean isOperationFirstSend = true;
        while (!uploadComplete) {
            if (aborted) {
                throw new DfuException("user aborted", 4128);
            }

            if (null != progressListener) {
                progressListener.onPacketStart();
            }
            readPos = 0;
            Logger.debug(getProgress().toString());
            try {
                if (isOperationFirstSend) {
                    // copy the 12-byte header first
                    final int OPERATION_SIZE = 12;
                    System.arraycopy(mImageFile.getHeader(), 0, buffer, 0,
                            OPERATION_SIZE);
                    readPos = OPERATION_SIZE;
                    // fill the rest of the first packet with image data
                    byte[] tempBytes = new byte[maxPacketSize - readPos];
                    // With a maxPacketSize of 512, up to 500 image bytes follow the header, making
                    // a full first packet 512 bytes.
                    int tempSize = mImageFile.readBytes(tempBytes, maxPacketSize - readPos);
                    if (tempSize > 0) {
                        System.arraycopy(tempBytes, 0, buffer, OPERATION_SIZE, tempSize);
                        readPos += tempSize;
                    }
                    Logger.debug("buffer 2:" + HexUtil.toHexString(buffer));
                    isOperationFirstSend = false;
                    //count operation bytes
                    getProgress().addOperationBytes(OPERATION_SIZE);
                    getProgress().setOffset(0);

                } else {
                    size = mImageFile.readBytes(buffer, maxPacketSize);
                    readPos += size;
                }
                //increase the robustness for reading bytes exceed end of file .
                if (getProgress().getRemainingBytes() < maxPacketSize) {
                    Logger.debug(TAG, "reach the end of the file, only read some");
                    // For example, with 100 bytes remaining and a 512-byte packet, only 100 bytes
                    // are sent, whatever readBytes returned.
                    readPos = getProgress().getRemainingBytes();
                }
                // Zero or negative means nothing to send: before the image is fully sent it is a
                // read failure (257), afterwards it ends the loop without writing.
                if (readPos <= 0) {
                    if (!getProgress().isImageSent()) {
                        Logger.error("Error while reading file with size: " + readPos);
                        throw new DfuException("Error while reading file", 257);
                    } else {
                        Logger.verbose("image file has already been send over");
                        break;
                    }
                }
            } catch (IOException e) {
                throw new DfuException("Error while reading file", 257);
            }

            // Only a successful write adds to the sent-byte count and updates progress.
            final boolean result = writePacket(buffer, readPos, false);
            if (result) {
                //count image bytes
                getProgress().addBytesSent(readPos);
                // update progress
                updateProgress();
            }
            if (null != progressListener) {
                progressListener.onPacketSent();
            }
        }
    }

    /**
     * Once aborted is set, any code is reported as 4128, and sendEvent(260) is sent only for other
     * codes. After closing the image stream, recording the error and calling listener.onError, it
     * sets aborted. So handleError(279, false) followed by handleError(257, false) reports 279 and
     * then 4128.
     */
    public final void handleError(int error, boolean sendException) {
        if (aborted) {
            error = 4128;
        }
        if (error != 4128) {
            sendEvent(260, true);
        }
        Logger.info(TAG, String.format("error = 0x%04X", error));

        if (sendException) {
            sendException();
        }
        //close input stream if need
        closeStream((InputStream) imageFile);

        recordError(error);
        if (listener != null) {
            listener.onError(error);
        }
        aborted = true;
    }

    /**
     * Runs connectWithRetry up to twice, each time with the configured retry count. The second
     * round is skipped when the first returns 4128. A non-zero result from the second round throws
     * with that code, and the message says aborted when the code is 4128.
     */
    public final void connectRemoteDevice(String address) throws DfuException {
        if (aborted) {
            throw new DfuException("user aborted", 4128);
        }
        notifyProcessState(516);
        int connectState = connectWithRetry(address, getConfig().getRetryCount());
        if (connectState != 0) {
            if (connectState == 4128) {
                throw new DfuException("aborted, connectRemoteDevice failed", connectState);
            }
            connectState = connectWithRetry(address, getConfig().getRetryCount());
            if (connectState != 0) {
                if (connectState == 4128) {
                    throw new DfuException("aborted, connectRemoteDevice failed", connectState);
                } else {
                    throw new DfuException("connectRemoteDevice failed", connectState);
                }
            }
        }
    }

    /**
     * Reports without sending the exception command.
     */
    public final void reportError(int error) {
        handleError(error, false);
    }

    /**
     * Clears errorCode, readResponse and readCallbackReceived before sending, so values from an
     * earlier read cannot satisfy this one. It waits up to 15 s on readLock only when lastOpcode
     * is 514 and neither an error nor the callback has arrived. An interrupt sets 259, and no
     * callback and no error afterwards sets 261. If sendRequest returns false there is no wait,
     * and the cleared readResponse is returned unless errorCode was set meanwhile.
     */
    public final byte[] readValue(int operation) throws DfuException {
        errorCode = 0;
        readResponse = null;
        readCallbackReceived = false;
        final boolean result = getTransport().sendRequest(operation, null);
        if (result) {
            // wait for the read callback
            synchronized (readLock) {
                try {
                    if (errorCode == 0 && !readCallbackReceived
                            && lastOpcode == 514) {
                        readLock.wait(15000);
                    }
                } catch (final InterruptedException e) {
                    Logger.error("mCharacteristicReadCalledLock Sleeping interrupted,e:" + e);
                    errorCode = 259;
                }
            }

            if (errorCode == 0 && !readCallbackReceived) {
                Logger.info(TAG, "read value but no callback");
                errorCode = 261;
            }
        }

        // Check whether an error occurred
        if (errorCode != 0) {
            throw new DfuException("Error while send command", errorCode);
        }
        return readResponse;
    }

    /**
     * Marks the handler initialized only after the base initialize has finished.
     */
    @Override
    public void initialize() {
        super.initialize();
        initialized = true;
        Logger.info("initialize success");
    }

    /**
     * Thread entry point. A non-zero checkInitialization result is reported and returns at once,
     * skipping the final log and state check. Otherwise it copies pendingAddress and the work
     * mode, runs the loop and closes the image stream. Any exception is reported as error 0, and a
     * final process state of 525 is turned into a 259 notification.
     */
    @Override
    public void run() {
        super.run();
        try {
            setName("UsbDfuTask");
            Logger.verbose("UsbDfuTask running...");
            int initResult = checkInitialization();
            if (initResult != 0) {
                reportError(initResult);
                return;
            }
            notifyProcessState(514);
            remoteAddress = pendingAddress;
            isFullMode = otaWorkMode != 0;
            runUpgradeLoop();
            // close image file when upgrade finishes
            closeStream((InputStream) imageFile);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error(e.toString());
            reportError(0);
        }
        Logger.info(TAG, "DfuThread stopped");
        if (processState == 525) {
            notifyProcessState(259);
        }
    }
}
