// Stand-in for the door-lock BLE SDK's LEDevice (com.dh.bluelock.object), which no registry serves:
// one lock seen by a scan, with its id, name and signal strength. A plain serializable value.
package com.dh.bluelock.object;

import java.io.Serializable;

public class LEDevice implements Serializable {
    private String deviceId;
    private String deviceName;
    private int rssi;

    public LEDevice() {
    }

    public LEDevice(String deviceId, String deviceName, int rssi) {
        this.deviceId = deviceId;
        this.deviceName = deviceName;
        this.rssi = rssi;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public int getRssi() {
        return rssi;
    }
}
