/*
 * Runs a firmware update through the Nordic DFU library and reconnects the device afterwards. The
 * constructor derives two addresses that differ by one: the normal address and the DFU address. It
 * then registers a progress listener. startDfu either writes a DFU-mode command and scans for the
 * DFU address once the write succeeds, or scans directly when the device is not connected; a scan
 * hit on the DFU address starts DfuService with the firmware zip. Completion, abort and library
 * errors call cleanup, which clears the static instance, scans for the normal address so a hit can
 * schedule a reconnect, and unregisters the listener. setProgressListener must be called first,
 * because progress paths call the listener without a null check.
 */
package com.android.mltcode.blecorelib.encode;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.mltcode.blecorelib.cmd.Command;
import com.android.mltcode.blecorelib.imp.CmdHandler;
import com.android.mltcode.blecorelib.imp.Device;
import com.android.mltcode.blecorelib.listener.OnProgerssListener;
import com.android.mltcode.blecorelib.listener.OnReplyCallback;
import com.android.mltcode.blecorelib.listener.WristScannerListener;
import com.android.mltcode.blecorelib.manager.DataManager;
import com.android.mltcode.blecorelib.mode.ErrorCode;
import com.android.mltcode.blecorelib.ota.DfuService;
import com.android.mltcode.blecorelib.scanner.BluetoothDeviceFilter;
import com.android.mltcode.blecorelib.scanner.ExtendedBluetoothDevice;
import com.android.mltcode.blecorelib.scanner.Scanner;
import com.android.mltcode.blecorelib.utils.Arrays;
import com.android.mltcode.blecorelib.utils.DebugLogger;

import java.util.List;
import java.util.Locale;

import no.nordicsemi.android.dfu.DfuProgressListener;
import no.nordicsemi.android.dfu.DfuServiceInitiator;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;

public class DfuUpdate implements WristScannerListener {
    /**
     * Set by each constructor and cleared by cleanup or a failed DFU-mode write, so getInstance
     * returns null once an update has ended.
     */
    private static DfuUpdate instance;
    private Device device;
    private String dfuAddress, originalAddress;
    private Context context;
    private OnProgerssListener progressListener;
    private Uri firmwareUri;
    /**
     * Makes startScan ignore requests while a scan runs; reset when the filter matches or the scan
     * fails.
     */
    private boolean scanning;
    private DfuProgressListener dfuListener = new DfuProgressListener() {
        @Override
        public void onDeviceConnecting(String deviceAddress) {
            DebugLogger.d("DfuUpdate", "onDeviceConnecting :" + deviceAddress);
        }

        @Override
        public void onDeviceConnected(String deviceAddress) {
            DebugLogger.d("DfuUpdate", "onDeviceConnected :" + deviceAddress);
            // Start is reported when the DFU target connects, not when startDfu is called.
            progressListener.start();
        }

        @Override
        public void onDfuProcessStarting(String deviceAddress) {
            DebugLogger.d("DfuUpdate", "onDfuProcessStarting :" + deviceAddress);
        }

        @Override
        public void onDfuProcessStarted(String deviceAddress) {
            DebugLogger.d("DfuUpdate", "onDfuProcessStarted :" + deviceAddress);
        }

        @Override
        public void onEnablingDfuMode(String deviceAddress) {
            DebugLogger.d("DfuUpdate", "onEnablingDfuMode :" + deviceAddress);
        }

        @Override
        public void onProgressChanged(String deviceAddress, int percent, float speed, float avgSpeed, int currentPart, int partsTotal) {
            DebugLogger.d("DfuUpdate", "onProgressChanged :" + deviceAddress + " percent :" + percent);
            // Only the percent is passed on; speeds and part counts are just logged.
            progressListener.onProgress(percent);
        }

        @Override
        public void onFirmwareValidating(String deviceAddress) {
            DebugLogger.d("DfuUpdate", "onFirmwareValidating :" + deviceAddress);
        }

        @Override
        public void onDeviceDisconnecting(String deviceAddress) {
            DebugLogger.d("DfuUpdate", "onDeviceDisconnecting :" + deviceAddress);
        }

        @Override
        public void onDeviceDisconnected(String deviceAddress) {
            DebugLogger.d("DfuUpdate", "onDeviceDisconnected :" + deviceAddress);
        }

        @Override
        public void onDfuCompleted(String deviceAddress) {
            DebugLogger.d("DfuUpdate", "onDfuCompleted :" + deviceAddress);
            // finish is reported before cleanup starts the rescan for the normal address.
            progressListener.finish();
            cleanup();
        }

        @Override
        public void onDfuAborted(String deviceAddress) {
            DebugLogger.d("DfuUpdate", "onDfuAborted :" + deviceAddress);
            // An abort only cleans up and reports nothing to progressListener.
            cleanup();
        }

        @Override
        public void onError(String deviceAddress, int error, int errorType, String message) {
            DebugLogger.d("DfuUpdate", "onError :" + deviceAddress + " error :" + error + " errorType :" + errorType + " message :" + message);
            // Every library error is reported as FIREWARE_SEND_ERROR with the library's message.
            progressListener.fail(ErrorCode.FIREWARE_SEND_ERROR, message);
            cleanup();
        }
    };
    private OtaCommandCallback commandCallback = new OtaCommandCallback();

    public DfuUpdate(Device device, Uri firmwareUri) {
        instance = this;
        this.device = device;
        this.firmwareUri = firmwareUri;
        this.dfuAddress = resolveAddress();
        context = device.getContext();
        DfuServiceListenerHelper.registerProgressListener(context, dfuListener);
    }

    /**
     * Treats the colon-separated address as one hex number, adds offset, left-pads to 12 digits,
     * upper-cases, and reinserts colons. Example: an address ending 00:FF with offset 1 ends
     * 01:00, because the carry moves into the next byte. An empty or null address returns null.
     */
    private String offsetAddress(String address, int offset) {
        String result = null;
        if (!TextUtils.isEmpty(address)) {
            result = "";
            long value = Long.parseLong(address.replaceAll(":", ""), 16) + offset;
            String hexString = Long.toHexString(value);
            int length = hexString.length();
            if (length < 12) {
                for (int i = 0, count = 12 - length; i < count; i++) {
                    hexString = "0" + hexString;
                }
            }
            String hexString1 = hexString.toUpperCase(Locale.ENGLISH);
            for (int i = 0; i < 6; i++) {
                result += hexString1.substring(i * 2, (i + 1) * 2);
                if (i != 5)
                    result += ":";
            }
        }
        return result;
    }

    private void startScan(final String address) {
        DebugLogger.d("DfuUpdate", "startScanBle address=" + address);
        // A call while a scan is running does nothing, so cleanup's rescan is skipped if an
        // earlier scan never matched.
        if (scanning) return;
        if (TextUtils.isEmpty(address)) {
            progressListener.fail(ErrorCode.NONE, "address is null");
            return;
        }
        scanning = true;
        Scanner.getInstance().startScan2(new BluetoothDeviceFilter() {
            @Override
            public boolean accept(ExtendedBluetoothDevice device) {
                // Accepts only the exact address; a match stops the scan and clears scanning so
                // the next startScan can run.
                boolean rt = address.equals(device.address);
                if (rt) {
                    Scanner.getInstance().stopScan2();
                    scanning = false;
                }
                return rt;
            }
        }, this);
    }

    private String resolveAddress() {

        String deviceAddress = device.getDeviceAddress();

        // A saved name of DfuTarg, the same name given to the DFU service below, means the current
        // address is the DFU one and the normal address is one lower. Otherwise the current
        // address is the normal one and the DFU address is one higher.
        if ("DfuTarg".equals(device.getSavedName())) {
            originalAddress = offsetAddress(deviceAddress, -1);
            return deviceAddress;
        } else {
            originalAddress = deviceAddress;
            return offsetAddress(deviceAddress, 1);
        }
    }

    public static DfuUpdate getInstance() {
        return instance;
    }

    private boolean isServiceRunning() {
        // onScanSuccess relies on this check so that a repeated scan hit does not start a second
        // update.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> services = am.getRunningServices(Integer.MAX_VALUE);
        for (ActivityManager.RunningServiceInfo serviceInfo : services) {
            if (DfuService.class.getName().equals(serviceInfo.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public void abort() {
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(context);
        Intent pauseAction = new Intent("no.nordicsemi.android.dfu.broadcast.BROADCAST_ACTION");
        // 2: 中止 DFU
        pauseAction.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_ACTION", 2);
        manager.sendBroadcast(pauseAction);
        context.stopService(new Intent(context, DfuService.class));
        // Cleanup runs right away, without waiting for onDfuAborted.
        cleanup();
    }

    public void setProgressListener(OnProgerssListener l) {
        this.progressListener = l;
    }

    public void cleanup() {
        instance = null;
        // Scanning for originalAddress lets onScanSuccess call scheduleReconnect when the device
        // returns in normal mode.
        startScan(originalAddress);
        DfuServiceListenerHelper.unregisterProgressListener(context, dfuListener);
    }

    public void startDfu() {
        // A connected device is first switched to DFU mode by a write on the D3 write
        // characteristic, and OtaCommandCallback scans once it succeeds. A disconnected device is
        // searched for directly at dfuAddress.
        if (device.isConnected()) {
            Command command = Command.newInstance();
            command.serviceUUID = CmdManager.serviceUuid;
            command.characteristicUUID = CmdManager.writeUuid;
            command.type = Command.CommandType.WRITE;
            command.tag = "tag_dfu_mode";
            command.data = DataManager.getDfuModeBytes(true);
            device.sendCmd(commandCallback, command);
        } else {
            startScan(dfuAddress);
        }
    }

    @Override
    public void onScanFailure(String type) {
        // Clears scanning so a later startScan is not blocked.
        scanning = false;
        progressListener.fail(ErrorCode.NONE, "scan failure " + type);
    }

    @Override
    public void onScanSuccess(ExtendedBluetoothDevice d) {
        DebugLogger.d("DfuUpdate", "onScanSuccess");
        // Only the two addresses from resolveAddress are acted on; any other device is ignored.
        if (dfuAddress.equals(d.address)) {
            if (isServiceRunning()) return;
            // Allows buttonless secure DFU, names the target DfuTarg, and disables forced DFU, the
            // foreground service, packet receipt notifications and bond keeping.
            DfuServiceInitiator starter = new DfuServiceInitiator(dfuAddress)
                    .setUnsafeExperimentalButtonlessServiceInSecureDfuEnabled(true)
                    .setDeviceName("DfuTarg")
                    .setForceDfu(false)
                    .setForeground(false)
                    .setPacketsReceiptNotificationsEnabled(false)
                    .setKeepBond(false);
            starter.setZip(firmwareUri);
            starter.start(context, DfuService.class);

        } else if (originalAddress.equals(d.address)) {
            // The normal address reappearing after cleanup hands reconnection to the device.
            device.scheduleReconnect();
        }
    }

    @Override
    public void onScannerStatus(ScannerStatus status) {

    }

    private final class OtaCommandCallback implements OnReplyCallback {

        @Override
        public void success(CmdHandler handler, Command packet, Object rsp) {

            // Only the DFU-mode write is handled: its response is cast to byte[] for the log, then
            // the scan for dfuAddress starts.
            if (packet.tag.equals("tag_dfu_mode")) {
                DebugLogger.d("DfuUpdate", "read =========> " + Arrays.bytesToHexString((byte[]) rsp, "-"));
                startScan(dfuAddress);
            }

        }

        @Override
        public boolean timeout(CmdHandler handler, Command packet) {
            DebugLogger.d("DfuUpdate", "timeout : " + Arrays.bytesToHexString(packet.data, ":"));

            // A timed-out DFU-mode write fails with TIME_OUT and releases the instance and
            // listener, but unlike cleanup it starts no rescan.
            if (packet.tag.equals("tag_dfu_mode")) {
                progressListener.fail(ErrorCode.TIME_OUT, "update timeout!");
                instance = null;
                DfuServiceListenerHelper.unregisterProgressListener(context, dfuListener);
            }
            return false;
        }

        @Override
        public void error(CmdHandler handler, Command packet, String errorMsg) {
            DebugLogger.d("DfuUpdate", "error packet : " + packet.tag + " errorMsg : " + errorMsg);

            // A send error ends the update like a timeout does, but reports FIREWARE_SEND_ERROR.
            if (packet.tag.equals("tag_dfu_mode")) {
                progressListener.fail(ErrorCode.FIREWARE_SEND_ERROR, "send error");
                instance = null;
                DfuServiceListenerHelper.unregisterProgressListener(context, dfuListener);
            }
        }
    }

}
