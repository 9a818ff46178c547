package com.br.galrorex.mondaine.data.model;

import java.util.Objects;

/**
 * A watch found by a scan: the scan callbacks fill name, address and rssi; mac and deviceName
 * read the same address and name.
 */
public class DeviceBean {

    private String name;
    private String address;
    private int rssi;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public String getMac() {
        return address;
    }

    public String getDeviceName() {
        return name;
    }

    /** The same watch seen twice has the same address. */
    @Override
    public boolean equals(Object o) {
        return o instanceof DeviceBean && Objects.equals(address, ((DeviceBean) o).address);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(address);
    }
}
