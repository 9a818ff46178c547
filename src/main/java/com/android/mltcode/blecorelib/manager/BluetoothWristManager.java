/*
 * Serves as the library entry point. It checks the Context and BLE support, then initializes the
 * BLEService singleton and reports success to the InitializeListener. Failures are reported to the
 * listener, or logged when there is none. Scanning is forwarded to the Scanner singleton and
 * device operations to the BleDevice singleton. release shuts down the service and drops this
 * instance, so the next getInstance builds a fresh manager.
 */
package com.android.mltcode.blecorelib.manager;

import android.content.Context;

import com.android.mltcode.blecorelib.imp.BLEService;
import com.android.mltcode.blecorelib.listener.InitializeListener;
import com.android.mltcode.blecorelib.listener.WristScannerListener;
import com.android.mltcode.blecorelib.network.NetWorkManager;
import com.android.mltcode.blecorelib.scanner.BluetoothDeviceFilter;
import com.android.mltcode.blecorelib.scanner.Scanner;
import com.android.mltcode.blecorelib.utils.BluetoothUtil;
import com.android.mltcode.blecorelib.utils.DebugLogger;
import com.android.mltcode.blecorelib.utils.SPUtils;

import java.util.Calendar;

public class BluetoothWristManager implements IBluetoothWristManager {

    public static final String TAG = "BluetoothWristManager";
    private static BluetoothWristManager instance;
    private static BLEService mService;

    private String companyid;
    private String devicetype;

    InitializeListener listener;
    final String errorMsg_Context_Null = "Context is Null";
    final String errorMsg_Not_Support_BLE = "Not Support Ble";
    final String errorMsg_auth_error = "auth error";
    private final String auth_date = "auth_date";

    /**
     * Created on the first call; release clears it, so a new instance follows.
     */
    public static BluetoothWristManager getInstance() {

        if (null == BluetoothWristManager.instance) {
            BluetoothWristManager.instance = new BluetoothWristManager();
        }

        return BluetoothWristManager.instance;
    }

    /**
     * Persists company id, device type and date under the auth_ keys in SPUtils, then initializes
     * the service with the stored listener.
     */
    private void deviceVerifySucc(Context context, String date) {

        SPUtils.put(context, "auth_companyid", companyid);
        SPUtils.put(context, "auth_devicetype", devicetype);
        SPUtils.put(context, "auth_date", date);

        intitServie(context, listener);
    }

    private BluetoothWristManager() {
    }

    /**
     * BLEService.init runs on every call, and success is reported as soon as init returns.
     */
    private void intitServie(Context context,InitializeListener listener){

        mService = BLEService.getInstance();
        mService.init(context);

        if (listener != null) {
            listener.onInitializeSuccess();
        }
    }

    @Override
    public IBleDevice getBleDevice() {
        return BleDevice.getBleDevice();
    }

    public String getCompanyid() {
        return companyid;
    }

    public String getDevicetype() {
        return devicetype;
    }

    @Override
    public void initialize(Context context, String companyid, String devicetype,
                           InitializeListener listener) {

        // Stored before any check, so later callbacks such as deviceVerifySucc use the newest
        // listener.
        this.listener = listener;

        DebugLogger.d(TAG, "START INITIALIZE, companyid=" + companyid + ",devicetype=" + devicetype);

        if (context == null) {

            if (listener != null) {
                listener.onInitializeFailure(errorMsg_Context_Null);
            } else {
                DebugLogger.e(TAG, errorMsg_Context_Null);
            }
            return;
        }

        if (!BluetoothUtil.ensureBLESupported(context)) {

            if (listener != null) {
                listener.onInitializeFailure(errorMsg_Not_Support_BLE);
            } else {
                DebugLogger.e(TAG, errorMsg_Not_Support_BLE);
            }

            return;
        }

        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so adding 1 gives 1 to 12; the format pads month and day
        // to two digits.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        String date = String.format("%d-%02d-%02d", year, month, day);


        intitServie(context,listener);

    }


    @Override
    public void release(Context context) {

        // A null context makes release do nothing, leaving the service and instance in place.
        if (context == null) {
            return;
        }

        if (mService != null) {
            mService.release();
            mService = null;
        }

        // Dropping the singleton means later getInstance calls return a new manager that needs
        // initialize again.
        instance = null;
    }

    public void setDevelopmentEnvironment(boolean isDevelop) {
        // Only forwards the flag to NetWorkManager.
        NetWorkManager.getInstance().setDevMode(isDevelop);
    }

    @Override
    public void startWristScanner(WristScannerListener listener) {
        // A null filter is passed to the scanner.
        startWristScanner(null, listener);
    }

    @Override
    public void startWristScanner(BluetoothDeviceFilter filter, WristScannerListener listener) {
        Scanner.getInstance().startScan2(filter, listener);
    }

    @Override
    public void stopWristScanner() {
        Scanner.getInstance().stopScan2();
    }
}
