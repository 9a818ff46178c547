/*
 * Mutable record of a device's name, address, version, battery level and project id. Values are
 * filled in through the setters and read back through the getters, with no checks or conversion in
 * between.
 */
package com.android.mltcode.blecorelib.bean;

/**
 * 设备信息
 */
public class DeviceBean {
    private String name;
    private String address;
    private String version;
    private int battery;
    private int projectId;

    public String getAddress() {
        return address;
    }

    public int getBattery() {
        return battery;
    }

    public String getName() {
        return name;
    }

    public int getProjectId() {
        return projectId;
    }

    public String getVersion() {
        return version;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Stores any int as given; no range is enforced here.
     */
    public void setBattery(int battery) {
        this.battery = battery;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public void setVersion(String version) {
        this.version = version;
    }


    @Override
    public String toString() {
        // The string fields are quoted, so an empty value shows as '' in the log text.
        return "DeviceBean{" +
                "name='" + name + '\'' +
                ", address='" + address + '\'' +
                ", version='" + version + '\'' +
                ", battery=" + battery +
                '}';
    }
}
