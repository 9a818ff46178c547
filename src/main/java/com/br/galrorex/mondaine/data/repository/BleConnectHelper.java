/*
 * Keeps one shared BLE connection to a device chosen by MAC address, and restarts that connection
 * after it drops. establishConnection sends a non-empty address to the main thread. There,
 * connect() checks that Bluetooth is on and that no connection is active or pending, then opens
 * the link and attaches a listener. The listener turns state changes into handleConnected or
 * handleDisconnected, calls the OnDataReceived callbacks and posts a BleConnectStateChangeEvent.
 * After a drop, reconnect() closes the connection, and while the reconnect flag holds,
 * delayConnect() retries. disconnect(false) and enableOTA() clear that flag, which stops the loop.
 */
package com.br.galrorex.mondaine.data.repository;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.br.galrorex.mondaine.application.MondaineApplication;
import com.br.galrorex.mondaine.ui.modules.main.profile.OnDataReceived;
import com.caltenex.ble.CRPBleClient;
import com.caltenex.ble.conn.CRPBleConnection;
import com.caltenex.ble.conn.CRPBleDevice;
import com.caltenex.ble.conn.listener.CRPBleConnectionStateListener;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class BleConnectHelper {
    /**
     * Seconds that delayConnect waits; with 3, a drop leads to a new connect attempt about three
     * seconds later.
     */
    private static final long RECONNECTION_DELAY = 3;
    private CRPBleClient bleClient;
    private CRPBleDevice bleDevice;
    private CRPBleConnection bleConnection;
    private String address;
    private Activity activity;
    private OnDataReceived onDataReceived = null;

    /**
     * Set true by connect() and cleared by any state event; while true, canConnect refuses a
     * second attempt.
     */
    private boolean connecting;
    private boolean connected;
    private boolean reconnect;

    /**
     * When enableOTA sets this to false, the next disconnect event leaves the connection and
     * device objects in place instead of closing them.
     */
    private boolean closeGatt;

    private BleConnectHelper() {
        connecting = false;
        connected = false;
        reconnect = false;

        closeGatt = true;

        bleClient = CRPBleClient.create(MondaineApplication.Companion.getAppContext());
    }

    public static BleConnectHelper getInstance() {
        return BleConnectHelperHolder.INSTANCE;
    }

    public Disposable establishConnection(final String address, OnDataReceived onDataReceived) { // configura o listener para receber os dados
         // Replaces the callback used by every later listener and retry, since delayConnect passes
         // this field back in.
         this.onDataReceived = onDataReceived;
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> observableEmitter) throws Exception {
                // A null or empty address emits nothing, so the stream only completes and
                // connect() is never called.
                if (!TextUtils.isEmpty(address)) {
                    observableEmitter.onNext(address);
                }
                observableEmitter.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String mac) throws Exception {
                        connect(mac);
                    }
                });
    }

    /**
     * Being synchronized keeps two callers from both passing canConnect and opening two
     * connections.
     */
    private synchronized void connect(String address) {
        if (!canConnect()) {
            return;
        }

        this.address = address;
        // Arms automatic retry for every later drop until disconnect(false) or enableOTA clears
        // it.
        reconnect = true;
        closeGatt = true;
        setConnecting(true);

        // Reuses the cached device only when its MAC matches; after closeGatt nulls it, a fresh
        // device is fetched.
        if (bleDevice == null || !TextUtils.equals(address, bleDevice.getMacAddress())) {
            bleDevice = bleClient.getBleDevice(address);
        }

        // The listener holds this helper only weakly, but holds the callback strongly.
        BleConnectionStateListener listener = new BleConnectionStateListener(this, this.onDataReceived);
        bleConnection = bleDevice.connect();
        Log.d("Connection", "connecting");
        this.onDataReceived.onIsConnecting();
        bleConnection.setConnectionStateListener(listener);
    }

    /**
     * Returns true only with Bluetooth on and neither a live connection nor a pending attempt; for
     * example, a retry that fires while an attempt is still pending does nothing.
     */
    private boolean canConnect() {
        if (!isBluetoothEnable()) {
            return false;
        }

        if (isConnected()) {
            return false;
        }

        if (isConnecting()) {
            return false;
        }

        return true;
    }

    /**
     * Runs after every disconnect event; releasing the device here forces the next connect() to
     * fetch a new one.
     */
    private void reconnect() {
        if (closeGatt) {
            closeGatt();
        }

        if (reconnect) {
            delayConnect();
        }
    }

    private void closeGatt() {
        if (bleConnection != null) {
            bleConnection.close();
            bleDevice = null;
            bleConnection = null;
        }
    }

    /**
     * The flag is checked again when the timer fires on the main thread, so a disconnect(false)
     * during the wait cancels the retry.
     */
    public void delayConnect() {
        Observable.timer(RECONNECTION_DELAY, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                    if (reconnect) {
                        establishConnection(address, onDataReceived);
                    }
                    }
                });
    }

    /**
     * Records whether to retry, also while a retry waits with no device, so a user's disconnect
     * cancels it; the flag is read by reconnect() and delayConnect(), and the device disconnect
     * runs on the main thread.
     */
    public void disconnect(boolean reconnect) {
        this.reconnect = reconnect;
        // With no device, only the retry flag changes.
        if (bleDevice == null) {
            return;
        }
        Observable.just(bleDevice)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CRPBleDevice>() {
                    @Override
                    public void accept(CRPBleDevice bleDevice) throws Exception {
                        bleDevice.disconnect();
                        clearConnectState();
                    }
                });
    }

    /**
     * Makes the next disconnect event neither close the connection nor schedule a retry.
     */
    public void enableOTA() {
        closeGatt = false;
        reconnect = false;
    }

    private boolean isBluetoothEnable() {
        return bleClient.isBluetoothEnable();
    }

    private void handleConnected() {
        setConnecting(false);
        setConnected(true);
    }

    private void handleDisconnected() {
        clearConnectState();
        reconnect();
    }

    public boolean isConnecting() {
        return connecting;
    }

    private void setConnecting(boolean connecting) {
        this.connecting = connecting;
    }

    /**
     * Needs a device, a connection, the library reporting the device as connected, and the flag
     * set by a connect event; any missing piece gives false.
     */
    public boolean isConnected() {
        if (bleDevice == null) {
            return false;
        }

        if (bleConnection == null) {
            return false;
        }

        if (!bleDevice.isConnected()) {
            return false;
        }

        return connected;
    }

    private void setConnected(boolean connected) {
        this.connected = connected;
    }

    private void clearConnectState() {
        setConnecting(false);
        setConnected(false);
    }

    /**
     * The JVM initializes this class on the first getInstance call, so the instance is created
     * lazily, exactly once.
     */
    private static class BleConnectHelperHolder {
        private static BleConnectHelper INSTANCE = new BleConnectHelper();
    }

    public CRPBleConnection getBleConnection() {
        return bleConnection;
    }

    static class BleConnectionStateListener implements CRPBleConnectionStateListener {
        private WeakReference<BleConnectHelper> weakReference;
        //instance da interface
        private OnDataReceived onDataReceived = null;
        public BleConnectionStateListener(BleConnectHelper bleConnectHelper, OnDataReceived onDataReceived) {
            weakReference = new WeakReference<>(bleConnectHelper);
            this.onDataReceived = onDataReceived;
        }

        @Override
        public void onConnectionStateChange(int state) {
            BleConnectHelper bleConnectHelper = weakReference.get();
            // Other state values match neither case; they skip the helper and callbacks and are
            // only posted below.
            switch (state) {
                // connected
                case 2:
                    bleConnectHelper.handleConnected();
                    this.onDataReceived.onConnectSuccess();
                    break;
                // disconnected
                case 0:
                    bleConnectHelper.handleDisconnected();
                    this.onDataReceived.onServiceDisconnected();
                    break;
            }
            // Posts every state, including unhandled ones, so EventBus subscribers see the raw
            // value.
            EventBus.getDefault().post(new BleConnectStateChangeEvent(state));
        }
    }
}
