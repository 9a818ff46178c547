/*
 * Drives the D3 protocol over one GATT service. initCommands enables notifications on the notify
 * and warning characteristics, and one shared NotifyCallback routes each notification payload by
 * characteristic to decoder or decoder2. Both decoders start null and are set through setDecoder
 * and setDecoder2; notifications that arrive while the matching decoder is null are dropped.
 * setSystemTime writes a time payload built by DataManager to the write characteristic.
 */
package com.android.mltcode.blecorelib.encode;

import android.bluetooth.BluetoothGattCharacteristic;

import com.android.mltcode.blecorelib.cmd.Command;
import com.android.mltcode.blecorelib.decode.Decoder;
import com.android.mltcode.blecorelib.imp.CmdHandler;
import com.android.mltcode.blecorelib.imp.Device;
import com.android.mltcode.blecorelib.listener.OnReplyCallback;
import com.android.mltcode.blecorelib.manager.DataManager;
import com.android.mltcode.blecorelib.manager.ICmdManager;

import java.util.UUID;

public class CmdManager implements ICmdManager {


    /**
     * serviceUuid is also the key Config uses to map this service to this class.
     */
    public static UUID serviceUuid = UUID.fromString("C2E6FBA0-E966-1000-8000-BEF9C223DF6A");
    public static UUID notifyUuid = UUID.fromString("C2E6FBA1-E966-1000-8000-BEF9C223DF6A");
    public static UUID writeUuid = UUID.fromString("C2E6FBA2-E966-1000-8000-BEF9C223DF6A");
    public static UUID warningUuid = UUID.fromString("C2E6FBA3-E966-1000-8000-BEF9C223DF6A");

    private Device device;

    /**
     * One instance receives replies for both enable-notify commands, so it tells them apart by the
     * command's characteristic UUID.
     */
    private NotifyCallback notifyCallback= new NotifyCallback();
    Decoder decoder;
    Decoder decoder2;

    public CmdManager(Device device) {
        this.device = device;
        this.decoder = null;
        this.decoder2 = null;
    }

    @Override
    public void initCommands() {
        Command c = Command.newInstance();
        c.serviceUUID = serviceUuid;
        c.characteristicUUID = notifyUuid;
        c.type = Command.CommandType.ENABLE_NOTIFY;
        c.tag = "D3 enable notify";
        // Only the first enable command sets a delay of 1000; the warning enable keeps the delay
        // Command.newInstance gives it.
        c.delay = 1000;
        device.writeCmd(notifyCallback, c);

        c = Command.newInstance();
        c.serviceUUID = serviceUuid;
        c.characteristicUUID = warningUuid;
        c.type = Command.CommandType.ENABLE_NOTIFY;
        c.tag = "D3 enable wrn notify";
        device.writeCmd(notifyCallback, c);
    }


    @Override
    public void setDecoder(Decoder decoder) {
        this.decoder =decoder;
    }

    @Override
    public void setDecoder2(Decoder decoder2) {
        this.decoder2 =decoder2;
    }

    @Override
    public void setSystemTime() {
        Command c = Command.newInstance();
        c.serviceUUID = serviceUuid;
        c.characteristicUUID = writeUuid;
        c.type = Command.CommandType.WRITE;
        c.data = DataManager.getWriteSysTimeBytes(false);
        c.tag = "setSystemTime";
        // Sent without a reply callback.
        device.writeCmd(c);
    }



    private final class NotifyCallback implements OnReplyCallback {

        @Override
        public void success(CmdHandler handler, Command packet, Object rsp) {
            if (packet != null && rsp != null) {
                // Only BluetoothGattCharacteristic responses carry notification bytes; other
                // response types and other characteristics are ignored.
                if (rsp instanceof BluetoothGattCharacteristic) {
                    if(packet.characteristicUUID.equals(notifyUuid)){
                        if (decoder != null) {
                            byte[] data = ((BluetoothGattCharacteristic) rsp).getValue();
                            decoder.receiveData(data.length, data);
                        }
                    }else if(warningUuid.equals(packet.characteristicUUID)){
                        //提醒类
                        if (decoder2 != null) {
                            byte[] data = ((BluetoothGattCharacteristic) rsp).getValue();
                            decoder2.receiveData(data.length, data);
                        }
                    }
                }
            }
        }

        @Override
        public boolean timeout(CmdHandler handler, Command packet) {
            return false;
        }

        @Override
        public void error(CmdHandler handler, Command packet, String errorMsg) {
        }
    }

}
