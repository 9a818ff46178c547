package com.br.galrorex.mondaine.data.repository;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.pm.PackageManager;

import com.android.mltcode.blecorelib.encode.BandD3Pack;
import com.br.galrorex.mondaine.data.database.RealmDatabaseImp;
import com.br.galrorex.mondaine.data.model.CurrentData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

/** The thinfit driver over the library: connect, receive a synced day, store it. */
@RunWith(RobolectricTestRunner.class)
public class DeviceScanThinTest {
    private static final String MAC = "C2:E6:00:00:00:01";
    private static final String BASE = "-E966-1000-8000-BEF9C223DF6A";

    @Test
    public void syncedDay_fromTheConnectedWatch_isStored() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        BluetoothAdapter.getDefaultAdapter().enable();
        DeviceScanThin thin = new DeviceScanThin();
        thin.initBluetooth();
        thin.connect(MAC);
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);

        BluetoothGatt gatt = shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC)).getBluetoothGatts().get(0);
        BluetoothGattService service = new BluetoothGattService(UUID.fromString("C2E6FBA0" + BASE), 0);
        BluetoothGattCharacteristic notify = null;
        for (String id : new String[]{"C2E6FBA1", "C2E6FBA2", "C2E6FBA3"}) {
            BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(UUID.fromString(id + BASE), 0x18, 0x11);
            c.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"), 0x11));
            service.addCharacteristic(c);
            shadowOf(gatt).allowCharacteristicNotification(c);
            if (notify == null) notify = c;
        }
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(gatt).notifyConnection(MAC);
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);

        // steps of 2026-12-16: 1000 + 500 steps, 800 + 400 m, 2500 + 1250 cal
        notify.setValue(new BandD3Pack().encodeCommand((byte) 0x22, new byte[]{26, 12, 16, 2,
                0x3C, 0, 0, 10, 0, (byte) 0xE8, 3, 0, 0, (byte) 0x20, 3, 0, 0, (byte) 0xC4, 9, 0, 0,
                0x78, 0, 1, 10, 0, (byte) 0xF4, 1, 0, 0, (byte) 0x90, 1, 0, 0, (byte) 0xE2, 4, 0, 0}, false));
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notify);
        // sleep: 60 light, 150 deep, 240 awake, 300 light, 345 awake
        notify.setValue(new BandD3Pack().encodeCommand((byte) 0x23, new byte[]{26, 12, 16, 5,
                60, 0, 1, (byte) 150, 0, 2, (byte) 240, 0, 0, 0x2C, 1, 1, 0x59, 1, 0}, false));
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notify);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);

        CurrentData day = new RealmDatabaseImp().getLastCurrentData();
        assertEquals(1500, day.getStepCount());
        assertEquals(4, day.getCalories());
        assertEquals(1.2f, day.getDistance(), 0.001f);
        assertEquals(135, day.getShallowSleep());
        assertEquals(90, day.getDeepSleep());
        assertEquals(225, day.getSleepTime());
    }
}
