/*
 * Describes the device to connect to: its name, address, HID flag, reconnect count and service and
 * characteristic UUIDs. Fields start with defaults and plain setters change them.
 * DeviceInfoBuilder chains those setters over one instance it creates up front and returns from
 * build.
 */
package com.caltenex.device;

import java.util.Locale;
import java.util.UUID;

/**
 * 设备信息，构建详见{@link DeviceInfo.DeviceInfoBuilder}<br/>
 * 构造设备信息方法：<br/>
 * <pre>
 * <code>
 *    new DeviceInfo.DeviceInfoBuilder()
 *        .localName("Watch")
 *        .address("00:11:22:33:44:55")
 *        .primaryServiceUuid(UUID.randomUUID())
 *        .reconnectTimes(3)
 *        .hid(true)
 *        .characteristicUuid(UUID.randomUUID())
 *        .build()
 * </code>
 * </pre>
 */

public class DeviceInfo {
    public String localName;
    public String address;
    public boolean hid;

    /**
     * Stays at 1 unless reconnectTimes or setReconnectTimes is called.
     */
    public int reconnectTimes = 1;

    /**
     * Defaults kept unless primaryServiceUuid or characteristicUuid replace them; both are parsed
     * again for each new DeviceInfo.
     */
    public UUID primaryServiceUuid = UUID.fromString("0000d0ff-3c17-d293-8e48-14fe2e4da212");
    public UUID characteristicUuid = UUID.fromString("00006287-3c17-d293-8e48-14fe2e4da212");

    public String getAddress() {
        return address;
    }

    public void setReconnectTimes(int reconnectTimes) {
        this.reconnectTimes = reconnectTimes;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCharacteristicUuid(UUID characteristicUuid) {
        this.characteristicUuid = characteristicUuid;
    }

    public void setHid(boolean hid) {
        this.hid = hid;
    }

    public UUID getCharacteristicUuid() {
        return characteristicUuid;
    }

    public void setLocalName(String localName) {
        this.localName = localName;
    }

    public void setPrimaryServiceUuid(UUID primaryServiceUuid) {
        this.primaryServiceUuid = primaryServiceUuid;
    }

    public String getLocalName() {
        return localName;
    }

    public UUID getPrimaryServiceUuid() {
        return primaryServiceUuid;
    }

    public int getReconnectTimes() {
        return reconnectTimes;
    }

    public boolean isHid() {
        return hid;
    }

    @Override
    public String toString() {
        // Only the name, address, HID flag and reconnect count are printed; the UUIDs are left
        // out.
        StringBuilder sb = new StringBuilder();
        // Locale.US keeps reconnectTimes in ASCII digits whatever the default locale; a null name
        // or address prints as the text null.
        sb.append("DeviceInfo:\n")
                .append(String.format("localName=%s, address=%s\n", localName, address))
                .append(String.format("isHid=%b\n", hid))
                .append(String.format(Locale.US, "reconnectTimes=%d\n", reconnectTimes));
        return sb.toString();
    }

    public static class DeviceInfoBuilder {
        /**
         * The single instance that all builder methods write to; it exists from construction, so
         * build needs no checks.
         */
        public DeviceInfo info;

        public DeviceInfoBuilder() {
            info = new DeviceInfo();
        }

        public DeviceInfoBuilder address(String address) {
            // Each chained method forwards to the matching DeviceInfo setter and returns this, so
            // calls can come in any order and a repeated call overwrites the earlier value.
            info.setAddress(address);
            return this;
        }

        public DeviceInfoBuilder characteristicUuid(UUID characteristicUuid) {
            info.setCharacteristicUuid(characteristicUuid);
            return this;
        }

        public DeviceInfoBuilder hid(boolean hid) {
            info.setHid(hid);
            return this;
        }

        public DeviceInfo build() {
            // Returns the same object each time without copying it, so a builder call made after
            // build still changes the DeviceInfo already returned.
            return info;
        }

        public DeviceInfoBuilder localName(String localName) {
            info.setLocalName(localName);
            return this;
        }

        public DeviceInfoBuilder primaryServiceUuid(UUID primaryServiceUuid) {
            info.setPrimaryServiceUuid(primaryServiceUuid);
            return this;
        }

        public DeviceInfoBuilder reconnectTimes(int reconnectTimes) {
            info.setReconnectTimes(reconnectTimes);
            return this;
        }

    }
}
