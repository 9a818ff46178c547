/*
 * Controls one BLE peripheral and adapts the library's command, update and network features to it.
 * A connect request becomes a CONNECT message on a main-thread Handler, which opens the GATT link.
 * STATE_CONNECTED posts NOACTION, which starts service discovery behind a 20-second timeout.
 * onServicesDiscovered chooses a UUID set and packet header, then builds the CmdManager and
 * decoders whose parsed commands return through decodeCmd into BandD3Parser. Disconnects and
 * timeouts converge on handleDisconnected, which can schedule a limited number of reconnects,
 * while other methods fetch firmware, OTA and weather data over the network and queue encoded
 * WRITE commands through BleDevice.
 */
package com.android.mltcode.blecorelib.imp;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.android.mltcode.blecorelib.R;
import com.android.mltcode.blecorelib.bean.DeviceBean;
import com.android.mltcode.blecorelib.bean.MusicInfo;
import com.android.mltcode.blecorelib.bean.WeatherBean;
import com.android.mltcode.blecorelib.bean.WeatherInfoBean;
import com.android.mltcode.blecorelib.cmd.Command;
import com.android.mltcode.blecorelib.config.FirmwareConfig;
import com.android.mltcode.blecorelib.decode.BandD3Decoder;
import com.android.mltcode.blecorelib.decode.BandD3Parser;
import com.android.mltcode.blecorelib.decode.CmdBean;
import com.android.mltcode.blecorelib.decode.OnDecoder;
import com.android.mltcode.blecorelib.encode.CmdManager;
import com.android.mltcode.blecorelib.encode.DfuUpdate;
import com.android.mltcode.blecorelib.encode.UIupdate;
import com.android.mltcode.blecorelib.listener.DeviceControl;
import com.android.mltcode.blecorelib.listener.IConnectListener;
import com.android.mltcode.blecorelib.listener.OnCheckOtaListener;
import com.android.mltcode.blecorelib.listener.OnProgerssListener;
import com.android.mltcode.blecorelib.listener.OnQueryListener;
import com.android.mltcode.blecorelib.listener.OnReplyCallback;
import com.android.mltcode.blecorelib.listener.OnResultListener;
import com.android.mltcode.blecorelib.manager.BleDevice;
import com.android.mltcode.blecorelib.manager.DataManager;
import com.android.mltcode.blecorelib.manager.IBleDevice;
import com.android.mltcode.blecorelib.manager.ICmdCallback;
import com.android.mltcode.blecorelib.manager.IUpdateManager;
import com.android.mltcode.blecorelib.mode.CallbackMode;
import com.android.mltcode.blecorelib.mode.ErrorCode;
import com.android.mltcode.blecorelib.mode.OtaState;
import com.android.mltcode.blecorelib.mode.UpdateType;
import com.android.mltcode.blecorelib.network.NetWorkManager;
import com.android.mltcode.blecorelib.network.RequestCallback;
import com.android.mltcode.blecorelib.ota.SoftwareManager;
import com.android.mltcode.blecorelib.settings.Settings;
import com.android.mltcode.blecorelib.utils.ContextUtil;
import com.android.mltcode.blecorelib.utils.DebugLogger;
import com.android.mltcode.blecorelib.utils.SPUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一个具体的设备,处理蓝牙连接的回调，而后根据设备自己的协议来实现
 */
public class Device extends CmdHandler implements DeviceControl<ICmdCallback>, OnDecoder {

    /**
     * Process-wide instance built by the first getInstance call; the Context given by later calls
     * is ignored, because the constructor runs only once.
     */
    private static Device instance = null;

    /**
     * Last device handed to a CONNECT message; RECONNECT prefers it over deviceAddress when it is
     * non-null.
     */
    private android.bluetooth.BluetoothDevice bluetoothDevice;

    /**
     * Name read back from SPUtils under the device address after each connect, so it can still
     * hold a name stored in an earlier session when the device now reports none.
     */
    private String savedName;
    //设备IDD  唯一的
    private String deviceAddress;

    /**
     * Name reported by the device at connect time; checkOta compares it with "SX1", and disconnect
     * and onPowerOff reset it to an empty string.
     */
    private String deviceName;

    /**
     * Reconnect attempts made since the last explicit connect call or the last successful service
     * discovery; RECONNECT compares it with the key_auto_connect_cout setting.
     */
    private int reconnectCount;

    /**
     * Set while downloadFirmware runs; it rejects overlapping downloads and also acts as the
     * cancel flag checked after every chunk the download loop writes.
     */
    private boolean downloading;

    /**
     * Set by disconnect() and cleared by both connect overloads; while true, a RECONNECT message
     * reports auto-connect as stopped instead of retrying.
     */
    private boolean manualDisconnect = false;

    /**
     * Used for the Bluetooth system service, SharedPreferences, the notification ringtone,
     * resources and the firmware download directory.
     */
    private Context context;

    /**
     * Starts service discovery; posted 1 second after the link reports STATE_CONNECTED.
     */
    private static final int NOACTION = 0;

    /**
     * Service-discovery timeout, armed for 20 seconds each time discovery starts and removed on
     * successful discovery.
     */
    private static final int DISCOVER_SERVICE = 1;

    /**
     * One reconnect attempt, posted 5 seconds after a link loss by scheduleReconnect.
     */
    private static final int RECONNECT = 2;

    /**
     * Opens the GATT connection; posted 1 second after connectDevice or connectAddress closes the
     * previous link.
     */
    private static final int CONNECT = 3;
    /**
     * Connection timeout, armed for 60 seconds with each connectGatt call and removed by any
     * onConnectionStateChange callback.
     */
    private static final int ONTIME = 4;


    /**
     * get sync device instance.
     */
    public static Device getInstance(Context context) {
        // Lazy creation with no locking, so the first call decides which Context the instance
        // keeps.
        if (instance == null) {
            instance = new Device(context);
        }
        return instance;
    }

    /**
     * Private so that every caller goes through getInstance and shares one instance.
     */
    private Device(Context context) {
        setContext(context);
    }

    /**
     * All connect, discovery, reconnect and timeout steps run here one at a time on the main
     * looper; removing a message before posting it again keeps at most one pending copy of each
     * kind.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            DebugLogger.i(tag, "msg == " + msg);
            super.handleMessage(msg);
            switch (msg.what) {
                case NOACTION:
                    // Status changes before discovery starts, so isConnected already returns true
                    // while discovery is running.
                    setDeviceStatus(IBleDevice.DeviceStatus.DISCOVERSERVICESING);
                    if (null != gatt) {
                        gatt.discoverServices();
                        handler.removeMessages(DISCOVER_SERVICE);
                        // Restarts the 20-second window; if onServicesDiscovered does not succeed
                        // in time, DISCOVER_SERVICE reports the device as unsupported.
                        handler.sendEmptyMessageDelayed(DISCOVER_SERVICE, 20 * 1000);
                    }
                    DebugLogger.e(tag, "start discover service");
                    break;
                case DISCOVER_SERVICE:
                    // This runs only when no successful onServicesDiscovered removed the timeout,
                    // for example when discovery returns a failure status or never answers.
                    handleUnsupportedDevice();
                    DebugLogger.e(tag, "not discovered service uuid");
                    break;

                case CONNECT: {
                    // msg.obj is an address String when posted by connectAddress and a
                    // BluetoothDevice when posted by connectDevice; any other type leaves device
                    // null and is reported as a failure.
                    BluetoothDevice device = null;
                    if (msg.obj instanceof String) {
                        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
                        // Turns the stored address into a BluetoothDevice handle through the
                        // default adapter.
                        device = bluetoothManager.getAdapter().getRemoteDevice((String) msg.obj);
                    } else if (msg.obj instanceof BluetoothDevice) {
                        device = (BluetoothDevice) msg.obj;
                    }
                    if (null != context) {
                        if (device != null) {
                            Log.e("testtest123", "connect start++++");
                            // Arms the 60-second guard; if no onConnectionStateChange arrives,
                            // ONTIME tears the attempt down through handleDisconnected.
                            handler.sendEmptyMessageDelayed(ONTIME, 60000);
                            setBluetoothDevice(device);
                            // Clearing the flag makes a later drop of this new link count as link
                            // loss, which can trigger a reconnect and the alert sound.
                            BLEService.disconnectRequested = false;
                            // The second argument is connectGatt's autoConnect flag, true only on
                            // the single model that isHuaweiModel matches; every connection state
                            // change goes to gattCallback.
                            gatt = device.connectGatt(context, isHuaweiModel(), gattCallback);
                            deviceName = device.getName();
                            deviceAddress = device.getAddress();
                            // The name is cached only when the device reports one, so an empty
                            // name never overwrites a name saved earlier.
                            if (!TextUtils.isEmpty(deviceName)) {
                                SPUtils.put(context, deviceAddress, deviceName);
                            }
                            // Read back after the write above, so savedName is either the name
                            // just reported or the one stored in an earlier session.
                            savedName = (String) SPUtils.getStringValue(context, deviceAddress, null);

                        } else {
                            Log.e("testtest123", "BluetoothAdapter is null" + connectListener);
                            if (null != connectListener) {
                                connectListener.onConnectFailure("BluetoothAdapter is null");
                            }
                        }
                    } else {
                        Log.e("testtest123", "Context is null" + connectListener);
                        if (null != connectListener) {
                            connectListener.onConnectFailure("Context is null");
                        }
                    }
                }
                break;

                case RECONNECT:
                    // The retry budget defaults to 0, so without that setting no attempt is made.
                    // Example: with the setting at 3, the fourth RECONNECT reaches the else branch
                    // with reconnectCount 3.
                    int retryMax = Settings.getInstance().getInt("key_auto_connect_cout", 0);
                    if (reconnectCount < retryMax && !manualDisconnect) {
                        reconnectCount++;
                        removeMessages(RECONNECT);
                        BluetoothDevice device = getBluetoothDevice();
                        if (null != device) {
                            // connectDevice closes the current GATT and posts CONNECT 1 second
                            // later, so an attempt actually begins about 6 seconds after the link
                            // loss.
                            connectDevice(device);
                        } else {
                            connectAddress(deviceAddress);
                        }
                        // Reports the attempt number after it has been incremented, so the first
                        // retry reports 1.
                        BleDevice.getBleDevice().onAutoConnectStateChange(true, reconnectCount);
                    } else {
                        BleDevice.getBleDevice().onAutoConnectStateChange(false, reconnectCount);
                    }
                    break;
                case ONTIME:
                    Log.e("testtest123", "gattcallback timeout");
                    // A timeout goes through the same path as a real drop, which closes the GATT
                    // and may schedule another reconnect.
                    handleDisconnected();
                    break;
            }

        }
    };

    /**
     * 16进制转换成为string类型字符串
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte aByte : bytes) {
            sb.append(String.format("%02X,", aByte & 0xff));
        }
        return sb.toString();
    }

    /**
     * Does nothing when the status is unchanged, so listeners never get the same status twice in a
     * row; entering DISCONNECT first fails any running UI update and clears queued commands, then
     * notifies the listener.
     */
    private void setDeviceStatus(IBleDevice.DeviceStatus status) {

        if (this.status == status) {
            return;
        }
        this.status = status;
        Log.e("testtest123", "status:" + this.status + ";" + connectListener);
        if (status == IBleDevice.DeviceStatus.DISCONNECT) {
            checkIsUpdate();
            clearCommands();
        }

        if (null != connectListener) {
            connectListener.onConectListener(this.status);
        }
    }

    IConnectListener connectListener;

    /**
     * One-shot delivery to the pending OTA check. Error calls pass {ErrorCode, message}; result
     * calls pass six values {OtaState, force flag as int, version, title, content, package size as
     * long}, where index 5 is the size. A wrong type or a short array is caught and reported as
     * onError.
     */
    private void notifyOtaCallback(boolean isError, Object... objs) {
        if (otaListener != null) {
            try {
                if (isError) {//如果是错误：
                    //extra[0] error type,extra[1] error info
                    otaListener.onError(objs[0] == null ? ErrorCode.NONE : (ErrorCode) objs[0], objs[1] == null ? "" : (String) objs[1]);
                } else {//检查版本成功的时候
                    //extra[0]:state,extra[1]:forceupdate,extra[2]:version
                    // extra[3]:title,extra[4]:content
                    otaListener.onResult(objs[0] == null ? OtaState.LASTER_VERSION : (OtaState) objs[0], objs[1] == null ? 0 : (int) objs[1],
                            objs[2] == null ? "" : (String) objs[2], objs[3] == null ? "" : (String) objs[3], objs[4] == null ? "" : (String) objs[4],
                            objs[5] == null ? 0 : (long) objs[5]);
                }
            } catch (Exception e) {
                DebugLogger.e(tag, "upGradeCallback Exception");
                otaListener.onError(ErrorCode.NONE, "upGradeCallback Exception");
                e.printStackTrace();
            }
            // Cleared after every delivery, including after an exception, so checkOta accepts a
            // new request afterwards.
            otaListener = null;
        } else {
            DebugLogger.e(tag, "CheckOtaListener is null");
        }
    }

    /**
     * Loads the system's default notification sound, which is played on an unexpected link loss.
     */
    private Ringtone getRingtone(Context context) {
        return RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
    }

    /**
     * Called by handleDisconnected only when the link drops without a requested disconnect and
     * link-loss alerts are not muted.
     */
    private void playNotification(Context context) {
        DebugLogger.d(tag, "playNotification");
        if (null != context) {
            Ringtone ringtone = getRingtone(context);
            ringtone.play();
        }
    }

    /**
     * Acts only when a GATT exists: it clears the shared device bean, moves to DISCONNECT, which
     * fails running updates and clears commands, and then closes the GATT.
     */
    private void disconnectDevice() {
        DebugLogger.d(tag, "Disconnecting device");
        if (gatt != null) {
            BleDevice.getBleDevice().mDeviceBean = null;
            setDeviceStatus(IBleDevice.DeviceStatus.DISCONNECT);
            closeBluetoothGatt();
        }
    }

    /**
     * Runs on each transition to DISCONNECT; a running UI update gets its callback failed with
     * BT_DISCONNECT, and the update state is reset in every case so a later startOta can begin
     * again.
     */
    private void checkIsUpdate() {
        UIupdate update = UIupdate.getInstance();
        DebugLogger.e("testtest", "checkIsUpdate");
        if (null != update) {
            if (update.isRunning()) {
                if (update.getCallback() != null) {
                    DebugLogger.e("testtest", "checkIsUpdate2");
                    update.getCallback().fail(ErrorCode.BT_DISCONNECT, "ble disconnected");
                }
            }
            update.reset();
        }
    }


    /**
     * Shared by the STATE_DISCONNECTED callback and the 60-second ONTIME timeout. It drops any
     * pending NOACTION, so discovery never starts on a GATT that is being closed. A requested
     * disconnect only reports onDeviceDisconnected and resets the flag. Any other drop schedules a
     * reconnect and, unless linkLossMuted is set, raises the link-loss event and plays the
     * notification sound.
     */
    private void handleDisconnected() {
        DebugLogger.d(tag, "DeviceControl disconnected");
        handler.removeMessages(NOACTION);
        BleDevice.getBleDevice().mDeviceBean = null;
        closeBluetoothGatt();
        setDeviceStatus(IBleDevice.DeviceStatus.DISCONNECT);
        if (BLEService.disconnectRequested) {
            eventListener.onDeviceDisconnected();
            BLEService.disconnectRequested = false;

        } else {
            scheduleReconnect();
            if (!BLEService.linkLossMuted) {
                eventListener.onLinklossOccur();
                playNotification(context);
            }
        }

    }

    /**
     * Returns the device from the most recent CONNECT; it stays set after a disconnect, which lets
     * RECONNECT reuse it.
     */
    public BluetoothDevice getBluetoothDevice() {
        return bluetoothDevice;
    }

    /**
     * Returns the last device a connect attempt used, not a check of the live link; use
     * isConnected for that.
     */
    @Override
    public BluetoothDevice GetConnectedDevice() {
        return getBluetoothDevice();
    }

    /**
     * start nordic ota dfu
     */
    public IUpdateManager startNordicDfuOta(final Uri uri, final OnProgerssListener listener) {
        // Checks only that the path ends in "zip" or "ZIP", so ".Zip" is rejected and
        // listener.fail is called before any update starts.
        String mFilePath = uri.getPath();
        DebugLogger.d(tag, "BLECoreLib startNordicDfuOta path=" + mFilePath);
        if (!mFilePath.endsWith("zip") && !mFilePath.endsWith("ZIP")) {
            listener.fail(ErrorCode.FIREWARE_DIFFERENT_ERROR, "file is not zip++++++++++++++++++");
            return null;
        }
        // An existing DfuUpdate is reused and gets only the new listener; the uri is passed only
        // when a new DfuUpdate is constructed.
        DfuUpdate dfuUpdate = DfuUpdate.getInstance();
        DebugLogger.d(tag, "BLECoreLib " + dfuUpdate);
        if (dfuUpdate == null) {
            dfuUpdate = new DfuUpdate(this, uri);
        }
        dfuUpdate.setProgressListener(listener);
        dfuUpdate.startDfu();
        final DfuUpdate dfu = dfuUpdate;
        // The returned handle aborts the DFU process and then tells the listener it was cancelled.
        return new IUpdateManager() {
            @Override
            public void cancelDownloadOta() {
                dfu.abort();
                listener.cancel();
            }
        };
    }

    public IUpdateManager startOta(final OnProgerssListener listener) {
        // The path is stored by downloadFirmware after a completed download and reset to "" when a
        // new download starts.
        String filePath = Settings.getInstance().getString("key_firmware_path", "");

        if (TextUtils.isEmpty(filePath)) {
            listener.fail(ErrorCode.NONE, "ota file not exits");
            return null;
        }
        IUpdateManager ucManager = null;

        DebugLogger.d(tag, "startOta isDfu=" + ContextUtil.isNordicDevice());
        // Files ending in "bin" or "BIN" go through the in-memory UIupdate path; any other file
        // goes to startNordicDfuOta, which rejects it unless it ends in zip.
        if (filePath.endsWith("bin") || filePath.endsWith("BIN")) {
            final UIupdate uiUpdate;
            // Only one UIupdate transfer may run at a time; a second request fails right away with
            // "upgrading".
            if (UIupdate.getInstance().isRunning()) {
                listener.fail(ErrorCode.NONE, "upgrading");
                return null;
            }
            byte[] fileBytes = null;
            InputStream inputStream = null;
            // Reads the whole file into memory in 1024-byte chunks; if reading throws IOException,
            // fileBytes stays null and the listener gets "read ota file fail".
            try {
                inputStream = new FileInputStream(filePath);
                int nRead;
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                byte[] data = new byte[1024];
                while ((nRead = inputStream.read(data, 0, data.length)) >= 0) {
                    baos.write(data, 0, nRead);

                }
                inputStream.close();
                fileBytes = baos.toByteArray();
                DebugLogger.i(tag, "Binary data size : " + fileBytes.length);

            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            //to update
            if (fileBytes != null) {
                // The transfer is created with the shared BleDevice and the full image, then
                // started after the listener is attached, so progress events reach the listener.
                uiUpdate = UIupdate.getInstance().create(BleDevice.getBleDevice(), fileBytes);

                uiUpdate.setProgressListener(listener);
                uiUpdate.start();

                // Cancelling aborts the transfer, queues a cancel-OTA packet on the write
                // characteristic, notifies the listener and resets UIupdate so a new transfer can
                // start.
                ucManager = new IUpdateManager() {
                    @Override
                    public void cancelDownloadOta() {
                        uiUpdate.abort(true);
                        Command cmd = Command.newInstance();
                        cmd.serviceUUID = CmdManager.serviceUuid;
                        cmd.characteristicUUID = CmdManager.writeUuid;
                        cmd.type = Command.CommandType.WRITE;
                        cmd.data = DataManager.getCancelOtaBytes(false);

                        cmd.tag = "CancelOta";
                        BleDevice.getBleDevice().writeData(cmd);
                        listener.cancel();
                        if (null != UIupdate.getInstance()) {
                            UIupdate.getInstance().reset();
                        }
                    }
                };
            } else {
                listener.fail(ErrorCode.NONE, "read ota file fail");
                return null;
            }
        } else
            return startNordicDfuOta(Uri.fromFile(new File(filePath)), listener);
        return ucManager;
    }


    /**
     * Clearing the saved path first means that a failed or cancelled download leaves startOta with
     * nothing to install.
     */
    public IUpdateManager downloadFirmware(UpdateType type, final OnProgerssListener listener) {
        //clear old directory
        Settings.getInstance().putString("key_firmware_path", "");
        if (listener == null) {
            throw new RuntimeException("OnProgerssListener is null");
        }
        // Only one download at a time; a second call fails without touching the first.
        if (downloading) {
            listener.fail(ErrorCode.NONE, "is downloading");
            return null;
        }
        downloading = true;
        // OTA selects the latest firmware info held by SoftwareManager, and any other type selects
        // the previous one; checkOta fills in the latest one.
        String url = (type == UpdateType.OTA ?
                SoftwareManager.getManager().getLatestSoftwareInfo() :
                SoftwareManager.getManager().getPreviousSoftwareInfo()).getDownloadUrl();
        // The local file name is the text after the last '/', so a URL ending in "a/b/fw.zip"
        // saves "fw.zip" in the app's files directory.
        final String fileName = url.substring(url.lastIndexOf("/") + 1);
        final File fileDirectory = new File(context.getFilesDir(), fileName);
        if (listener != null) {
            listener.start();
        }
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().get()
                .url(type == UpdateType.OTA ?
                        SoftwareManager.getManager().getLatestSoftwareInfo().getDownloadUrl() :
                        SoftwareManager.getManager().getPreviousSoftwareInfo().getDownloadUrl()).build();
        final Call call = client.newCall(request);
        // OkHttp runs this callback on one of its own background threads, so every listener call
        // below arrives off the main thread.
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.fail(ErrorCode.TIME_OUT, "request fail");
                downloading = false;
            }

            @Override
            public void onResponse(Call call, Response response) {
                InputStream is = null;
                byte[] buf = new byte[1024];
                float total_length;
                long finished = 0;
                FileOutputStream fos = null;
                try {
                    // A non-2xx response is turned into an IOException, so it takes the same fail
                    // or cancel branch as a network error.
                    if (!response.isSuccessful()) throw new IOException("http code " + response.code());
                    is = response.body().byteStream();
                    // contentLength is -1 when the server sends no length; progress is then never
                    // reported, but the file is still written.
                    total_length = response.body().contentLength();
                    fos = new FileOutputStream(fileDirectory);
                    while (true) {
                        int read = is.read(buf);
                        if (read != -1) {
                            fos.write(buf, 0, read);
                            finished += read;
                            if (total_length > 0) {
                                // Percentage of bytes received; for example 512 of 2048 bytes
                                // gives 25.0.
                                listener.onProgress(finished / total_length * 100);
                            }
                            // cancelDownloadOta clears downloading, so the loop stops after the
                            // current chunk instead of reading the rest of the body.
                            if (!downloading) {
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                    fos.flush();
                    fos.close();
                    is.close();
                    // A cancelled download deletes the partial file and reports cancel instead of
                    // finish.
                    if (!downloading) {
                        //删除文件
                        fileDirectory.delete();
                        listener.cancel();
                    } else {
                        // Saving the path is what lets startOta find the file later.
                        Settings.getInstance().putString("key_firmware_path", fileDirectory.getPath());
                        if (null != listener) {
                            listener.finish();
                        }
                    }
                } catch (IOException e) {
                    DebugLogger.e(tag, "download exception isDownloading=" + downloading);
                    if (!downloading) {
                        listener.cancel();
                    } else {
                        listener.fail(ErrorCode.FIREWARE_DOWNLOAD_ERROR, "IOException");
                    }

                } finally {
                    try {
                        if (fos != null) {
                            fos.close();
                        }
                        if (is != null) {
                            is.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    response.close();
                }
                // Reset after every response, successful or not; the onFailure branch resets the
                // flag itself.
                downloading = false;
            }
        });
        // Cancelling clears the flag the loop checks, cancels the HTTP call so a blocked read
        // ends, and deletes any partial file.
        return new IUpdateManager() {
            @Override
            public void cancelDownloadOta() {
                DebugLogger.d(tag, "click cancelDownloadOta!");
                downloading = false;
                call.cancel();
                if (fileDirectory.exists()) {
                    fileDirectory.delete();
                }
            }
        };
    }

    public void connectDevice(BluetoothDevice device) {
        // Closing the old GATT first keeps two connections from being open at once; the new
        // attempt starts 1 second later and replaces any CONNECT still pending.
        closeBluetoothGatt();
        Message msg = new Message();
        msg.what = CONNECT;
        msg.obj = device;
        handler.removeMessages(CONNECT);
        handler.sendMessageDelayed(msg, 1000);

    }

    /**
     * Success is reported as soon as the packets are encoded, before any of them is written or
     * acknowledged; each packet becomes its own WRITE command, queued in list order.
     */
    public void sendMusic(MusicInfo info, boolean addHeader, OnResultListener listener) {
        ArrayList<byte[]> musicBytes = DataManager.getMusicBytes(info, addHeader);
        if (null == musicBytes) {
            DebugLogger.e(tag, "MusicInfo is null");
            if (listener != null)
                listener.onError(ErrorCode.NONE, ErrorCode.NONE.getMessage());
            return;
        }
        if (listener != null) {
            listener.onSuccess();
        }
        for (byte[] bytes : musicBytes) {
            Command cmd = Command.newInstance();
            cmd.serviceUUID = CmdManager.serviceUuid;
            cmd.characteristicUUID = CmdManager.writeUuid;
            cmd.type = Command.CommandType.WRITE;
            cmd.data = bytes;
            cmd.tag = "sendMusicData";
            BleDevice.getBleDevice().writeData(cmd);
        }
    }

    @Override
    public void decodeCmd(CmdBean cmd) {
        BandD3Parser parser = new BandD3Parser();
        parser.setCmdHandler(this);
        parser.dispatch(cmd);
    }

    public void setConnectListener(IConnectListener connectListener) {
        this.connectListener = connectListener;
    }

    /**
     * The response must hold a "data" array of objects with "mac" and "bloothname"; a missing
     * field throws JSONException, which is caught and reported with its message, and an empty
     * array is reported as "data is empty".
     */
    public void queryDevices(String brand, String model, final OnQueryListener listener) {
        NetWorkManager.getInstance().queryBlueName(brand, model, new RequestCallback() {
            @Override
            public void onFailure() {
                if (listener != null) {
                    listener.onError(ErrorCode.NONE, "reqeust fail");
                }
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.has("data")) {
                        JSONArray array = object.getJSONArray("data");
                        if (null != array && array.length() > 0) {
                            List<DeviceBean> list = new ArrayList<>();
                            for (int i = 0; i < array.length(); i++) {
                                DeviceBean deviceBean = new DeviceBean();
                                String mac = array.getJSONObject(i).getString("mac");
                                String name = array.getJSONObject(i).getString("bloothname");
                                deviceBean.setAddress(mac);
                                deviceBean.setName(name);
                                list.add(deviceBean);
                            }
                            if (listener != null) {
                                listener.onSuccess(list);
                            }
                        } else {
                            if (listener != null) {
                                listener.onError(ErrorCode.NONE, "data is empty");
                            }
                        }
                    } else {if (listener != null) {
                        listener.onError(ErrorCode.NONE, "JSON data is empty");
                    }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.onError(ErrorCode.NONE, e.getMessage());
                    }
                }


            }
        });
    }

    /**
     * Non-null only while an OTA version check is waiting for its answer; notifyOtaCallback clears
     * it.
     */
    OnCheckOtaListener otaListener;

    public void checkOta(boolean isTest, final OnCheckOtaListener listener) {
        if (listener == null) {
            throw new RuntimeException("OnCheckOtaListener is null");
        }
        // Only one check may be in flight; a second caller gets an error and the first listener
        // stays registered.
        if (otaListener != null) {
            listener.onError(ErrorCode.NONE, "checking upgrade");
            return;
        }
        otaListener = listener;
        // The version reported by the device must be known before the check starts; otherwise the
        // check ends at once with FIREWARE_VERSION_ERROR.
        if (SoftwareManager.getManager().getDeviceSoftwareInfo() == null) {
            notifyOtaCallback(true, ErrorCode.FIREWARE_VERSION_ERROR, "device version is null");
            return;
        }
        int seq = SoftwareManager.getManager().getDeviceSoftwareInfo().getDeviceSeq();
        // A device named "SX1" that reports sequence 0 is treated as sequence 2.
        if (seq == 0 && "SX1".equals(deviceName)) {
            seq = 2;
        }
        // The low byte of the sequence is used as a fallback version string padded to two digits:
        // seq 10 gives "A", which becomes "0x0A", and seq 200 gives "0xC8".
        String seqHexStr = Integer.toHexString(seq & 0xff).toUpperCase();
        String currentSoftVersion;
        // Sequence 254 uses the device's own code as its version; every other sequence is looked
        // up in FirmwareConfig, and the hex fallback is used when that lookup is empty.
        if (seq == 254) {
            currentSoftVersion = SoftwareManager.getManager().getDeviceSoftwareInfo().getDeviceCode();
        } else {
            currentSoftVersion = FirmwareConfig.getVersions().get(seq);
        }
        String v = TextUtils.isEmpty(currentSoftVersion) ? "0x" + (seqHexStr.length() == 1 ? "0" + seqHexStr : seqHexStr) : currentSoftVersion;
        //after get device softwareInfo to o request OTA update.
        NetWorkManager.getInstance().setDevMode(isTest);
        NetWorkManager.getInstance().queryNewVersion(v, String.valueOf(SoftwareManager.getManager().getDeviceSoftwareInfo().getVersionCode()), new RequestCallback() {
            @Override
            public void onFailure() {
                notifyOtaCallback(true, ErrorCode.NONE, "result is null");
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    if (obj.has("retCode")) {
                        int retCode = obj.getInt("retCode");
                        String message = obj.optString("message");
                        // retCode 0 with no "data" object counts as being on the latest version;
                        // any retCode other than 0 and 4043 is reported as an error carrying the
                        // server message.
                        if (retCode == 0) {
                            if (obj.has("data")) {
                                JSONObject data = obj.getJSONObject("data");
                                int isForceUpdate = data.optInt("isforced", 0);
                                String updateContent = data.optString("version_desc");
                                String updateTitle = data.optString("version_name");
                                String url = null;
                                if (TextUtils.isEmpty(url) && data.has("pack_path")) {
                                    url = data.optString("pack_path");
                                }
                                if (data.has("version")) {
                                    String version = data.optString("version");
                                    if (version.length() > 0) {
                                        long packsize = data.optLong("packsize");
                                        // Stores the parsed latest version, which hasNewerVersion
                                        // compares against and downloadFirmware later uses for its
                                        // URL.
                                        SoftwareManager.getManager().setLatestSoftwareInfo(SoftwareManager.parseVersionCode(version, url));
                                        if (SoftwareManager.getManager().hasNewerVersion()) {
                                            // Only CAN_OTA passes the package size; LASTER_VERSION
                                            // results always pass 0.
                                            notifyOtaCallback(false, OtaState.CAN_OTA, isForceUpdate, version, updateTitle, updateContent, packsize);
                                        } else {
                                            notifyOtaCallback(false, OtaState.LASTER_VERSION, isForceUpdate, version, updateTitle, updateContent, 0L);
                                        }
                                    } else {
                                        notifyOtaCallback(true, ErrorCode.FIREWARE_VERSION_ERROR, "version is empty");
                                    }
                                } else {
                                    notifyOtaCallback(true, ErrorCode.FIREWATE_DOWNLOADURL_ERROR, "download url is null");
                                }

                            } else {
                                notifyOtaCallback(false, OtaState.LASTER_VERSION, 0, "", "", "", 0L);
                            }
                        } else if (retCode == 4043) {
                            notifyOtaCallback(false, OtaState.UPDATE_APP, 0, "", "", "", 0L);
                        } else {
                            notifyOtaCallback(true, ErrorCode.NONE, message);
                        }

                    } else {
                        notifyOtaCallback(true, ErrorCode.NONE, "result no has retCode");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    notifyOtaCallback(true, ErrorCode.NONE, "JSONExcepiton");
                }
            }
        });
    }

    /**
     * Fetches the forecast, maps it to WeatherInfoBean items and queues the encoded packets on the
     * write characteristic; every failure reports ErrorCode.NONE except a dropped link, which
     * reports BT_DISCONNECT.
     */
    public void queryWeather(final boolean isIsoWeek, String city, String district, String key, final OnResultListener listener) {
        NetWorkManager.getInstance().getWeather(city, district, key, new RequestCallback() {
            @Override
            public void onFailure() {
                if (listener != null) {
                    listener.onError(ErrorCode.NONE, ErrorCode.NONE.getMessage());
                }
                DebugLogger.e(tag, "error:request fail!!!");
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    if (obj.has("retCode")) {
                        int code = obj.getInt("retCode");
                        if (code == 0) {
                            if (obj.has("data")) {
                                JSONArray data = obj.getJSONArray("data");
                                if (null != data && data.length() > 0) {
                                    // The first element of "data" is read as a string and parsed
                                    // again as its own JSON object; its "content" field is a JSON
                                    // list of WeatherBean.
                                    String json = data.getString(0);
                                    JSONObject dataJson = new JSONObject(json);
                                    if (dataJson.has("content")) {
                                        int pm25 = dataJson.optInt("pm25");
                                        int currTemp = dataJson.optInt("currTemp");
                                        String cityName = dataJson.optString("cityName");
                                        // getString throws when "forecastDate" is missing, which
                                        // the outer catch reports as an error; a date that fails
                                        // to parse falls back to the current time instead.
                                        String forecastDate = dataJson.getString("forecastDate");
                                        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                        Date date;
                                        try {
                                            date = sf.parse(forecastDate);
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                            date = new Date();
                                        }
                                        Gson gson = new Gson();
                                        List<WeatherBean> listBean = gson.fromJson(dataJson.optString("content"),
                                                new TypeToken<List<WeatherBean>>() {
                                                }.getType());
                                        if (listBean == null || listBean.size() < 0) {
                                            if (listener != null) {
                                                listener.onError(ErrorCode.NONE, ErrorCode.NONE.getMessage());
                                            }
                                            return;
                                        }
                                        DebugLogger.d(tag, "weather list.size : " + listBean.size());
                                        // The link is checked only after the server answer is
                                        // parsed, so a drop during the request gives BT_DISCONNECT
                                        // and nothing is queued.
                                        if (!isConnected()) {
                                            DebugLogger.d(tag, "ble disconnect");
                                            if (listener != null) {
                                                listener.onError(ErrorCode.BT_DISCONNECT, ErrorCode.BT_DISCONNECT.getMessage());
                                            }
                                            return;
                                        }
                                        DebugLogger.d(tag, "weather onSuccess: ");
                                        List<WeatherInfoBean> weatherInfoBeanList = new ArrayList<>();
                                        for (int i = 0; i < listBean.size(); i++) {
                                            WeatherBean bean = listBean.get(i);
                                            // The icon's position in R.array.weather_map plus one
                                            // is used as its code, with 1 when no entry matches;
                                            // an icon equal to the third entry gives 3.
                                            int weatherTag = 1;
                                            String[] result = context.getResources().getStringArray(R.array.weather_map);
                                            for (int j = 0; j < result.length; j++) {
                                                if (TextUtils.equals(bean.icon, result[j])) {
                                                    weatherTag = j + 1;
                                                    break;
                                                }
                                            }
                                            // Every day in the list gets the same forecast date
                                            // and the same current temperature; only the code and
                                            // the high and low values differ per entry.
                                            WeatherInfoBean weatherInfoBean = new WeatherInfoBean(date, weatherTag,
                                                    currTemp, ContextUtil.toInt(bean.high),
                                                    ContextUtil.toInt(bean.low));
                                            weatherInfoBeanList.add(weatherInfoBean);
                                        }
                                        if (weatherInfoBeanList.size() <= 0) {
                                            if (listener != null) {
                                                listener.onError(ErrorCode.NONE, ErrorCode.NONE.getMessage());
                                            }
                                            //a)	下发的数据为空：weather error:weather is empty，错误码none
                                            DebugLogger.e(tag, "error:weather is empty");
                                            return;
                                        }
                                        // Success is reported before the packets are queued, so it
                                        // does not mean the device has received them.
                                        if (listener != null) {
                                            listener.onSuccess();
                                        }
                                        DebugLogger.e(tag, "send BLE weather data!!!1");
                                        // The isIsoWeek flag is passed to the encoder, and each
                                        // resulting packet becomes a separate WRITE command.
                                        ArrayList<byte[]> weatherBytes = DataManager.getWeatherBytes(isIsoWeek, weatherInfoBeanList, false);
                                        DebugLogger.e(tag, "BYTES.SIZE=" + weatherBytes.size());
                                        for (byte[] bytes : weatherBytes) {
                                            Command cmd = Command.newInstance();
                                            cmd.serviceUUID = CmdManager.serviceUuid;
                                            cmd.characteristicUUID = CmdManager.writeUuid;
                                            cmd.type = Command.CommandType.WRITE;
                                            cmd.data = bytes;
                                            cmd.tag = "sendYlwWeatherInfo";
                                            BleDevice.getBleDevice().writeData(cmd);
                                        }
                                    } else {
                                        if (listener != null) {
                                            listener.onError(ErrorCode.NONE, ErrorCode.NONE.getMessage());
                                        }
                                        DebugLogger.e(tag, "error:request no has content");
                                    }
                                } else {
                                    if (listener != null) {
                                        listener.onError(ErrorCode.NONE, ErrorCode.NONE.getMessage());
                                    }
                                    DebugLogger.e(tag, "error:JSONArray is empty");
                                }
                            } else {
                                if (listener != null) {
                                    listener.onError(ErrorCode.NONE, ErrorCode.NONE.getMessage());
                                }
                                DebugLogger.e(tag, "error:request no has data");
                            }

                        } else {
                            if (listener != null) {
                                listener.onError(ErrorCode.NONE, ErrorCode.NONE.getMessage());
                            }
                            DebugLogger.e(tag, "error:retCode != 0");
                        }
                    } else {
                        if (listener != null) {
                            listener.onError(ErrorCode.NONE, ErrorCode.NONE.getMessage());
                        }
                        DebugLogger.e(tag, "error:request no has retCode");
                    }
                } catch (JSONException | JsonSyntaxException e) {
                    if (listener != null) {
                        listener.onError(ErrorCode.NONE, ErrorCode.NONE.getMessage());
                    }
                    DebugLogger.e(tag, "error:" + e.getMessage());
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * using method fresh device gatt.
     */
    protected boolean refreshGatt(BluetoothGatt localBluetoothGatt) {
        boolean result = false;
        try {
            BluetoothGatt localBluetoothGatt2 = localBluetoothGatt;
            if (localBluetoothGatt2 != null) {
                // Calls BluetoothGatt's non-public refresh method by reflection to drop its cached
                // services; it returns false when the GATT is null, the method is absent or the
                // call throws.
                Method localMethod = localBluetoothGatt2.getClass().getMethod("refresh", new Class[0]);
                if (localMethod != null) {
                    result = ((Boolean) localMethod.invoke(localBluetoothGatt2, new Object[0])).booleanValue();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public void setBluetoothDevice(BluetoothDevice bl) {
        // Stored by the CONNECT handler before connectGatt; RECONNECT reads it back.
        bluetoothDevice = bl;
    }

    //=============save BleGatt.============
    public void setGatt(BluetoothGatt bl) {
        // Called from onConnectionStateChange so gatt points at the object the platform reports as
        // connected.
        gatt = bl;
    }

    /**
     * set receive command callback.
     */
    @Override
    public void setManagerCallbacks(ICmdCallback callbacks) {
        // Registers the receiver of parsed device commands through the inherited setCallback.
        setCallback(callbacks);
    }

    /**
     * connect with address device
     */
    public void connectAddress(String address) {
        // Same as connectDevice but posts the address, which the CONNECT handler resolves through
        // the Bluetooth adapter.
        closeBluetoothGatt();
        Message msg = new Message();
        msg.what = CONNECT;
        msg.obj = address;
        handler.removeMessages(CONNECT);
        handler.sendMessageDelayed(msg, 1000);
    }

    /**
     * close bluetooth
     */
    @Override
    public void closeBluetoothGatt() {
        //close ble connect
        try {
            // Refreshes, disconnects and closes the GATT in that order, then drops the reference;
            // any exception is only logged, so callers always continue with gatt set to null or
            // left as it was.
            if (null != gatt) {
                DebugLogger.e("callback", "closeBluetoothGatt2");
                refreshGatt(gatt);
                gatt.disconnect();
                gatt.close();
                gatt = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void connect(final android.bluetooth.BluetoothDevice bluetoothDevice, BluetoothGattCallback gattCallback) {
        // Resets manualDisconnect and reconnectCount so an explicit connect gets a full retry
        // budget; the gattCallback argument is ignored and the internal callback is used.
        manualDisconnect = false;
        reconnectCount = 0;
        connectDevice(bluetoothDevice);
    }

    @Override
    public void connect(String address, BluetoothGattCallback gattCallback) {
        // Empty addresses and the two placeholder strings are rejected at once through
        // onConnectFailure, without touching the current connection.
        if (TextUtils.isEmpty(address) || "00:00".equals(address) || "00:00:00:00".equals(address)) {
            if (connectListener != null) {
                connectListener.onConnectFailure("Bluetooth address is invalid");
            }
            return;
        }
        manualDisconnect = false;
        reconnectCount = 0;
        connectAddress(address);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void disconnect() {
        // manualDisconnect stops any RECONNECT already queued, and the empty address keeps
        // scheduleReconnect from queuing a new one.
        manualDisconnect = true;
        deviceAddress = "";
        deviceName = "";
        disconnectDevice();
    }

    @Override
    public void onBluetoothStateChange(boolean status) {

    }

    @Override
    public void onPowerOff() {
        DebugLogger.e("testtest123", "poweroff removeReconnect");
        deviceAddress = null;
        deviceName = "";
        if (null != handler) {
            handler.removeMessages(RECONNECT);
        }
        int retryMax = Settings.getInstance().getInt("key_auto_connect_cout", 0);
        BleDevice.getBleDevice().onAutoConnectStateChange(false, retryMax);
    }

    @Override
    public BluetoothGattCallback getGattCallback() {
        // The callback that connectGatt is given in the CONNECT handler.
        return gattCallback;
    }

    /**
     * Reports an unsupported device and disconnects.
     */
    public void handleUnsupportedDevice() {
        // Reached from the 20-second discovery timeout. It marks the device disconnected and asks
        // the GATT to disconnect without closing it, so a later STATE_DISCONNECTED callback goes
        // through handleDisconnected.
        eventListener.onDeviceNotSupported();
        setDeviceStatus(IBleDevice.DeviceStatus.DISCONNECT);
        if (gatt != null) {
            gatt.disconnect();
        }
    }

    public String getDeviceAddress() {
        return deviceAddress;
    }

    public Context getContext() {
        return context;
    }

    public IBleDevice.DeviceStatus getDeviceStatus() {
        return status;
    }

    public String getSavedName() {
        return savedName;
    }

    public boolean isConnected() {
        // Discovery in progress counts as connected; NOTIFY_ENABLED, DISCONNECT and every other
        // status count as not connected.
        return status == IBleDevice.DeviceStatus.DISCOVERSERVICES_COMPLETED
                || status == IBleDevice.DeviceStatus.DISCOVERSERVICESING
                || status == IBleDevice.DeviceStatus.CONNECTED;
    }

    /**
     * According to the device address to start a bluetooth reconnect
     */
    public void scheduleReconnect() {
        // No reconnect is scheduled while a DfuUpdate instance exists; onServicesDiscovered calls
        // cleanup on that instance.
        if (DfuUpdate.getInstance() != null) {
            return;
        }
        // Requires the key_auto_connect setting and a known address; disconnect and onPowerOff
        // clear the address, so those paths never schedule a reconnect.
        if (Settings.getInstance().getBoolean("key_auto_connect", false)
                && !TextUtils.isEmpty(deviceAddress)) {
            handler.removeMessages(RECONNECT);
            long reconnectDelayInMs = 5000;
            // Replaces any pending RECONNECT, so a burst of disconnects leads to one attempt 5
            // seconds after the last one.
            handler.sendEmptyMessageDelayed(RECONNECT, reconnectDelayInMs);
        }
    }

    /**
     * write cmd
     */
    @Override
    public void writeCmd(Command cmd) {
        // Convenience form for commands that expect no reply callback.
        writeCmd(null, cmd);
    }

    @Override
    public void writeCmd(OnReplyCallback callback, Command command) {
        // Hands the command to the inherited sendCommand queue, which clearCommands empties on
        // every connection state change and on DISCONNECT.
        sendCommand(callback, command);
    }

    /**
     * True only when Build.MODEL is exactly "HUAWEI MLA-AL10"; the result is used as connectGatt's
     * autoConnect flag.
     */
    private boolean isHuaweiModel() {
        String model = Build.MODEL;
        Log.e("Device", "model:" + model);
        return "HUAWEI MLA-AL10".equals(model);
    }

    /**
     * Platform GATT callbacks for the single connection; they arrive on a Bluetooth binder thread,
     * while the Handler steps they post run on the main looper.
     */
    @SuppressWarnings("deprecation")
    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            DebugLogger.e(tag, "BluetoothGatt status=" + status);
            Log.e("testtest123", "status:" + status);
            // Any state change, connected or not, ends the 60-second connect guard and drops
            // queued commands from the previous link.
            handler.removeMessages(ONTIME);
            clearCommands();
            if (newState == BluetoothGatt.STATE_CONNECTED) {
                setDeviceStatus(IBleDevice.DeviceStatus.CONNECTED);
                DebugLogger.d(tag, "DeviceControl connected");
                setGatt(gatt);
                handler.removeMessages(NOACTION);
                handler.removeMessages(DISCOVER_SERVICE);
                // Discovery starts 1 second after the connection through NOACTION, which also
                // replaces any discovery timeout left from an earlier attempt.
                handler.sendEmptyMessageDelayed(NOACTION, 1000);
            } else if (newState == BluetoothGatt.STATE_DISCONNECTED) {
                handleDisconnected();
            }

        }

        @Override
        public void onServicesDiscovered(final BluetoothGatt bluetoothGatt, final int status) {
            // Non-success statuses are ignored here; the pending DISCOVER_SERVICE timeout later
            // reports the device as unsupported.
            if (status == BluetoothGatt.GATT_SUCCESS) {

                // Each service UUID is compared in upper case against the two known service UUIDs;
                // if both exist, the one listed later wins, and if neither matches, the static
                // UUIDs and header keep the values they held before.
                for (BluetoothGattService s : bluetoothGatt.getServices()) {
                    String uuid = s.getUuid().toString();
                    if (uuid.toUpperCase().equals("C2E6FBA0-E966-1000-8000-BEF9C223DF6A")) {
                        CmdManager.serviceUuid = UUID.fromString("C2E6FBA0-E966-1000-8000-BEF9C223DF6A");
                        CmdManager.notifyUuid = UUID.fromString("C2E6FBA1-E966-1000-8000-BEF9C223DF6A");
                        CmdManager.writeUuid = UUID.fromString("C2E6FBA2-E966-1000-8000-BEF9C223DF6A");
                        CmdManager.warningUuid = UUID.fromString("C2E6FBA3-E966-1000-8000-BEF9C223DF6A");
                        // The header byte is what BandD3Decoder and the write-failure filter below
                        // compare against the first byte of a packet.
                        BandD3Decoder.header = (byte) 0xae;
                    } else if (uuid.toUpperCase().equals("C2E6FD00-E966-1000-8000-BEF9C223DF6A")) {
                        CmdManager.serviceUuid = UUID.fromString("C2E6FD00-E966-1000-8000-BEF9C223DF6A");
                        CmdManager.notifyUuid = UUID.fromString("C2E6FD01-E966-1000-8000-BEF9C223DF6A");
                        CmdManager.writeUuid = UUID.fromString("C2E6FD02-E966-1000-8000-BEF9C223DF6A");
                        CmdManager.warningUuid = UUID.fromString("C2E6FD03-E966-1000-8000-BEF9C223DF6A");
                        BandD3Decoder.header = (byte) 0x9e;
                    } else {
                        continue;
                    }
                }

                // After a reconnect that follows a DFU, the DFU helper is cleaned up, and
                // scheduleReconnect stops skipping because of it.
                DfuUpdate dfuUpdate = DfuUpdate.getInstance();
                if (dfuUpdate != null) {
                    dfuUpdate.cleanup();
                }
                reconnectCount = 0;
                handler.removeMessages(DISCOVER_SERVICE);
                // A fresh CmdManager is built for each successful discovery and registered as the
                // event listener's sender before initCommands runs, so the setup commands go out
                // through this link.
                cmdManager = new CmdManager(Device.this);
                eventListener.setCmdSender(cmdManager);
                setDeviceStatus(IBleDevice.DeviceStatus.NOTIFY_ENABLED);
                cmdManager.initCommands();
                // Status moves to NOTIFY_ENABLED, then to DISCOVERSERVICES_COMPLETED once
                // initCommands returns; the two decoders are attached only after that.
                setDeviceStatus(IBleDevice.DeviceStatus.DISCOVERSERVICES_COMPLETED);
                cmdManager.setDecoder(new BandD3Decoder(Device.this));
                cmdManager.setDecoder2(new BandD3Decoder(Device.this));
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // Passes the read result to the inherited handler.
            handleCharacteristicRead(characteristic, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor,
                                      int status) {
            // Authentication failures only query the bond state; every other failure is pushed to
            // BleDevice as an ERROR callback, and the inherited handler runs in all cases.
            if (status != BluetoothGatt.GATT_SUCCESS) {
                if (status == BluetoothGatt.GATT_INSUFFICIENT_AUTHENTICATION) {
                    gatt.getDevice().getBondState();
                } else {
                    DebugLogger.e(tag, "Error on writing descriptor (" + status + ")");
                    BleDevice.getBleDevice().onDataCallback(new com.android.mltcode.blecorelib.manager.Callback<>(CallbackMode.ERROR, "write error"));
                }
            }
            handleDescriptorWrite(descriptor, status);

        }

        /**
         * Callback indicating the result of a characteristic write operation.
         *
         * <p>If this callback is invoked while a reliable write transaction is
         * in progress, the value of the characteristic represents the value
         * reported by the remote device. An application should compare this
         * value to the desired value to be written. If the values don't match,
         * the application must abort the reliable write transaction.
         */
        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic,
                                          int status) {
            byte[] bytes = characteristic.getValue();
            // Logs the status, the characteristic UUID and the written bytes in hex for every
            // write result.
            String data = "status:" + status + "  uuid:" + characteristic.getUuid().toString() + "\n" + (bytes == null ? "null" : bytesToHex(bytes));
            DebugLogger.e(tag, data);
            if (status != BluetoothGatt.GATT_SUCCESS) {
                if (status == BluetoothGatt.GATT_INSUFFICIENT_AUTHENTICATION) {
                    gatt.getDevice().getBondState();
                } else if (bytes == null || bytes.length < 4 || (0xff & bytes[0]) != (0xff & BandD3Decoder.header) || (0xff & bytes[3]) != 0x09) {
                    // failed writes of command 0x09 are not reported
                    eventListener.onError("ERROR_WRITE_CHARACTERISTIC", status);
                    BleDevice.getBleDevice().onDataCallback(new com.android.mltcode.blecorelib.manager.Callback<>(CallbackMode.ERROR, "write error"));
                }
            }
            // The inherited handler runs after every write result, successful or not.
            handleCharacteristicWrite(characteristic, status);
        }

        /**
         * Callback triggered as a result of a remote characteristic notification.
         */
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // Notifications go to the inherited handler, which passes received data on to the
            // decoders attached after discovery.
            handleCharacteristicChanged(characteristic);

        }


    };

}
