/* Stand-in for the watch SDK com.caltenex.ble (not served): see CRPBleClient. */
package com.caltenex.ble.conn;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.caltenex.ble.conn.bean.CRPAlarmClockInfo;
import com.caltenex.ble.conn.bean.CRPCustomizeWatchFaceInfo;
import com.caltenex.ble.conn.bean.CRPDrinkWaterPeriodInfo;
import com.caltenex.ble.conn.bean.CRPFutureWeatherInfo;
import com.caltenex.ble.conn.bean.CRPMessageInfo;
import com.caltenex.ble.conn.bean.CRPMovementHeartRateInfo;
import com.caltenex.ble.conn.bean.CRPPeriodTimeInfo;
import com.caltenex.ble.conn.bean.CRPPhysiologcalPeriodInfo;
import com.caltenex.ble.conn.bean.CRPSedentaryReminderPeriodInfo;
import com.caltenex.ble.conn.bean.CRPSleepInfo;
import com.caltenex.ble.conn.bean.CRPStepInfo;
import com.caltenex.ble.conn.bean.CRPSupportWatchFaceInfo;
import com.caltenex.ble.conn.bean.CRPTodayWeatherInfo;
import com.caltenex.ble.conn.bean.CRPWatchFaceBackgroundInfo;
import com.caltenex.ble.conn.bean.CRPWatchFaceInfo;
import com.caltenex.ble.conn.bean.CRPWatchFaceLayoutInfo;
import com.caltenex.ble.conn.callback.CRPDeviceAlarmClockCallback;
import com.caltenex.ble.conn.callback.CRPDeviceFirmwareVersionCallback;
import com.caltenex.ble.conn.callback.CRPDevicePhysiologcalPeriodCallback;
import com.caltenex.ble.conn.callback.CRPDeviceSupportWatchFaceCallback;
import com.caltenex.ble.conn.callback.CRPDeviceWatchFaceLayoutCallback;
import com.caltenex.ble.conn.callback.CRPDeviceWatchFaceStoreCallback;
import com.caltenex.ble.conn.listener.CRPBleConnectionStateListener;
import com.caltenex.ble.conn.listener.CRPCameraOperationListener;
import com.caltenex.ble.conn.listener.CRPDeviceBatteryListener;
import com.caltenex.ble.conn.listener.CRPFileTransListener;
import com.caltenex.ble.conn.listener.CRPHeartRateChangeListener;
import com.caltenex.ble.conn.listener.CRPPhoneOperationListener;
import com.caltenex.ble.conn.listener.CRPSleepChangeListener;
import com.caltenex.ble.conn.listener.CRPStepChangeListener;
import com.caltenex.ble.conn.listener.CRPWeatherChangeListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;

/**
 * The link to the watch, and the watch itself. What the app sends is kept and what it queries is
 * answered from that. Answers and readings reach the callbacks and listeners later on the main
 * thread, as a reply over the air would, so a listener set right after a query still gets it.
 */
public class CRPBleConnection {
    public static final int STATE_DISCONNECTED = 0;
    public static final int STATE_CONNECTED = 2;
    /** onError codes of a transfer: nothing to send, or the file could not be read. */
    public static final int ERROR_NO_DATA = 1;
    public static final int ERROR_FILE = 2;
    private static final int PACKET_SIZE = 244;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private int state = STATE_DISCONNECTED;

    private CRPBleConnectionStateListener stateListener;
    private CRPStepChangeListener stepListener;
    private CRPSleepChangeListener sleepListener;
    private CRPHeartRateChangeListener heartRateListener;
    private CRPDeviceBatteryListener batteryListener;
    private CRPWeatherChangeListener weatherListener;
    private CRPCameraOperationListener cameraListener;
    private CRPPhoneOperationListener phoneListener;

    // What the app sent.
    private long clockSetAt;
    private boolean ringing;
    private int goalSteps;
    private final TreeMap<Integer, CRPAlarmClockInfo> alarms = new TreeMap<>();
    private CRPPhysiologcalPeriodInfo period;
    private CRPDrinkWaterPeriodInfo drinkWater;
    private boolean sedentaryReminder;
    private CRPSedentaryReminderPeriodInfo sedentaryPeriod;
    private CRPPeriodTimeInfo doNotDisturb;
    private CRPTodayWeatherInfo todayWeather;
    private CRPFutureWeatherInfo futureWeather;
    private final List<CRPMessageInfo> messages = new ArrayList<>();
    private final CRPWatchFaceLayoutInfo layout = new CRPWatchFaceLayoutInfo();
    private byte[] background;
    private int watchFaceId;
    private boolean cameraView;

    // The watch's own facts, the store's catalogue and the wearer's readings.
    private String firmwareVersion;
    private List<Integer> supportWatchFaces = new ArrayList<>();
    private List<CRPWatchFaceInfo.WatchFaceBean> store = new ArrayList<>();
    private CRPStepInfo steps;
    private final List<CRPSleepInfo.DetailBean> sleep = new ArrayList<>();
    private final List<Integer> heartRates = new ArrayList<>();
    private final List<CRPMovementHeartRateInfo> movements = new ArrayList<>();
    private int battery = -1;

    CRPBleConnection() {
        layout.width = 240;
        layout.height = 240;
    }

    int getState() {
        return state;
    }

    void changeState(final int newState) {
        state = newState;
        handler.post(() -> {
            if (stateListener != null) {
                stateListener.onConnectionStateChange(newState);
            }
        });
    }

    public void setConnectionStateListener(CRPBleConnectionStateListener listener) {
        stateListener = listener;
    }

    /** Releases the link; the watch keeps its memory for the next one. */
    public void close() {
        state = STATE_DISCONNECTED;
        stateListener = null;
    }

    // ---- settings the app sends ----

    public void syncTime() {
        clockSetAt = System.currentTimeMillis();
    }

    public void findDevice() {
        ringing = true;
    }

    public void sendGoalSteps(int goal) {
        goalSteps = goal;
    }

    public void sendAlarmClock(CRPAlarmClockInfo info) {
        alarms.put(info.id, info.copy());
    }

    public void queryAllAlarmClock(final CRPDeviceAlarmClockCallback callback) {
        final List<CRPAlarmClockInfo> list = new ArrayList<>();
        for (CRPAlarmClockInfo each : alarms.values()) {
            list.add(each.copy());
        }
        post(() -> callback.onAlarmClock(list));
    }

    public void sendPhysiologcalPeriod(CRPPhysiologcalPeriodInfo info) {
        period = info.copy();
    }

    public void queryPhysiologcalPeriod(final CRPDevicePhysiologcalPeriodCallback callback) {
        final CRPPhysiologcalPeriodInfo answer = period == null ? null : period.copy();
        post(() -> callback.onPhysiologcalPeriod(answer));
    }

    public void enableDrinkWaterReminder(CRPDrinkWaterPeriodInfo info) {
        drinkWater = info;
    }

    public void sendSedentaryReminder(boolean enable) {
        sedentaryReminder = enable;
    }

    public void sendSedentaryReminderPeriod(CRPSedentaryReminderPeriodInfo info) {
        sedentaryPeriod = info;
    }

    public void sendDoNotDistrubTime(CRPPeriodTimeInfo info) {
        doNotDisturb = info;
    }

    public void setWeatherChangeListener(CRPWeatherChangeListener listener) {
        weatherListener = listener;
    }

    public void sendTodayWeather(CRPTodayWeatherInfo info) {
        todayWeather = info;
    }

    public void sendFutureWeather(CRPFutureWeatherInfo info) {
        futureWeather = info;
    }

    public void sendMessage(CRPMessageInfo info) {
        messages.add(info);
    }

    public void enterCameraView() {
        cameraView = true;
    }

    public void exitCameraView() {
        cameraView = false;
    }

    public void setCameraOperationListener(CRPCameraOperationListener listener) {
        cameraListener = listener;
    }

    public void setPhoneOperationListener(CRPPhoneOperationListener listener) {
        phoneListener = listener;
    }

    // ---- watch faces ----

    public void queryFrimwareVersion(final CRPDeviceFirmwareVersionCallback callback) {
        final String version = firmwareVersion;
        post(() -> callback.onDeviceFirmwareVersion(version));
    }

    public void querySupportWatchFace(final CRPDeviceSupportWatchFaceCallback callback) {
        final CRPSupportWatchFaceInfo info = new CRPSupportWatchFaceInfo(new ArrayList<>(supportWatchFaces));
        post(() -> callback.onSupportWatchFace(info));
    }

    /** Answers page pageIndex (pageSize faces a page) of the store's catalogue. */
    public void queryWatchFaceStore(List<Integer> types, String firmware, int pageSize, int pageIndex,
                                    final CRPDeviceWatchFaceStoreCallback callback) {
        int from = Math.min(store.size(), pageSize * pageIndex);
        final List<CRPWatchFaceInfo.WatchFaceBean> page =
                new ArrayList<>(store.subList(from, Math.min(store.size(), from + pageSize)));
        post(() -> callback.onWatchFaceStoreChange(new CRPWatchFaceInfo(page)));
    }

    public void queryWatchFaceLayout(final CRPDeviceWatchFaceLayoutCallback callback) {
        final CRPWatchFaceLayoutInfo answer = layout.copy();
        post(() -> callback.onWatchFaceLayoutChange(answer));
    }

    /** Takes the arrangement and colour; sizes and the background checksum stay the watch's. */
    public void sendWatchFaceLayout(CRPWatchFaceLayoutInfo info) {
        if (info == null) {
            return;
        }
        layout.textColor = info.textColor;
        layout.timePosition = info.timePosition;
        layout.timeTopContent = info.timeTopContent;
        layout.timeBottomContent = info.timeBottomContent;
    }

    public void sendWatchFaceBackground(CRPWatchFaceBackgroundInfo info, final CRPFileTransListener listener) {
        Bitmap bitmap = info.getBackground();
        if (bitmap == null) {
            reportError(listener, ERROR_NO_DATA);
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        final byte[] data = out.toByteArray();
        transfer(data, listener, () -> {
            background = data;
            layout.backgroundPictureMd5 = md5(data);
        });
    }

    public void sendWatchFace(final CRPCustomizeWatchFaceInfo info, CRPFileTransListener listener, int timeoutSeconds) {
        byte[] data;
        try {
            data = Files.readAllBytes(info.getFile().toPath());
        } catch (IOException | RuntimeException e) {
            reportError(listener, ERROR_FILE);
            return;
        }
        transfer(data, listener, () -> watchFaceId = info.getId());
    }

    /** Sends data packet by packet, reporting each new percentage, then stores it. */
    private void transfer(final byte[] data, final CRPFileTransListener listener, final Runnable store) {
        post(() -> {
            if (data.length == 0) {
                listener.onError(ERROR_NO_DATA);
                return;
            }
            listener.onTransProgressStarting();
            int reported = -1;
            for (int sent = 0; sent < data.length; ) {
                sent = Math.min(data.length, sent + PACKET_SIZE);
                int percent = (int) (sent * 100L / data.length);
                if (percent != reported) {
                    reported = percent;
                    listener.onTransProgressChanged(percent);
                }
            }
            store.run();
            listener.onTransCompleted();
        });
    }

    private void reportError(final CRPFileTransListener listener, final int code) {
        post(() -> listener.onError(code));
    }

    private static String md5(byte[] data) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(data);
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- readings ----

    public void setStepChangeListener(CRPStepChangeListener listener) {
        stepListener = listener;
    }

    public void setSleepChangeListener(CRPSleepChangeListener listener) {
        sleepListener = listener;
    }

    public void setHeartRateChangeListener(CRPHeartRateChangeListener listener) {
        heartRateListener = listener;
    }

    public void setDeviceBatteryListener(CRPDeviceBatteryListener listener) {
        batteryListener = listener;
    }

    /** Delivers today's steps, if the watch has counted any, to the step listener. */
    public void syncStep() {
        final CRPStepInfo info = steps;
        post(() -> {
            if (info != null && stepListener != null) {
                stepListener.onStepChange(info);
            }
        });
    }

    /** Delivers the night's sleep, if any was recorded, to the sleep listener. */
    public void syncSleep() {
        final CRPSleepInfo info = sleep.isEmpty() ? null : new CRPSleepInfo(sleep);
        post(() -> {
            if (info != null && sleepListener != null) {
                sleepListener.onSleepChange(info);
            }
        });
    }

    /** Delivers the latest heart-rate measurement, if any, as a completed single measurement. */
    public void queryPastHeartRate() {
        final Integer rate = heartRates.isEmpty() ? null : heartRates.get(heartRates.size() - 1);
        post(() -> {
            if (rate != null && heartRateListener != null) {
                heartRateListener.onOnceMeasureComplete(rate);
            }
        });
    }

    /** Delivers every exercise session on the watch. */
    public void queryMovementHeartRate() {
        final List<CRPMovementHeartRateInfo> list = new ArrayList<>(movements);
        post(() -> {
            if (heartRateListener != null) {
                heartRateListener.onMovementMeasureResult(list);
            }
        });
    }

    /** Delivers the battery level once the watch knows it. */
    public void queryDeviceBattery() {
        final int level = battery;
        post(() -> {
            if (level >= 0 && batteryListener != null) {
                batteryListener.onDeviceBattery(level);
            }
        });
    }

    private void post(Runnable runnable) {
        handler.post(runnable);
    }

    // ---- the watch's own facts and the store, as the stand-in is given them ----

    public void setFirmwareVersion(String version) {
        firmwareVersion = version;
    }

    public void setSupportWatchFaces(List<Integer> types) {
        supportWatchFaces = new ArrayList<>(types);
    }

    public void setWatchFaceStore(List<CRPWatchFaceInfo.WatchFaceBean> catalogue) {
        store = new ArrayList<>(catalogue);
    }

    // ---- what the wearer does ----

    public void setSteps(int steps, int distanceMetres, int calories) {
        this.steps = new CRPStepInfo(steps, distanceMetres, calories);
    }

    /** Adds one period of the night; type is CRPSleepInfo.SOBER, LIGHT or RESTFUL. */
    public void addSleepPeriod(int type, int minutes) {
        sleep.add(new CRPSleepInfo.DetailBean(type, minutes));
    }

    public void measureHeartRate(int rate) {
        heartRates.add(rate);
    }

    public void addMovement(CRPMovementHeartRateInfo session) {
        movements.add(session);
    }

    public void setBatteryLevel(int percent) {
        battery = percent;
    }

    /** The shutter on the watch takes a picture only while it shows the camera view. */
    public void pressShutter() {
        if (cameraView && cameraListener != null) {
            cameraListener.onTakePhoto();
        }
    }

    /** The media buttons: 0 play/pause, 1 previous, 2 next. */
    public void pressPhoneOperation(int operation) {
        if (phoneListener != null) {
            phoneListener.onOperationChange(operation);
        }
    }

    /** The wearer silences the watch that findDevice() set ringing; tells whether it rang. */
    public boolean stopRinging() {
        boolean wasRinging = ringing;
        ringing = false;
        return wasRinging;
    }

    // ---- what the app sent, as the watch holds it ----

    public long getClockSetAt() {
        return clockSetAt;
    }

    public int getGoalSteps() {
        return goalSteps;
    }

    public CRPDrinkWaterPeriodInfo getDrinkWater() {
        return drinkWater;
    }

    public boolean isSedentaryReminder() {
        return sedentaryReminder;
    }

    public CRPSedentaryReminderPeriodInfo getSedentaryPeriod() {
        return sedentaryPeriod;
    }

    public CRPPeriodTimeInfo getDoNotDisturb() {
        return doNotDisturb;
    }

    public CRPTodayWeatherInfo getTodayWeather() {
        return todayWeather;
    }

    public CRPFutureWeatherInfo getFutureWeather() {
        return futureWeather;
    }

    public List<CRPMessageInfo> getMessages() {
        return Collections.unmodifiableList(messages);
    }

    public byte[] getBackground() {
        return background;
    }

    public int getWatchFaceId() {
        return watchFaceId;
    }
}
