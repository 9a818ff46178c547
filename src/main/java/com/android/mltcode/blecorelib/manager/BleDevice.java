/*
 * Acts as a process-wide facade over a Device set by initBleDevice. Most operations first check
 * that the Device is set. If it is not, they return, return null or report ErrorCode.NONE, and
 * otherwise they delegate to the Device. Writes get the default service UUID, write characteristic
 * and WRITE type. isSyncCmd then routes framed commands in one code range through the Device's
 * SyncCmdQueue and sends all others directly. startOta chains a firmware download and its
 * installation, forwarding each phase to an OnOtaListener tagged DOWNLOAD or UPDATEOTA. Data and
 * auto-connect events from the device side are forwarded to the listeners registered here.
 */
package com.android.mltcode.blecorelib.manager;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.android.mltcode.blecorelib.bean.DeviceBean;
import com.android.mltcode.blecorelib.bean.MusicInfo;
import com.android.mltcode.blecorelib.cmd.Command;
import com.android.mltcode.blecorelib.decode.BandD3Decoder;
import com.android.mltcode.blecorelib.encode.CmdManager;
import com.android.mltcode.blecorelib.encode.UIupdate;
import com.android.mltcode.blecorelib.imp.Device;
import com.android.mltcode.blecorelib.listener.BleDataListener;
import com.android.mltcode.blecorelib.listener.IAutoConnectListener;
import com.android.mltcode.blecorelib.listener.IConnectListener;
import com.android.mltcode.blecorelib.listener.OnCheckOtaListener;
import com.android.mltcode.blecorelib.listener.OnOtaListener;
import com.android.mltcode.blecorelib.listener.OnProgerssListener;
import com.android.mltcode.blecorelib.listener.OnQueryListener;
import com.android.mltcode.blecorelib.listener.OnReplyCallback;
import com.android.mltcode.blecorelib.listener.OnResultListener;
import com.android.mltcode.blecorelib.mode.ErrorCode;
import com.android.mltcode.blecorelib.mode.OtaType;
import com.android.mltcode.blecorelib.mode.ResultMode;
import com.android.mltcode.blecorelib.mode.UpdateType;
import com.android.mltcode.blecorelib.settings.Settings;
import com.android.mltcode.blecorelib.utils.ContextUtil;
import com.android.mltcode.blecorelib.utils.DebugLogger;

import java.util.List;

public class BleDevice implements IBleDevice {

    /**
     * Null until initBleDevice runs; while null, most calls log and return or report an error.
     */
    private Device mDevice;
    /**
     * Not assigned in this class; getDeviceInfo refreshes its name and address from mDevice when
     * both are set.
     */
    public DeviceBean mDeviceBean;
    /**
     * Lazily created singleton, guarded by mLock.
     */
    private static BleDevice mBleDevice;
    private static Object mLock = new Object();
    /**
     * CHANNEL_ID and PRODUCT_ID are filled from the application's manifest meta-data in
     * initBleDevice.
     */
    private String CHANNEL_ID;
    private String PRODUCT_ID;
    /**
     * Manager of the install phase of startOta; null until the download finishes, so a cancel
     * reaches whichever phase is running.
     */
    IUpdateManager updateManager;
    /**
     * Set to OTA by checkOtaVersion and passed to downloadFirmware; still null if checkOtaVersion
     * was never called.
     */
    private UpdateType updateType;
    private BleDataListener listener;
    private IAutoConnectListener autoConnectListener;

    /**
     * Returns true when no Device is set and logs the current Device either way.
     */
    private boolean DeviceIsEmpety(){
        if(mDevice == null){
            DebugLogger.e("DeviceManager","Device is null");
            return true;
        }else{
            DebugLogger.e("DeviceManager","Device == " + mDevice);
        }
        return false;
    }

    public static BleDevice getBleDevice() {
        // The lock makes concurrent first calls create a single instance.
        synchronized (mLock) {
            if (mBleDevice == null) {
                mBleDevice = new BleDevice();
            }
        }
        return mBleDevice;
    }

    @Override
    public void checkOtaVersion(int type, boolean forceUpdate, OnCheckOtaListener listener) {
        // The type argument is ignored.
        checkOtaVersion(forceUpdate, listener);
    }

    @Override
    public void checkOtaVersion(boolean forceUpdate, OnCheckOtaListener listener) {
        // Recorded before the device check, so the download type is set even when no device exists
        // yet.
        updateType = UpdateType.OTA;
        if(DeviceIsEmpety()){
            return;
        }
        mDevice.checkOta(forceUpdate, listener);
    }

    @Override
    public void connect(BluetoothDevice device) {
        if(DeviceIsEmpety()){
            return;
        }
        // Connects with the Device's own GATT callback, so connection events flow back into that
        // Device.
        mDevice.connect(device, mDevice.getGattCallback());
    }

    @Override
    public void connect(String mac) {
        if(DeviceIsEmpety()){
            return;
        }
        mDevice.connect(mac, mDevice.getGattCallback());
    }

    @Override
    public void controlMusic(MusicInfo mode, boolean isControlTel, OnResultListener listener) {
        if(DeviceIsEmpety()){
            DebugLogger.e("BleDevice","device is null!!!");
            if(listener != null){
                listener.onError(ErrorCode.NONE,ErrorCode.NONE.getMessage());
            }
            return;
        }
        mDevice.sendMusic(mode, isControlTel, listener);
    }

    @Override
    public void disconnect() {
        if(DeviceIsEmpety()){
            return;
        }
        mDevice.disconnect();
    }

    @Override
    public IUpdateManager downloadOtaFile(final OnProgerssListener listener) {
        // With no device, listener is called without a null check, so it must be non-null here.
        if(!DeviceIsEmpety()){
            return mDevice.downloadFirmware(updateType, listener);
        }else {
            listener.fail(ErrorCode.NONE,"device is null");
            return null;
        }
    }

    @Override
    public DeviceBean getDeviceInfo() {
        // Name and address come from the live Device each call; without a Device the bean is
        // returned as last stored, or null.
        if(mDeviceBean != null && mDevice != null){
            mDeviceBean.setName(mDevice.getSavedName());
            mDeviceBean.setAddress(mDevice.getDeviceAddress());
        }
        return mDeviceBean;
    }

    @Override
    public DeviceStatus getStatus() {
        if(!DeviceIsEmpety()){
            return mDevice.getDeviceStatus();
        }
        // Null means no device is set, not a disconnected state.
        return null;
    }

    @Override
    public void getWeather(Context context, boolean isTuesday, String province, String city, String area, OnResultListener listener) {
        if(!DeviceIsEmpety()){
            // Checked only after the device check, so a missing device reports NONE before an
            // offline network reports NETWORK_UNAVAILABLE.
            if (!ContextUtil.isNetworkConnected(context)) {
                DebugLogger.e("BleDevice","network unavailable!!!");
                if(listener != null){
                    listener.onError(ErrorCode.NETWORK_UNAVAILABLE,ErrorCode.NETWORK_UNAVAILABLE.getMessage());
                }
                return;
            }
            mDevice.queryWeather(isTuesday, city, area, province, listener);
        }else {
            DebugLogger.e("BleDevice","device is null!!!");
            if(listener != null){
                listener.onError(ErrorCode.NONE,ErrorCode.NONE.getMessage());
            }
        }
    }

    /**
     * Must run before the device operations, which otherwise find mDevice null. A missing package
     * or meta-data leaves both IDs as they were, null on the first call.
     */
    public Device initBleDevice(Context context) {
        mDevice = Device.getInstance(context);
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo != null) {
                if (appInfo.metaData != null) {
                    CHANNEL_ID = appInfo.metaData.getString("CHANNEL_ID");
                    PRODUCT_ID = appInfo.metaData.getString("PRODUCT_ID");
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return mDevice;
    }

    public void onAutoConnectStateChange(boolean isAutoConnect, int state){

        if (autoConnectListener != null) {
            // Forwards only when a listener was stored by setAutoConnect.
            autoConnectListener.onAutoConnectStateChange(isAutoConnect, state);
        }
    }

    public void onDataCallback(Callback data) {

        if (listener != null) {
            listener.onDataCallback(data);

        } else {
            // Without a registered listener, the data is dropped after logging.
            DebugLogger.e("BleDataListener", "listener is null");
        }
    }

    @Override
    public IUpdateManager otaUpdate(final OnProgerssListener listener) {
        if(!DeviceIsEmpety()){
            return mDevice.startOta(listener);
        }else {
            listener.fail(ErrorCode.NONE,"device is null");
            return null;
        }
    }

    @Override
    public void otaUpdateByFile(final byte[] otaByte, final OnProgerssListener listener) {

        // Rejects a second file update with "upgrading" while the current updater is not idle;
        // this path does not check mDevice.
        if (UIupdate.getInstance() != null && !UIupdate.getInstance().isIdle()) {
            listener.fail(ErrorCode.NONE,"upgrading");
            return;
        }

        // The updater is created around this BleDevice and the raw firmware bytes.
        UIupdate updater = UIupdate.getInstance().create(this, otaByte);
        updater.setListener(listener);

        updater.start();
    }

    @Override
    public void queryNameByMac(Context context, List<String> macList, String token, OnQueryListener listener) {
        // Checks run in order: device, network, then the MAC list, and each failure stops before
        // any query.
        if(DeviceIsEmpety()){
            DebugLogger.e("BleDevice","device is null!!!");
            if(listener != null){
                listener.onError(ErrorCode.NONE,ErrorCode.NONE.getMessage());
            }
            return;
        }

        if (!ContextUtil.isNetworkConnected(context)) {
            DebugLogger.e("BleDevice","network unavailable!!!");
            if(listener != null){
                listener.onError(ErrorCode.NETWORK_UNAVAILABLE, ErrorCode.NETWORK_UNAVAILABLE.getMessage());
            }
            return;
        }

        if(macList == null || macList.size() <= 0){
            if(listener != null){
                listener.onError(ErrorCode.NONE,"MAC is empty!");
            }
            return;
        }

        // Joins the MACs with commas and drops the trailing one. For example, ["AA","BB"] builds
        // "AA,BB," and then yields "AA,BB". The empty-list check above keeps substring from seeing
        // length 0.
        StringBuffer buffer = new StringBuffer();
        for(int i=0; i<macList.size(); i++){
            buffer.append(macList.get(i)).append(",");
        }
        String macs = buffer.substring(0, buffer.length()-1);
        mDevice.queryDevices(macs, token, listener);
    }

    @Override
    public void registerConnectListener(IConnectListener listener) {
        if(DeviceIsEmpety()){
            return;
        }
        // Without a device, the listener is silently not registered.
        mDevice.setConnectListener(listener);
    }

    @Override
    public void registerDataListenr(BleDataListener listener) {

        // Stored without a device check and replaces any earlier listener.
        this.listener = listener;
    }

    /**
     * Sends raw bytes without a response on the default write characteristic, always bypassing the
     * sync queue through writeDataByUpdate.
     */
    public void sendUIBytes(byte[] data) {

        Command cmd = Command.newInstance();
        cmd.serviceUUID = CmdManager.serviceUuid;
        cmd.characteristicUUID = CmdManager.writeUuid;
        cmd.type = Command.CommandType.WRITE_NO_RESPONSE;
        cmd.data = data;
        cmd.tag = "sendUIBytes";
        writeDataByUpdate(cmd);

    }

    @Override
    public void setAutoConnect(boolean isAuto, int count, IAutoConnectListener listener) {

        autoConnectListener = listener;
        // The flag and count are persisted in Settings, but the listener is kept in memory only.
        Settings.getInstance().putBoolean("key_auto_connect", isAuto);
        Settings.getInstance().putInt("key_auto_connect_cout", count);
    }

    @Override
    public IUpdateManager startDfuUpdate(Uri uri, final OnOtaListener listener) {
        if(!DeviceIsEmpety()){
            // Adapts progress events to OnOtaListener, tagging every event UPDATEOTA and reporting
            // a cancel as cancelDownload with SUCCESS.
            return mDevice.startNordicDfuOta(uri, new OnProgerssListener() {

                @Override
                public void cancel() {
                    listener.cancelDownload(OtaType.UPDATEOTA,ResultMode.SUCCESS);
                }

                @Override
                public void fail(ErrorCode mode, String msg) {
                    listener.fail(OtaType.UPDATEOTA,mode,msg);
                }

                @Override
                public void finish() {
                    listener.finish(OtaType.UPDATEOTA);
                }

                @Override
                public void onProgress(float progress) {
                    listener.onProgress(OtaType.UPDATEOTA,progress);
                }

                @Override
                public void start() {
                    listener.start(OtaType.UPDATEOTA);
                }
            });
        }else {
            listener.fail(OtaType.UPDATEOTA, ErrorCode.NONE,"device is null");
            return null;
        }
    }

    @Override
    public IUpdateManager startOta(final OnOtaListener listener) {
        // Cleared so that a cancel before the download finishes goes to the download manager.
        updateManager = null;
        // downLoadManager is null when no device is set; the failure has already been reported to
        // listener as DOWNLOAD.
        final IUpdateManager downLoadManager = downloadOtaFile(new OnProgerssListener() {
            @Override
            public void cancel() {
                listener.cancelDownload(OtaType.DOWNLOAD, ResultMode.SUCCESS);
            }

            @Override
            public void fail(ErrorCode mode, String msg) {
                listener.fail(OtaType.DOWNLOAD,mode, msg);
            }

            @Override
            public void finish() {
                listener.finish(OtaType.DOWNLOAD);
                // Installation starts only from the download's finish callback, so the two phases
                // never overlap.
                updateManager = otaUpdate(new OnProgerssListener() {
                    @Override
                    public void cancel() {
                        listener.cancelDownload(OtaType.UPDATEOTA,ResultMode.SUCCESS);
                    }

                    @Override
                    public void fail(ErrorCode mode, String msg) {
                        listener.fail(OtaType.UPDATEOTA, mode, msg);
                    }

                    @Override
                    public void finish() {
                        listener.finish(OtaType.UPDATEOTA);
                    }

                    @Override
                    public void onProgress(float progress) {
                        listener.onProgress(OtaType.UPDATEOTA,progress);
                    }

                    @Override
                    public void start() {
                        listener.start(OtaType.UPDATEOTA);
                    }
                });
            }

            @Override
            public void onProgress(float progress) {
                listener.onProgress(OtaType.DOWNLOAD, progress);
            }

            @Override
            public void start() {
                listener.start(OtaType.DOWNLOAD);
            }
        });
        // The handle picks its target when cancel is called: the install manager once it exists,
        // otherwise the download manager; if both are null it does nothing.
        return new IUpdateManager() {
            @Override
            public void cancelDownloadOta() {
                if(updateManager != null){
                    updateManager.cancelDownloadOta();
                }else if(downLoadManager != null){
                    downLoadManager.cancelDownloadOta();
                }
            }
        };
    }

    @Override
    public void writeData(Command cmd) {
        if(DeviceIsEmpety()){
            return;
        }
        // Defaults fill only null fields, so values set by the caller win; the Command passed in
        // is modified in place.
        if (cmd.serviceUUID == null) {
            cmd.serviceUUID = CmdManager.serviceUuid;
        }
        if (cmd.characteristicUUID == null) {
            cmd.characteristicUUID = CmdManager.writeUuid;
        }
        if (cmd.type == null) {
            cmd.type = Command.CommandType.WRITE;
        }
        // Sync-range commands wait their turn in the Device's queue; others go straight to
        // writeCmd.
        if (isSyncCmd(cmd.data)) {
            mDevice.syncQueue.postCommand(cmd);
        } else {
            mDevice.writeCmd(cmd);
        }
    }

    @Override
    public void writeData(OnReplyCallback callback, Command cmd) {
        if(DeviceIsEmpety()){
            return;
        }
        if (cmd.serviceUUID == null) {
            cmd.serviceUUID = CmdManager.serviceUuid;
        }
        if (cmd.characteristicUUID == null) {
            cmd.characteristicUUID = CmdManager.writeUuid;
        }
        if (cmd.type == null) {
            cmd.type = Command.CommandType.WRITE;
        }
        if (isSyncCmd(cmd.data)) {
            // The callback is carried on the command because the queue executes cmd.callback; the
            // direct path passes it separately.
            cmd.callback = callback;
            mDevice.syncQueue.postCommand(cmd);
        } else {
            mDevice.writeCmd(callback, cmd);
        }
    }

    @Override
    public void writeDataByUpdate(Command cmd) {
        if(DeviceIsEmpety()){
            return;
        }
        if (cmd.serviceUUID == null) {
            cmd.serviceUUID = CmdManager.serviceUuid;
        }
        if (cmd.characteristicUUID == null) {
            cmd.characteristicUUID = CmdManager.writeUuid;
        }
        if (cmd.type == null) {
            cmd.type = Command.CommandType.WRITE;
        }
        DebugLogger.d("BLEDevice", "writeDataByUpdate");
        // Always written directly, never through the sync queue.
        mDevice.writeCmd(cmd);
    }

    /**
     * Returns true only for frames of at least 6 bytes that start with the decoder header and have
     * byte 3 between 0x20 and 0x29. Bytes are signed, so byte 3 values of 0x80 and up are negative
     * and fail the lower bound. For example, a 6-byte frame with header and 0x25 at index 3 is
     * synchronous.
     */
    private boolean isSyncCmd(byte[] data) {

        if (data == null) {
            return false;
        }

        if (data.length < 6) {
            return false;
        }

        if (data[0] != BandD3Decoder.header) {
            return false;
        }

        if (data[3] < 0x20) {
            return false;
        }

        if (data[3] > 0x29) {
            return false;
        }

        // command 0x20 with a zero byte at index 6 bypasses the sync queue
        if (data[3] == 0x20 && data.length > 6 && data[6] == 0x00) {
            return false;
        }

        return true;
    }
}
